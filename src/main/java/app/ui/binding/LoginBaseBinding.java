/*
 * Gives typed access to the login form's views without any lookups. A concrete subclass inflates
 * the layout and hands each view to the protected constructor, which stores it once in a final
 * field. No values are bound here, so the fields are plain references that screens read and wire
 * themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the e-mail login form (fragment_login), named after their ids.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {
  public final CardView detailCV;

  public final AppCompatEditText emailET;

  public final AppCompatTextView facebookTV;

  public final AppCompatTextView forgotPasswordTV;

  public final AppCompatTextView googleTV;

  public final AppCompatImageView imageView;

  public final AppCompatButton loginBT;

  public final AppCompatEditText passwordET;

  public final AppCompatImageView passwordHideIV;

  /**
   * Only a subclass can call this. The first three arguments go to ViewDataBinding unchanged, and
   * each view is stored exactly as passed, so a null argument leaves its field null for the
   * binding's whole life.
   */
  protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView detailCV, AppCompatEditText emailET, AppCompatTextView facebookTV,
      AppCompatTextView forgotPasswordTV, AppCompatTextView googleTV, AppCompatImageView imageView,
      AppCompatButton loginBT, AppCompatEditText passwordET, AppCompatImageView passwordHideIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailCV = detailCV;
    this.emailET = emailET;
    this.facebookTV = facebookTV;
    this.forgotPasswordTV = forgotPasswordTV;
    this.googleTV = googleTV;
    this.imageView = imageView;
    this.loginBT = loginBT;
    this.passwordET = passwordET;
    this.passwordHideIV = passwordHideIV;
  }
}
