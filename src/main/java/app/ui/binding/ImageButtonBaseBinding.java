package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Four AppCompatTextView parameters are matched by position only, so a subclass that reorders them
 * compiles but binds the wrong text to each label.
 */
public abstract class ImageButtonBaseBinding extends ViewDataBinding {
  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatImageView imageView;

  public final Button actionButton;

  public final AppCompatTextView footerLabel;

  protected ImageButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatImageView imageView, Button actionButton, AppCompatTextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.footerLabel = footerLabel;
  }
}
