/*
 * Binds the views of the card-detail layout to typed fields. The constructor asks mapBindings to
 * fill an 11-slot array, and the ids in sViewsWithIds decide which slot each view lands in. The
 * array is then cast piece by piece into the base constructor, while the root ScrollView in slot 0
 * stays private here. dirtyFlags is the only changing state; invalidateAll, hasPendingBindings and
 * executeBindings read and write it under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the card-detail layout through FragmentLoyalityCardDetailBinding. There are no variables, so
 * executeBindings only resets dirtyFlags.
 */
public class CardDetailBinding extends FragmentLoyalityCardDetailBinding {
  /**
   * Null, so mapBindings is given no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 10 are used, so the size 11
   * passed to mapBindings is the smallest that still fits slot 10, descriptionTV.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.frontIV, 1);
    sViewsWithIds.put(R.id.backIV, 2);
    sViewsWithIds.put(R.id.typeRL, 3);
    sViewsWithIds.put(R.id.qrCodeIV, 4);
    sViewsWithIds.put(R.id.activateCardTV, 5);
    sViewsWithIds.put(R.id.qrCodeTV, 6);
    sViewsWithIds.put(R.id.view, 7);
    sViewsWithIds.put(R.id.detailTV, 8);
    sViewsWithIds.put(R.id.cardNameTV, 9);
    sViewsWithIds.put(R.id.descriptionTV, 10);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is already true before invalidateAll narrows
   * the value to 0x1.
   */
  private long dirtyFlags = -1L;
  // views
  private final ScrollView rootView;

  public CardDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CardDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must line up with FragmentLoyalityCardDetailBinding's constructor parameters in order. Slot 7 is cast
    // only to View.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[8]
        , (RoundedImageView) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[3]
        , (View) bindings[7]
        );
    this.rootView = (ScrollView) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on root, and invalidateAll
    // then queues the first executeBindings.
    this.rootView.setTag(null);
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
