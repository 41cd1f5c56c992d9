/*
 * Looks up the nine views of a card row once and exposes them as public fields for the adapter to
 * fill. No values are bound by expression, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

/**
 * A card row (adapter_card): either the card's front image or its details with the rewards list.
 */
public class AdapterCardBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the bindings array that the constructor casts from; slot 0 is
    // the root.
    sViewsWithIds.put(R.id.frontImageIV, 1);
    sViewsWithIds.put(R.id.detailLayout, 2);
    sViewsWithIds.put(R.id.logoIV, 3);
    sViewsWithIds.put(R.id.businessNameTV, 4);
    sViewsWithIds.put(R.id.addressTV, 5);
    sViewsWithIds.put(R.id.countryTV, 6);
    sViewsWithIds.put(R.id.categoryTV, 7);
    sViewsWithIds.put(R.id.rewardsRV, 8);
  }

  public final AppCompatTextView addressTV;

  public final AppCompatTextView businessNameTV;

  public final CardView cardLayout;

  public final AppCompatTextView categoryTV;

  public final AppCompatTextView countryTV;

  public final LinearLayout detailLayout;

  public final AppCompatImageView frontImageIV;

  public final AppCompatImageView logoIV;

  public final RecyclerView rewardsRV;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 1 until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public AdapterCardBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root plus the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AdapterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.addressTV = (AppCompatTextView) bindings[5];
    this.businessNameTV = (AppCompatTextView) bindings[4];
    // The layout root must be a CardView and each mapped view must be its cast type, or the cast
    // throws ClassCastException.
    this.cardLayout = (CardView) bindings[0];
    this.categoryTV = (AppCompatTextView) bindings[7];
    this.countryTV = (AppCompatTextView) bindings[6];
    this.detailLayout = (LinearLayout) bindings[2];
    this.frontImageIV = (AppCompatImageView) bindings[1];
    this.logoIV = (AppCompatImageView) bindings[3];
    this.rewardsRV = (RecyclerView) bindings[8];
    // The root's tag is cleared before setRootTag links the root to this binding.
    this.cardLayout.setTag(null);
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
      // True between invalidateAll and the next executeBindings.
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
