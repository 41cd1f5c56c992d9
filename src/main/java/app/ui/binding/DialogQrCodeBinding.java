/*
 * Binds a QR code dialog with a LinearLayout root, handing crossIV, qrCodeIV and qrCodeTV to the
 * QrCodeDialogBinding superclass. No variables are bound, so the dirty flag only marks a pending
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class DialogQrCodeBinding extends QrCodeDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3; slot 0 is the LinearLayout root.
    sViewsWithIds.put(R.id.crossIV, 1);
    sViewsWithIds.put(R.id.qrCodeIV, 2);
    sViewsWithIds.put(R.id.qrCodeTV, 3);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogQrCodeBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogQrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed as crossIV, qrCodeIV and qrCodeTV, matching slots 1, 2 and 3.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag ties the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Schedules a rebind whose executeBindings only clears this flag.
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
