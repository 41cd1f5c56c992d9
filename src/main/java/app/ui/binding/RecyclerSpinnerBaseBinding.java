/*
 * Holds typed references to ten views of a screen that pairs a RecyclerView list with a Spinner,
 * two toggle labels and an empty-data label. A concrete binding passes in the views it has found,
 * and callers use the final fields instead of looking views up again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSpinnerBaseBinding extends ViewDataBinding
{
  public final RecyclerView listRV;
  public final AppCompatTextView merchantTV;
  public final CardView nearbyCV;
  public final RelativeLayout nearbyRL;
  public final AppCompatTextView noDataSetTV;
  public final AppCompatTextView rewardTV;
  public final LinearLayout toggleLL;
  public final AppCompatTextView toggleMerchantTV;
  public final AppCompatTextView toggleRewardTV;
  public final Spinner typeSP;

  /**
   * Parameters are sorted by field name, and a subclass must pass views in that order. Five
   * parameters are AppCompatTextView, so swapping any two of them compiles but points a field at
   * the wrong label.
   */
  protected RecyclerSpinnerBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView listRV,
      AppCompatTextView merchantTV,
      CardView nearbyCV,
      RelativeLayout nearbyRL,
      AppCompatTextView noDataSetTV,
      AppCompatTextView rewardTV,
      LinearLayout toggleLL,
      AppCompatTextView toggleMerchantTV,
      AppCompatTextView toggleRewardTV,
      Spinner typeSP)
  {
    // The base class receives the component, root and observed-field count before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.listRV = listRV;
    this.merchantTV = merchantTV;
    this.nearbyCV = nearbyCV;
    this.nearbyRL = nearbyRL;
    this.noDataSetTV = noDataSetTV;
    this.rewardTV = rewardTV;
    this.toggleLL = toggleLL;
    this.toggleMerchantTV = toggleMerchantTV;
    this.toggleRewardTV = toggleRewardTV;
    this.typeSP = typeSP;
  }
}
