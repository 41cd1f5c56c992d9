/*
 * Holds typed references to a nearby row's views, set once by a subclass through the protected
 * constructor. Adapters fill the texts and images through these fields, and the root card can be
 * reached under two names.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a nearby row (adapter_nearby). The root card is both itemLayout and cardView.
 */
public abstract class RewardItemBaseBinding extends ViewDataBinding {
  public final AppCompatTextView categoryText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView distanceText;

  public final AppCompatImageView logoImage;

  public final CardView itemLayout;

  public final AppCompatImageView actionIcon;

  public final AppCompatTextView titleText;

  /**
   * This is not a constructor argument; it is assigned the same object as itemLayout, so both
   * fields always point to one card.
   */
  public final CardView cardView;

  /**
   * There is no separate card parameter: the last assignment copies itemLayout into cardView, so
   * code may use either name interchangeably.
   */
  protected RewardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView categoryText, AppCompatTextView addressText,
      AppCompatTextView distanceText, AppCompatImageView logoImage, CardView itemLayout,
      AppCompatImageView actionIcon, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.logoImage = logoImage;
    this.itemLayout = itemLayout;
    this.actionIcon = actionIcon;
    this.titleText = titleText;
    this.cardView = itemLayout;
  }
}
