/*
 * Concrete binding for a title row with gender labels, whose LinearLayout root is the base
 * container field. mapBindings fills a four-slot array, and the private constructor casts each
 * slot into the matching base parameter, clears the root tag and registers itself. mDirtyFlags
 * tracks whether a rebind is pending, and no expressions are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class TitleGenderBinding extends AbstractTitleGenderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Title, male and female take slots 1, 2 and 3; slot 0 is the root, giving an array of 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.maleTV, 2);
    sViewsWithIds.put(R.id.femaleTV, 3);
  }

  /**
   * All bits set at start, so hasPendingBindings returns true until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public TitleGenderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Nothing to evaluate, so only the flags are reset.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private TitleGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order to fit the base parameters: 3 female, 0 container, 2
    // male, 1 title.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (LinearLayout) bindings[0],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    // The container is the root, so clearing its layout tag here clears the root's tag.
    this.container.setTag(null);

    // Stores the binding on the root view, then schedules the first rebind.
    setRootTag(root);
    invalidateAll();
  }
}
