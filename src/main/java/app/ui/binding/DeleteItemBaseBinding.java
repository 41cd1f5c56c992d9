/*
 * Holds the title label, delete label and divider of a delete-item layout as public final fields.
 * A subclass fills them once through the protected constructor, which first hands the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeleteItemBaseBinding extends ViewDataBinding {
  public final AppCompatTextView titleLabel;

  public final AppCompatTextView deleteLabel;

  public final View dividerView;

  protected DeleteItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleLabel, AppCompatTextView deleteLabel, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.deleteLabel = deleteLabel;
    this.dividerView = dividerView;
  }
}
