/*
 * Declares the login choice screen's views as public final fields, set once by a subclass
 * constructor after the superclass receives the binding component, root and local field count.
 * Callers use the fields directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the login choice screen (fragment_main_login), named after their ids.
 */
public abstract class FragmentMainLoginBinding extends ViewDataBinding {
  public final AppCompatImageView backIV;

  /**
   * A ConstraintLayout Guideline, the only non-AppCompat view here.
   */
  public final Guideline dividerGL;

  public final AppCompatTextView facebookTV;

  public final AppCompatTextView googleTV;

  public final AppCompatImageView imageView;

  public final AppCompatTextView loginTV;

  public final AppCompatTextView orTV;

  public final AppCompatTextView signUpTV;

  public final AppCompatTextView termsConditionsTV;

  /**
   * Parameters follow the same alphabetical order as the fields; six are AppCompatTextView and two
   * AppCompatImageView, so a swap within a type compiles unnoticed.
   */
  protected FragmentMainLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIV, Guideline dividerGL, AppCompatTextView facebookTV,
      AppCompatTextView googleTV, AppCompatImageView imageView, AppCompatTextView loginTV,
      AppCompatTextView orTV, AppCompatTextView signUpTV, AppCompatTextView termsConditionsTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIV = backIV;
    this.dividerGL = dividerGL;
    this.facebookTV = facebookTV;
    this.googleTV = googleTV;
    this.imageView = imageView;
    this.loginTV = loginTV;
    this.orTV = orTV;
    this.signUpTV = signUpTV;
    this.termsConditionsTV = termsConditionsTV;
  }
}
