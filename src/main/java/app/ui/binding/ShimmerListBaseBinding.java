package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base for a layout holding two lists, a shimmer placeholder, labels and icons. Every field is
 * final and set only in the constructor.
 */
public abstract class ShimmerListBaseBinding extends ViewDataBinding
{
  public final AppCompatTextView headerText;
  public final AppCompatTextView subHeaderText;
  public final AppCompatTextView summaryText;
  public final AppCompatTextView detailText;
  public final AppCompatImageView firstIcon;
  public final AppCompatImageView secondIcon;
  public final AppCompatImageView thirdIcon;
  public final AppCompatTextView firstLabel;
  public final AppCompatTextView secondLabel;
  public final AppCompatImageView fourthIcon;
  public final AppCompatTextView thirdLabel;
  public final RecyclerView firstList;
  public final ShimmerFrameLayout shimmerLayout;
  public final LinearLayout firstContainer;
  public final LinearLayout secondContainer;
  public final RecyclerView secondList;
  public final AppCompatTextView footerText;
  public final CardView cardView;
  public final AppCompatTextView footerLabel;

  /**
   * Parameter order is the contract with subclasses. Icons, labels and the two RecyclerViews
   * repeat types, so swapped arguments compile but bind the wrong views.
   */
  protected ShimmerListBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView headerText,
      AppCompatTextView subHeaderText,
      AppCompatTextView summaryText,
      AppCompatTextView detailText,
      AppCompatImageView firstIcon,
      AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon,
      AppCompatTextView firstLabel,
      AppCompatTextView secondLabel,
      AppCompatImageView fourthIcon,
      AppCompatTextView thirdLabel,
      RecyclerView firstList,
      ShimmerFrameLayout shimmerLayout,
      LinearLayout firstContainer,
      LinearLayout secondContainer,
      RecyclerView secondList,
      AppCompatTextView footerText,
      CardView cardView,
      AppCompatTextView footerLabel)
  {
    // The super call must come first; it records the root and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.fourthIcon = fourthIcon;
    this.thirdLabel = thirdLabel;
    this.firstList = firstList;
    this.shimmerLayout = shimmerLayout;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.secondList = secondList;
    this.footerText = footerText;
    this.cardView = cardView;
    this.footerLabel = footerLabel;
  }
}
