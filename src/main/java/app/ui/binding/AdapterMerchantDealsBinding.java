/*
 * Binds a merchant deal row with a CardView root, logoIV, businessNameTV and qrCodeIV, passing
 * them to the MerchantDealsBinding superclass. No variables are bound, so the dirty flag only
 * marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class AdapterMerchantDealsBinding extends MerchantDealsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.logoIV, 1);
    sViewsWithIds.put(R.id.businessNameTV, 2);
    sViewsWithIds.put(R.id.qrCodeIV, 3);
  }

  private long mDirtyFlags = -1L;

  public AdapterMerchantDealsBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AdapterMerchantDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in slot order 2, 0, 1, 3: businessNameTV, the root card, logoIV and qrCodeIV.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (CardView) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[3]
        );
    // dealCard is a superclass field; its tag is cleared before setRootTag ties the root to this
    // binding.
    this.dealCard.setTag(null);
    setRootTag(root);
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
