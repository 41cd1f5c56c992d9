package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Both labels share one type, so only the order a subclass passes them in decides which view
 * becomes firstLabel.
 */
public abstract class TwoLabelBinding extends ViewDataBinding {
  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
