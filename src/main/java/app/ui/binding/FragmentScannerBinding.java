/*
 * Declares the barcode scanner screen's flash and gallery controls and its scanner view as final
 * fields, set once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The barcode scanner screen (fragment_scanner_barcode_type).
 */
public abstract class FragmentScannerBinding extends ViewDataBinding {
  public final AppCompatImageView flashButton;

  public final AppCompatImageView galleryButton;

  public final ZXingScannerView scannerView;

  /**
   * The two AppCompatImageView parameters share a type, so swapping them still compiles but swaps
   * the buttons.
   */
  protected FragmentScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView flashButton, AppCompatImageView galleryButton,
      ZXingScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashButton = flashButton;
    this.galleryButton = galleryButton;
    this.scannerView = scannerView;
  }
}
