/*
 * Declares the loyalty card detail screen's views as public final fields, set once in the
 * constructor after the superclass receives the component, root and local field count. Callers
 * reach the views through these fields. The constructor's parameter order differs from the field
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of the loyalty card detail screen (fragment_loyality_card_detail), named after their
 * ids. All are fixed at construction.
 */
public abstract class FragmentLoyalityCardDetailBinding extends ViewDataBinding {
  public final TextView activateCardTV;

  public final ImageView backIV;

  public final ImageView qrCodeIV;

  /**
   * Typed as a plain View, so any view type can fill this slot.
   */
  public final View divider;

  public final TextView cardNameTV;

  public final RelativeLayout typeRL;

  public final TextView detailTV;

  /**
   * A RoundedImageView from the roundedimageview library, unlike the platform ImageView fields.
   */
  public final RoundedImageView frontIV;

  public final TextView descriptionTV;

  public final TextView qrCodeTV;

  /**
   * Parameters put descriptionTV before detailTV, unlike the fields. Five are TextView, so a subclass
   * must follow this order, not the declaration order.
   */
  protected FragmentLoyalityCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activateCardTV, ImageView backIV, TextView cardNameTV, TextView descriptionTV,
      TextView detailTV, RoundedImageView frontIV, ImageView qrCodeIV, TextView qrCodeTV,
      RelativeLayout typeRL, View divider) {
    // Each field is set from the parameter of the same name, so the order mismatch does not
    // cross-wire fields; it only binds callers to the parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.activateCardTV = activateCardTV;
    this.backIV = backIV;
    this.cardNameTV = cardNameTV;
    this.descriptionTV = descriptionTV;
    this.detailTV = detailTV;
    this.frontIV = frontIV;
    this.qrCodeIV = qrCodeIV;
    this.qrCodeTV = qrCodeTV;
    this.typeRL = typeRL;
    this.divider = divider;
  }
}
