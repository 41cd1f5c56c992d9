package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public abstract class AbstractWelcomeSlideBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final ImageView imageView;

  public final LinearLayout container;

  public final AppCompatTextView subtitleText;

  protected AbstractWelcomeSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView imageView, LinearLayout container,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageView = imageView;
    this.container = container;
    this.subtitleText = subtitleText;
  }

  public static AbstractWelcomeSlideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractWelcomeSlideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Always inflates welcome_slide1. The cast holds only if that layout's generated binding
    // extends this class; otherwise it throws ClassCastException.
    return (AbstractWelcomeSlideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.welcome_slide1, root, attachToRoot, component);
  }
}
