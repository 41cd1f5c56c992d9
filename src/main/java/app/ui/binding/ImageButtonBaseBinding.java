/*
 * Holds six views of a layout, four text labels, an image and a button, as public final fields set
 * once by the protected constructor after ViewDataBinding receives the binding component, root and
 * local field count. Four parameters share AppCompatTextView, so the compiler cannot catch a
 * subclass that swaps address, category, country or title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {
  public final AppCompatTextView addressTV;

  public final AppCompatTextView categoryTV;

  public final AppCompatTextView countryTV;

  public final AppCompatImageView qrIV;

  public final Button refreshBT;

  public final AppCompatTextView titleTV;

  protected ImageButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressTV, AppCompatTextView categoryTV, AppCompatTextView countryTV,
      AppCompatImageView qrIV, Button refreshBT, AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTV = addressTV;
    this.categoryTV = categoryTV;
    this.countryTV = countryTV;
    this.qrIV = qrIV;
    this.refreshBT = refreshBT;
    this.titleTV = titleTV;
  }
}
