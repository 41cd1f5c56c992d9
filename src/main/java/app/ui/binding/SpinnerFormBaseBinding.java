package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * detailET, emailET and nameET share one type, so a subclass that passes them in another
 * order still compiles. All fields are final and set once.
 */
public abstract class SpinnerFormBaseBinding extends ViewDataBinding {
  public final LinearLayout contactUsLL;

  public final AppCompatEditText detailET;

  public final AppCompatEditText emailET;

  public final AppCompatEditText nameET;

  public final AppCompatButton submitBT;

  public final Spinner typeEnquirySP;

  protected SpinnerFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactUsLL, AppCompatEditText detailET, AppCompatEditText emailET,
      AppCompatEditText nameET, AppCompatButton submitBT, Spinner typeEnquirySP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUsLL = contactUsLL;
    this.detailET = detailET;
    this.emailET = emailET;
    this.nameET = nameET;
    this.submitBT = submitBT;
    this.typeEnquirySP = typeEnquirySP;
  }
}
