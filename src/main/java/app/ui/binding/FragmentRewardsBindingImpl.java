/*
 * Maps the rewards layout's four views into FragmentRewardsBinding's fields and keeps a one-bit
 * dirty flag. mapBindings fills an array by slot, and the private constructor casts the slots in
 * the base order. invalidateAll, hasPendingBindings and executeBindings set, test and clear
 * mDirtyFlags under the instance lock without touching the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarovex.R;

public class FragmentRewardsBindingImpl extends FragmentRewardsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // coinsTV, shimmerFL and rewardsRV become coinsText, shimmerLayout and rewardsList.
    sViewsWithIds.put(R.id.coinsTV, 1);
    sViewsWithIds.put(R.id.shimmerFL, 2);
    sViewsWithIds.put(R.id.rewardsRV, 3);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentRewardsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the LinearLayout root plus ids 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 3 and 2 in turn, matching the base parameters coinsText, rewardsList and
    // shimmerLayout.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (RecyclerView) bindings[3]
        , (ShimmerFrameLayout) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so the first scheduled pass clears it.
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
