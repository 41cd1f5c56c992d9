/*
 * Concrete category binding that maps the views of its layout into the base fields and binds no
 * expressions. The public constructor has ViewDataBinding.mapBindings walk the root into a
 * five-slot array, placing each id by sViewsWithIds. The private constructor then casts the slots,
 * clears the root tag and registers the binding on the root. mDirtyFlags only records whether a
 * rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

public class CategoryBinding extends AbstractCategoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot number per view id; slot 0 is kept for the root, so four ids need an array of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.categoryCV, 1);
    sViewsWithIds.put(R.id.orderTypeSpinner, 2);
    sViewsWithIds.put(R.id.noDataSetTV, 3);
    sViewsWithIds.put(R.id.dataRV, 4);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so a new binding reports pending work until executeBindings
   * runs.
   */
  private long mDirtyFlags = -1L;

  public CategoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * No binding expressions exist, so a rebind only clears the dirty flags.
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

  private CategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds: 1 card, 4 list, 3 empty text and 2 spinner, reordered to the
    // base constructor's parameter order.
    super(bindingComponent, root, 0, (CardView) bindings[1], (RecyclerView) bindings[4],
        (AppCompatTextView) bindings[3], (Spinner) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the layout tag on the root now that the root has been mapped to slot 0.
    this.rootLayout.setTag(null);

    // Stores this binding on the root view, then marks it dirty so that a first rebind is
    // scheduled.
    setRootTag(root);
    invalidateAll();
  }
}
