/*
 * Holds the seven views of the share screen, each final and assigned once in the constructor.
 * ShareBinding fills them from its mapped array, and callers use the public fields directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareBaseBinding extends ViewDataBinding {
  public final AppCompatImageView arrowIV;

  public final AppCompatImageView arrowRightIV;

  public final AppCompatImageView giftIV;

  public final AppCompatImageView phoneShareIV;

  public final AppCompatTextView referralCodeTV;

  public final AppCompatButton shareBT;

  public final AppCompatImageView shareIV;

  /**
   * Five of the seven parameters are AppCompatImageView, so the compiler cannot catch two of them
   * being swapped. ShareBinding must pass its slots in exactly this order.
   */
  protected ShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIV, AppCompatImageView arrowRightIV, AppCompatImageView giftIV,
      AppCompatImageView phoneShareIV, AppCompatTextView referralCodeTV, AppCompatButton shareBT,
      AppCompatImageView shareIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIV = arrowIV;
    this.arrowRightIV = arrowRightIV;
    this.giftIV = giftIV;
    this.phoneShareIV = phoneShareIV;
    this.referralCodeTV = referralCodeTV;
    this.shareBT = shareBT;
    this.shareIV = shareIV;
  }
}
