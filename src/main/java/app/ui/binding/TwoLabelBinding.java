package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Both labels share one type, so only the order a subclass passes them in decides which view
 * becomes redeemTV.
 */
public abstract class TwoLabelBinding extends ViewDataBinding {
  public final AppCompatTextView redeemTV;

  public final AppCompatTextView titleTV;

  protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView redeemTV, AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redeemTV = redeemTV;
    this.titleTV = titleTV;
  }
}
