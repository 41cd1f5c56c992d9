/*
 * Binds the delete-item layout. mapBindings fills a 4-slot array, with slot 0 for the root
 * LinearLayout and slots 1 to 3 for titleTV, deleteTV and view, which are then cast into
 * DeleteItemBaseBinding. The root is kept in a private field with its tag cleared, and dirtyFlags
 * tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class DeleteItemBinding extends DeleteItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.deleteTV, 2);
    sViewsWithIds.put(R.id.view, 3);
  }
  private long dirtyFlags = -1L;
  // views
  private final LinearLayout rootLayout;

  public DeleteItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DeleteItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes titleLabel and slot 2 becomes deleteLabel. Both are AppCompatTextView, so
    // only these indices keep the title text and the delete text apart.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
