/*
 * Maps the saved-card layout's root, shimmer placeholder and card list into SavedCardListBinding's
 * fields, using a one-bit dirty flag that no data depends on. The public constructor builds the
 * slot array and the private one casts and passes the views up. The flag methods share mDirtyFlags
 * under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarovex.R;

public class FragmentSavedCardListBinding extends SavedCardListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.shimmerFL, 1);
    sViewsWithIds.put(R.id.savedCardRV, 2);
  }

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentSavedCardListBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the RelativeLayout root, the shimmer at 1 and the list at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentSavedCardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The list from slot 2 comes before the shimmer from slot 1, following the base constructor.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (ShimmerFrameLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the pass that clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
