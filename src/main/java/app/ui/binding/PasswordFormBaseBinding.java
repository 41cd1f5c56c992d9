/*
 * Holds the three password inputs and the submit button as public final fields set once by the
 * protected constructor. The inputs all share AppCompatEditText, so only argument order routes
 * them. The constructor takes confirm, new, then old, and ChangePasswordBinding passes slots 3, 2,
 * 1 to match.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class PasswordFormBaseBinding extends ViewDataBinding {
  public final AppCompatEditText confirmPasswordInput;

  public final AppCompatEditText newPasswordInput;

  public final AppCompatEditText oldPasswordInput;

  public final AppCompatButton submitButton;

  protected PasswordFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText confirmPasswordInput, AppCompatEditText newPasswordInput,
      AppCompatEditText oldPasswordInput, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.submitButton = submitButton;
  }
}
