/*
 * Declares the sign-up screen's nineteen views as public final fields, so callers use them without
 * a lookup. A concrete subclass maps the layout and hands the views to the constructor, which
 * passes the binding component, root and local field count up first and then stores each view
 * once. After construction the set of views is fixed for the binding's life.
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
 * Base for the sign-up layout binding. Each public field is a view handed in by the subclass and
 * is final, so it cannot be swapped after construction.
 */
public abstract class FragmentCustomerInfoBinding extends ViewDataBinding
{
  /**
   * Public and final, so fragments can read the views directly but can never reassign them.
   */
  public final AppCompatTextView andText;
  public final AppCompatImageView birthLogo;
  public final AppCompatTextView birthText;
  public final RelativeLayout birthdayLayout;
  public final AppCompatImageView countryLogo;
  public final AppCompatTextView countryNameText;
  public final RelativeLayout countryLayout;
  public final AppCompatImageView genderLogo;
  public final RelativeLayout genderLayout;
  public final AppCompatTextView genderText;
  public final AppCompatImageView imageView;
  /**
   * The only editable field here; its type is AppCompatEditText, so a text view passed in its
   * place would not compile.
   */
  public final AppCompatEditText nameEdit;
  public final AppCompatImageView nameLogo;
  public final RelativeLayout nameLayout;
  public final AppCompatTextView privacyPolicyText;
  /**
   * The only AppCompatButton parameter, so this one argument cannot be swapped with a neighbour
   * unnoticed.
   */
  public final AppCompatButton signUpButton;
  public final AppCompatTextView termsConditionsText;
  /**
   * The only LinearLayout among the fields; the other containers are RelativeLayout.
   */
  public final LinearLayout termsServicesLayout;
  public final AppCompatTextView termsServicesText;

  /**
   * Callers must pass views in this exact order. Many neighbours share a type (birthText,
   * genderText and termsServicesText are all AppCompatTextView), so a misplaced argument compiles
   * and assigns the wrong view.
   */
  protected FragmentCustomerInfoBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView andText,
      AppCompatImageView birthLogo,
      AppCompatTextView birthText,
      RelativeLayout birthdayLayout,
      AppCompatImageView countryLogo,
      AppCompatTextView countryNameText,
      RelativeLayout countryLayout,
      AppCompatImageView genderLogo,
      RelativeLayout genderLayout,
      AppCompatTextView genderText,
      AppCompatImageView imageView,
      AppCompatEditText nameEdit,
      AppCompatImageView nameLogo,
      RelativeLayout nameLayout,
      AppCompatTextView privacyPolicyText,
      AppCompatButton signUpButton,
      AppCompatTextView termsConditionsText,
      LinearLayout termsServicesLayout,
      AppCompatTextView termsServicesText)
  {
    // Java requires the super call before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the parameter of the same name; adding a view means adding a field, a
    // parameter and an assignment together, and updating the subclass's argument list.
    this.andText = andText;
    this.birthLogo = birthLogo;
    this.birthText = birthText;
    this.birthdayLayout = birthdayLayout;
    this.countryLogo = countryLogo;
    this.countryNameText = countryNameText;
    this.countryLayout = countryLayout;
    this.genderLogo = genderLogo;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.imageView = imageView;
    this.nameEdit = nameEdit;
    this.nameLogo = nameLogo;
    this.nameLayout = nameLayout;
    this.privacyPolicyText = privacyPolicyText;
    this.signUpButton = signUpButton;
    this.termsConditionsText = termsConditionsText;
    this.termsServicesLayout = termsServicesLayout;
    this.termsServicesText = termsServicesText;
  }
}
