package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the logo and stamp views of a stamp layout. Both fields are final and set only at
 * construction.
 */
public abstract class StampBaseBinding extends ViewDataBinding
{
  public final AppCompatImageView logo;
  public final AppCompatTextView stamp;

  protected StampBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView logo,
      AppCompatTextView stamp)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.stamp = stamp;
  }
}
