/*
 * Base binding for a welcome slide with heading and subheading texts, an image and a LinearLayout,
 * and the only base class here with static inflate helpers. Both helpers inflate the
 * welcome_slide1 layout through ViewDataBinding, which returns the binding created for that
 * layout.
 */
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
  public final AppCompatTextView headingTV;

  public final ImageView imageIV;

  public final LinearLayout slideLL;

  public final AppCompatTextView subHeadingTV;

  protected AbstractWelcomeSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headingTV, ImageView imageIV, LinearLayout slideLL,
      AppCompatTextView subHeadingTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingTV = headingTV;
    this.imageIV = imageIV;
    this.slideLL = slideLL;
    this.subHeadingTV = subHeadingTV;
  }

  /**
   * Delegates with the default component set through DataBindingUtil, so callers need not pass
   * one.
   */
  public static AbstractWelcomeSlideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractWelcomeSlideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The generic result is cast to this type here; if the layout's binding class does not extend
    // AbstractWelcomeSlideBinding, a ClassCastException is thrown.
    return ViewDataBinding.inflateInternal(inflater, R.layout.welcome_slide1, root, attachToRoot, component);
  }
}
