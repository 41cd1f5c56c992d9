/*
 * Holds final references to a merchant deal row's views, filled once by a subclass through the
 * protected constructor. Adapters read them to put the name, logo and QR image into each row.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * A merchant deal row (adapter_merchant_deals). The root card is dealCard.
 */
public abstract class MerchantDealsBinding extends ViewDataBinding {
  public final AppCompatTextView businessNameText;

  public final CardView dealCard;

  public final AppCompatImageView logoImage;

  public final AppCompatImageView qrImage;

  /**
   * The base arguments pass straight to ViewDataBinding, and each view is kept in its field as
   * given.
   */
  protected MerchantDealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView businessNameText, CardView dealCard, AppCompatImageView logoImage,
      AppCompatImageView qrImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessNameText = businessNameText;
    this.dealCard = dealCard;
    this.logoImage = logoImage;
    this.qrImage = qrImage;
  }
}
