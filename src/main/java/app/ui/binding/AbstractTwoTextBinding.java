package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Both fields have the same type, so swapping the constructor's arguments compiles but exchanges
 * title and description.
 */
public abstract class AbstractTwoTextBinding extends ViewDataBinding {
  public final AppCompatTextView descriptionTV;

  public final AppCompatTextView titleTV;

  protected AbstractTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionTV, AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTV = descriptionTV;
    this.titleTV = titleTV;
  }
}
