/*
 * Keeps final references to the QR dialog's three views, set once when a subclass constructs the
 * binding. The dialog code reads them afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The QR code dialog (dialog_qr_code): the code image, its text and the close icon.
 */
public abstract class QrCodeDialogBinding extends ViewDataBinding {
  public final AppCompatImageView closeImageView;

  public final AppCompatImageView qrImageView;

  public final AppCompatTextView qrTextView;

  /**
   * Stores the views exactly as passed, after the base arguments go to ViewDataBinding.
   */
  protected QrCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImageView, AppCompatImageView qrImageView,
      AppCompatTextView qrTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.qrImageView = qrImageView;
    this.qrTextView = qrTextView;
  }
}
