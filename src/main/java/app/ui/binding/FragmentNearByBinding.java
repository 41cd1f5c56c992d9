/*
 * Binds the nearby-list layout to the fields of RecyclerSpinnerBaseBinding and keeps a one-bit
 * dirty flag, with no data to write into views. The public constructor maps the eleven views into
 * an array by slot, and the private one casts each slot in the base class's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings set, test and clear mDirtyFlags under the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

public class FragmentNearByBinding extends RecyclerSpinnerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.nearbyCV, 1);
    sViewsWithIds.put(R.id.nearbyRL, 2);
    sViewsWithIds.put(R.id.merchantTV, 3);
    sViewsWithIds.put(R.id.rewardTV, 4);
    sViewsWithIds.put(R.id.toggleLL, 5);
    sViewsWithIds.put(R.id.toggleMerchantTV, 6);
    sViewsWithIds.put(R.id.toggleRewardTV, 7);
    sViewsWithIds.put(R.id.typeSP, 8);
    sViewsWithIds.put(R.id.listRV, 9);
    sViewsWithIds.put(R.id.noDataSetTV, 10);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentNearByBinding(DataBindingComponent bindingComponent, View root) {
    // 11 slots: the LinearLayout root at 0 and the ten ids at 1 to 10, so the count must be the
    // highest slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentNearByBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor, not slot order: the list from slot 9 comes first and
    // the spinner from slot 8 last.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[9]
        , (AppCompatTextView) bindings[3]
        , (CardView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (Spinner) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the initial -1L with 1; either value makes hasPendingBindings return true.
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
      // No view is written here; the pass only marks the binding as up to date.
      mDirtyFlags = 0L;
    }
  }
}
