package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * firstInput, secondInput and thirdInput share one type, so a subclass that passes them in another
 * order still compiles. All fields are final and set once.
 */
public abstract class SpinnerFormBaseBinding extends ViewDataBinding {
  public final LinearLayout formLayout;

  public final AppCompatEditText firstInput;

  public final AppCompatEditText secondInput;

  public final AppCompatEditText thirdInput;

  public final AppCompatButton submitButton;

  public final Spinner dropdownSpinner;

  protected SpinnerFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout formLayout, AppCompatEditText firstInput, AppCompatEditText secondInput,
      AppCompatEditText thirdInput, AppCompatButton submitButton, Spinner dropdownSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formLayout = formLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.submitButton = submitButton;
    this.dropdownSpinner = dropdownSpinner;
  }
}
