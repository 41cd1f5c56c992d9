/*
 * Base binding exposing a single text view for a country name, which a subclass passes in after
 * mapping it from the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCountryBinding extends ViewDataBinding {
  public final AppCompatTextView countryNameText;

  protected AbstractCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView countryNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryNameText = countryNameText;
  }
}
