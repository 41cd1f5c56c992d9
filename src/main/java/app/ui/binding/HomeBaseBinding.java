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
 * Home screen views: a header, numbered sections and a recycler list, each fixed at construction.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final LinearLayout fifthSectionLayout;

  public final AppCompatTextView fifthSectionTitle;

  public final AppCompatTextView firstSectionTitle;

  public final AppCompatTextView firstSectionValue;

  public final LinearLayout firstSectionLayout;

  public final AppCompatImageView fourthSectionIcon2;

  public final AppCompatTextView fourthSectionTitle;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView headerTitle;

  public final LinearLayout secondSectionLayout;

  public final AppCompatTextView secondSectionTitle;

  public final AppCompatTextView secondSectionValue;

  public final AppCompatTextView sixthSectionValue;

  public final LinearLayout sixthSectionLayout;

  public final AppCompatTextView seventhSectionTitle;

  public final AppCompatTextView seventhSectionValue;

  public final AppCompatTextView thirdSectionTitle;

  public final LinearLayout thirdSectionLayout;

  public final AppCompatTextView thirdSectionValue;

  public final RecyclerView recyclerView;

  /**
   * Parameter order differs from field order. recyclerView is second here but declared last, and
   * sixthSectionValue comes before sixthSectionLayout. Most parameters are AppCompatTextView or
   * LinearLayout, so a shifted argument still compiles and fills the wrong field. A subclass must
   * follow this list, not the declarations.
   */
  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RecyclerView recyclerView, RelativeLayout headerLayout,
      AppCompatTextView headerTitle, LinearLayout firstSectionLayout,
      AppCompatTextView firstSectionTitle, AppCompatTextView firstSectionValue,
      LinearLayout secondSectionLayout, AppCompatTextView secondSectionTitle,
      AppCompatTextView secondSectionValue, AppCompatTextView thirdSectionTitle,
      LinearLayout thirdSectionLayout, AppCompatTextView thirdSectionValue,
      AppCompatTextView fourthSectionTitle, AppCompatImageView fourthSectionIcon2,
      LinearLayout fifthSectionLayout, AppCompatTextView fifthSectionTitle,
      AppCompatTextView sixthSectionValue, LinearLayout sixthSectionLayout,
      AppCompatTextView seventhSectionTitle, AppCompatTextView seventhSectionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.fifthSectionLayout = fifthSectionLayout;
    this.fifthSectionTitle = fifthSectionTitle;
    this.firstSectionTitle = firstSectionTitle;
    this.firstSectionValue = firstSectionValue;
    this.firstSectionLayout = firstSectionLayout;
    this.fourthSectionIcon2 = fourthSectionIcon2;
    this.fourthSectionTitle = fourthSectionTitle;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.secondSectionLayout = secondSectionLayout;
    this.secondSectionTitle = secondSectionTitle;
    this.secondSectionValue = secondSectionValue;
    this.sixthSectionValue = sixthSectionValue;
    this.sixthSectionLayout = sixthSectionLayout;
    this.seventhSectionTitle = seventhSectionTitle;
    this.seventhSectionValue = seventhSectionValue;
    this.thirdSectionTitle = thirdSectionTitle;
    this.thirdSectionLayout = thirdSectionLayout;
    this.thirdSectionValue = thirdSectionValue;
    this.recyclerView = recyclerView;
  }
}
