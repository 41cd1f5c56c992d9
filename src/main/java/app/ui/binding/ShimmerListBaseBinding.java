/*
 * Holds typed references to nineteen views of a vendor detail layout: text and image views, two
 * RecyclerViews, two LinearLayouts, a CardView and a ShimmerFrameLayout. A concrete binding passes
 * the views it found into the constructor once. Callers then read them through final fields, with
 * no view lookups or bound state of their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBaseBinding extends ViewDataBinding
{
  public final AppCompatTextView addressTV;
  public final AppCompatTextView cardSaveTV;
  public final AppCompatTextView categoryTV;
  public final AppCompatTextView countryTV;
  public final AppCompatImageView infoIV;
  public final AppCompatImageView locationIV;
  public final AppCompatImageView logoIV;
  public final AppCompatTextView nextRewardTV;
  public final AppCompatTextView openingHoursTV;
  public final AppCompatImageView phoneIV;
  public final AppCompatTextView rewardTitleTV;
  public final RecyclerView rewardsRV;
  /**
   * From the Shimmer library, this layout animates a shimmer effect over its child views.
   */
  public final ShimmerFrameLayout shimmerFL;
  public final LinearLayout stampLL;
  public final LinearLayout stampNextRewardLL;
  public final RecyclerView stampsRV;
  public final AppCompatTextView totalStampsTV;
  public final CardView vendorCV;
  public final AppCompatTextView vendorNameTV;

  /**
   * Parameters are sorted by field name with case counted, so rewardTitleTV comes before
   * rewardsRV, and a subclass must match that order. Nine parameters are AppCompatTextView and
   * four are AppCompatImageView, so swapping two within either group still compiles and silently
   * misroutes views.
   */
  protected ShimmerListBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView addressTV,
      AppCompatTextView cardSaveTV,
      AppCompatTextView categoryTV,
      AppCompatTextView countryTV,
      AppCompatImageView infoIV,
      AppCompatImageView locationIV,
      AppCompatImageView logoIV,
      AppCompatTextView nextRewardTV,
      AppCompatTextView openingHoursTV,
      AppCompatImageView phoneIV,
      AppCompatTextView rewardTitleTV,
      RecyclerView rewardsRV,
      ShimmerFrameLayout shimmerFL,
      LinearLayout stampLL,
      LinearLayout stampNextRewardLL,
      RecyclerView stampsRV,
      AppCompatTextView totalStampsTV,
      CardView vendorCV,
      AppCompatTextView vendorNameTV)
  {
    // The base constructor runs first with the component, root and count of observed fields, as
    // Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTV = addressTV;
    this.cardSaveTV = cardSaveTV;
    this.categoryTV = categoryTV;
    this.countryTV = countryTV;
    this.infoIV = infoIV;
    this.locationIV = locationIV;
    this.logoIV = logoIV;
    this.nextRewardTV = nextRewardTV;
    this.openingHoursTV = openingHoursTV;
    this.phoneIV = phoneIV;
    this.rewardTitleTV = rewardTitleTV;
    this.rewardsRV = rewardsRV;
    this.shimmerFL = shimmerFL;
    this.stampLL = stampLL;
    this.stampNextRewardLL = stampNextRewardLL;
    this.stampsRV = stampsRV;
    this.totalStampsTV = totalStampsTV;
    this.vendorCV = vendorCV;
    this.vendorNameTV = vendorNameTV;
  }
}
