package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the card home screen (fragment_card), named after their ids and fixed at construction.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  public final ImageView addIV;

  public final LinearLayout selectLoginLL;

  public final AppCompatTextView slideLeftTV;

  public final AppCompatTextView coinsNumberTV;

  public final AppCompatTextView coinsTV;

  public final LinearLayout coinsLL;

  public final AppCompatImageView savedMerchantIV;

  public final AppCompatTextView rewardTV;

  public final RelativeLayout cardsRL;

  public final AppCompatTextView coins1TV;

  public final LinearLayout dataLL;

  public final AppCompatTextView loyalityTV;

  public final AppCompatTextView merchantTV;

  public final AppCompatTextView slideRightTV;

  public final LinearLayout stampLL;

  public final AppCompatTextView stampNumberTV;

  public final AppCompatTextView stampTV;

  public final AppCompatTextView reward1TV;

  public final LinearLayout rewardLL;

  public final AppCompatTextView rewardNumberTV;

  public final RecyclerView cardRV;

  /**
   * Parameters follow the ids in alphabetical order, not the field order: cardRV is second here
   * but declared last. Most parameters are AppCompatTextView or
   * LinearLayout, so a shifted argument still compiles and fills the wrong field. A subclass must
   * follow this list, not the declarations.
   */
  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIV, RecyclerView cardRV, RelativeLayout cardsRL,
      AppCompatTextView coins1TV, LinearLayout coinsLL,
      AppCompatTextView coinsNumberTV, AppCompatTextView coinsTV,
      LinearLayout dataLL, AppCompatTextView loyalityTV,
      AppCompatTextView merchantTV, AppCompatTextView reward1TV,
      LinearLayout rewardLL, AppCompatTextView rewardNumberTV,
      AppCompatTextView rewardTV, AppCompatImageView savedMerchantIV,
      LinearLayout selectLoginLL, AppCompatTextView slideLeftTV,
      AppCompatTextView slideRightTV, LinearLayout stampLL,
      AppCompatTextView stampNumberTV, AppCompatTextView stampTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIV = addIV;
    this.selectLoginLL = selectLoginLL;
    this.slideLeftTV = slideLeftTV;
    this.coinsNumberTV = coinsNumberTV;
    this.coinsTV = coinsTV;
    this.coinsLL = coinsLL;
    this.savedMerchantIV = savedMerchantIV;
    this.rewardTV = rewardTV;
    this.cardsRL = cardsRL;
    this.coins1TV = coins1TV;
    this.dataLL = dataLL;
    this.loyalityTV = loyalityTV;
    this.merchantTV = merchantTV;
    this.slideRightTV = slideRightTV;
    this.stampLL = stampLL;
    this.stampNumberTV = stampNumberTV;
    this.stampTV = stampTV;
    this.reward1TV = reward1TV;
    this.rewardLL = rewardLL;
    this.rewardNumberTV = rewardNumberTV;
    this.cardRV = cardRV;
  }
}
