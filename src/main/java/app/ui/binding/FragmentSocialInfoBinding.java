/*
 * Holds the sign-up form's views as public fields. These are rows for name, birthday, gender and
 * country, each with a logo, plus the name input, profile image, terms and privacy labels and the
 * sign-up button. No binding logic lives here; a subclass supplies the views, and they never
 * change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the sign-up layout's binding. Every view field is final and set once in the
 * constructor, so a subclass must hand over all nineteen views.
 */
public abstract class FragmentSocialInfoBinding extends ViewDataBinding {
  public final AppCompatTextView andLabel;

  public final AppCompatImageView birthLogo;

  public final AppCompatTextView birthLabel;

  public final RelativeLayout birthdayRow;

  public final AppCompatImageView countryLogo;

  public final AppCompatTextView countryNameLabel;

  public final RelativeLayout countryRow;

  public final AppCompatImageView genderLogo;

  public final RelativeLayout genderRow;

  public final AppCompatTextView genderLabel;

  public final AppCompatImageView profileImage;

  /**
   * The only editable view; the birthday, gender and country rows show text views instead.
   */
  public final AppCompatEditText nameInput;

  public final AppCompatImageView nameLogo;

  public final RelativeLayout nameRow;

  public final AppCompatTextView privacyPolicyLabel;

  public final AppCompatButton signUpButton;

  public final AppCompatTextView termsConditionsLabel;

  /**
   * A LinearLayout, while the four other rows are RelativeLayouts.
   */
  public final LinearLayout termsServicesRow;

  public final AppCompatTextView termsServicesLabel;

  /**
   * Parameters are matched by position only, and many share a type. Two AppCompatTextView or
   * RelativeLayout views passed in the wrong order still compile but bind the wrong view.
   */
  protected FragmentSocialInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView andLabel, AppCompatImageView birthLogo, AppCompatTextView birthLabel,
      RelativeLayout birthdayRow, AppCompatImageView countryLogo,
      AppCompatTextView countryNameLabel, RelativeLayout countryRow, AppCompatImageView genderLogo,
      RelativeLayout genderRow, AppCompatTextView genderLabel, AppCompatImageView profileImage,
      AppCompatEditText nameInput, AppCompatImageView nameLogo, RelativeLayout nameRow,
      AppCompatTextView privacyPolicyLabel, AppCompatButton signUpButton,
      AppCompatTextView termsConditionsLabel, LinearLayout termsServicesRow,
      AppCompatTextView termsServicesLabel) {
    // _localFieldCount is forwarded unchanged; the subclass shown here passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is a blank final, so a parameter added without its assignment here fails to
    // compile.
    this.andLabel = andLabel;
    this.birthLogo = birthLogo;
    this.birthLabel = birthLabel;
    this.birthdayRow = birthdayRow;
    this.countryLogo = countryLogo;
    this.countryNameLabel = countryNameLabel;
    this.countryRow = countryRow;
    this.genderLogo = genderLogo;
    this.genderRow = genderRow;
    this.genderLabel = genderLabel;
    this.profileImage = profileImage;
    this.nameInput = nameInput;
    this.nameLogo = nameLogo;
    this.nameRow = nameRow;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.signUpButton = signUpButton;
    this.termsConditionsLabel = termsConditionsLabel;
    this.termsServicesRow = termsServicesRow;
    this.termsServicesLabel = termsServicesLabel;
  }
}
