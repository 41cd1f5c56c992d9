/*
 * Binds the reward-redeem row layout to AdapterRedeemRewardBinding. mapBindings fills five slots,
 * 0 for the root and 1 to 4 for the ids listed in sViewsWithIds, and each slot is cast into the
 * base constructor. The binding has no variables, so dirtyFlags only marks whether a rebind is
 * queued.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

/**
 * Index 0, the root LinearLayout, is passed to AdapterRedeemRewardBinding rather than held in a field
 * here.
 */
public class CoinsRedeemBinding extends AdapterRedeemRewardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.redeemTV, 2);
    sViewsWithIds.put(R.id.soonTV, 3);
    sViewsWithIds.put(R.id.coinsTV, 4);
  }
  private long dirtyFlags = -1L;

  public CoinsRedeemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CoinsRedeemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 goes second, with the four labels around it: slot 4, coinsTV, comes first and slot 1,
    // titleTV, comes last. The four labels are all AppCompatTextView, so only these indices keep
    // them apart.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[4]
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        );
    this.contentLayout.setTag(null);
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
