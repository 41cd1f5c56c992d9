/*
 * Binds the deal detail layout, whose nineteen views are handed to ShimmerListBaseBinding. Unlike
 * the other screens, this class is the concrete binding itself. A static map assigns each id a
 * slot, mapBindings collects the inflated views into a twenty-slot array, and the private
 * constructor casts each slot in the order the parent constructor expects. The root
 * NestedScrollView stays private, and binding passes only clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarovex.R;

public class FragmentDealDetailBinding extends ShimmerListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 19; slot 0 is reserved for the root, so a new id must take slot 20 and raise the
   * count below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.shimmerFL, 1);
    sViewsWithIds.put(R.id.vendorCV, 2);
    sViewsWithIds.put(R.id.logoIV, 3);
    sViewsWithIds.put(R.id.vendorNameTV, 4);
    sViewsWithIds.put(R.id.categoryTV, 5);
    sViewsWithIds.put(R.id.addressTV, 6);
    sViewsWithIds.put(R.id.countryTV, 7);
    sViewsWithIds.put(R.id.openingHoursTV, 8);
    sViewsWithIds.put(R.id.cardSaveTV, 9);
    sViewsWithIds.put(R.id.infoIV, 10);
    sViewsWithIds.put(R.id.locationIV, 11);
    sViewsWithIds.put(R.id.phoneIV, 12);
    sViewsWithIds.put(R.id.stampNextRewardLL, 13);
    sViewsWithIds.put(R.id.totalStampsTV, 14);
    sViewsWithIds.put(R.id.nextRewardTV, 15);
    sViewsWithIds.put(R.id.stampLL, 16);
    sViewsWithIds.put(R.id.stampsRV, 17);
    sViewsWithIds.put(R.id.rewardTitleTV, 18);
    sViewsWithIds.put(R.id.rewardsRV, 19);
  }

  private final NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentDealDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Twenty slots: the root plus nineteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentDealDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor, not slot order: addressTV (slot 6) goes first and
    // shimmerFL (slot 1) thirteenth. The two RecyclerViews (slots 19 and 17) and the two
    // LinearLayouts (16 and 13) share types, so swapping a pair still compiles.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[8]
        , (AppCompatImageView) bindings[12]
        , (AppCompatTextView) bindings[18]
        , (RecyclerView) bindings[19]
        , (ShimmerFrameLayout) bindings[1]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[13]
        , (RecyclerView) bindings[17]
        , (AppCompatTextView) bindings[14]
        , (CardView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    // The root is the one view the parent does not receive, so it is cast and held here.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks bit 0x1 dirty and requests a rebind after every view has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locks on this because a rebind may be requested from a thread other than the one running
    // executeBindings.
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
      // No variables exist, so a pass changes no view and only resets the flag.
      mDirtyFlags = 0L;
    }
  }
}
