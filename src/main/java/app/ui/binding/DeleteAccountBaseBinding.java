/*
 * Abstract base holding the delete-account text view, which a concrete binding passes in once
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The delete-account screen (fragment_account_detail).
 */
public abstract class DeleteAccountBaseBinding extends ViewDataBinding {
  public final AppCompatTextView deleteAccountTV;

  protected DeleteAccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deleteAccountTV) {
    // Hands the binding component, root and field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccountTV = deleteAccountTV;
  }
}
