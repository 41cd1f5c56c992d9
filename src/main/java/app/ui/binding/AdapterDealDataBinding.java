/*
 * Finds the six views of a deal row once and keeps them in public fields; with no bound variables,
 * the dirty flag only marks a pending rebind.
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

/**
 * A deal row (adapter_deal_data).
 */
public class AdapterDealDataBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These are the slot numbers used by the constructor's casts; slot 0 is the CardView root.
    sViewsWithIds.put(R.id.logoIV, 1);
    sViewsWithIds.put(R.id.businessNameTV, 2);
    sViewsWithIds.put(R.id.addressTV, 3);
    sViewsWithIds.put(R.id.countryTV, 4);
    sViewsWithIds.put(R.id.categoryTV, 5);
  }

  public final AppCompatTextView addressTV;

  public final AppCompatTextView businessNameTV;

  public final AppCompatTextView categoryTV;

  public final AppCompatTextView countryTV;

  public final CardView dealLayout;

  public final AppCompatImageView logoIV;

  /**
   * All bits are set at first; the constructor's invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;

  public AdapterDealDataBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AdapterDealDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.addressTV = (AppCompatTextView) bindings[3];
    this.businessNameTV = (AppCompatTextView) bindings[2];
    this.categoryTV = (AppCompatTextView) bindings[5];
    this.countryTV = (AppCompatTextView) bindings[4];
    this.dealLayout = (CardView) bindings[0];
    this.logoIV = (AppCompatImageView) bindings[1];
    // The root's tag is cleared before setRootTag ties the root to this binding.
    this.dealLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks the binding dirty and asks for a rebind; executeBindings then only clears the flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports true from construction until the first executeBindings runs.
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
