/*
 * Holds the six views of the sign-up screen, each fixed in the constructor. SignUpBinding supplies
 * them, and callers read the public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SignUpBaseBinding extends ViewDataBinding {
  public final AppCompatEditText emailET;

  public final AppCompatImageView imageView;

  public final AppCompatButton nextBT;

  public final AppCompatEditText passwordET;

  public final AppCompatImageView passwordHideIV;

  public final AppCompatTextView termsConditionsTV;

  /**
   * Parameters are sorted by id name (emailET, imageView, nextBT, passwordET, passwordHideIV,
   * termsConditionsTV). emailET and passwordET share a type, as do the two image views, so
   * swapping either pair still compiles.
   */
  protected SignUpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText emailET, AppCompatImageView imageView, AppCompatButton nextBT,
      AppCompatEditText passwordET, AppCompatImageView passwordHideIV,
      AppCompatTextView termsConditionsTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailET = emailET;
    this.imageView = imageView;
    this.nextBT = nextBT;
    this.passwordET = passwordET;
    this.passwordHideIV = passwordHideIV;
    this.termsConditionsTV = termsConditionsTV;
  }
}
