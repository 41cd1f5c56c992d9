/*
 * Binds a layout with a RelativeLayout root and two labels to TwoLabelBinding. mapBindings fills
 * three slots, the root at 0 and titleTV and redeemTV at 1 and 2, and the labels are cast into the
 * base constructor. With no variables, executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class RedeemTitleBinding extends TwoLabelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.redeemTV, 2);
  }
  /**
   * -1L keeps hasPendingBindings true until the first executeBindings clears it.
   */
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public RedeemTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RedeemTitleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 comes first because TwoLabelBinding takes redeemTV before titleTV. Passing slot 1
    // first would still compile and swap the two fields.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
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
