/*
 * Maps the QR scanner layout's five views into FragmentQrscanBinding's fields and keeps a one-bit
 * dirty flag. The public constructor builds the slot array with mapBindings, and the private one
 * casts the slots in the base order. The flag methods set, test and clear mDirtyFlags under the
 * lock without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class FragmentQrscanBindingImpl extends FragmentQrscanBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scannerView, 1);
    // The ids end in IV while the fields end in Button: flashIV at slot 2 becomes flashButton,
    // galleryIV at 3 galleryButton and seeMoreIV at 4 seeMoreButton.
    sViewsWithIds.put(R.id.flashIV, 2);
    sViewsWithIds.put(R.id.galleryIV, 3);
    sViewsWithIds.put(R.id.seeMoreIV, 4);
  }

  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentQrscanBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the FrameLayout root plus ids 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentQrscanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order is flash, gallery, scanner, see more, so the slots go 2, 3, 1, 4.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (ZXingScannerView) bindings[1]
        , (AppCompatImageView) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      // Only resets the flag; this pass writes nothing to the views.
      mDirtyFlags = 0L;
    }
  }
}
