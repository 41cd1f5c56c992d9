/*
 * Holds typed references to a stamp layout's logo image and label, set once by a concrete
 * binding's constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StampBaseBinding extends ViewDataBinding
{
  public final AppCompatImageView logoIV;
  public final AppCompatTextView stampTV;

  /**
   * Image comes before text; a subclass passes its slots in this order.
   */
  protected StampBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView logoIV,
      AppCompatTextView stampTV)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIV = logoIV;
    this.stampTV = stampTV;
  }
}
