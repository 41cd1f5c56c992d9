package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a card layout binding with four text views and the card. All fields are final and set
 * once.
 */
public abstract class CardBaseBinding extends ViewDataBinding
{
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView priceText;
  public final AppCompatTextView dateText;
  public final CardView cardView;

  /**
   * Subclasses must pass views in this order. The four text views share a type, so a mix-up
   * compiles unnoticed.
   */
  protected CardBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView priceText,
      AppCompatTextView dateText,
      CardView cardView)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.cardView = cardView;
  }
}
