/*
 * Declares the QR scanner screen's typed view fields, which a subclass fills once through the
 * protected constructor and which stay fixed afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The QR scanner screen (fragment_qrscan).
 */
public abstract class FragmentQrscanBinding extends ViewDataBinding {
  public final AppCompatImageView flashButton;

  public final AppCompatImageView galleryButton;

  public final ZXingScannerView scannerView;

  public final AppCompatImageView seeMoreButton;

  /**
   * Views are matched by position, and three parameters are AppCompatImageView, so swapping two of
   * them still compiles but binds the wrong control.
   */
  protected FragmentQrscanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView flashButton, AppCompatImageView galleryButton,
      ZXingScannerView scannerView, AppCompatImageView seeMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashButton = flashButton;
    this.galleryButton = galleryButton;
    this.scannerView = scannerView;
    this.seeMoreButton = seeMoreButton;
  }
}
