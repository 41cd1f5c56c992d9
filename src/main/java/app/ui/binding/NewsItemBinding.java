/*
 * Binds one news item row whose root is a LinearLayout. mapBindings fills five slots: the root at
 * 0 and titleTV, descTV, urlTV and dateTV at 1 to 4. Those four are cast into
 * NewsItemBaseBinding's constructor. Because the layout declares no variables, dirtyBits only
 * records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class NewsItemBinding extends NewsItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.descTV, 2);
    sViewsWithIds.put(R.id.urlTV, 3);
    sViewsWithIds.put(R.id.dateTV, 4);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyBits = -1;

  public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NewsItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (dateTV) goes first because the base takes its views sorted by name; titleTV, in slot
    // 1, is third.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so the binding can later be found from that view
    // alone.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyBits = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyBits = 1;
    }
    requestRebind();
  }
}
