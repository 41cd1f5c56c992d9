package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

/**
 * Base-class for the layout data-binding that is used to bind user-written code to the views defined in the related layout.
 *
 * <p>Implemented by:</p>
 * <ul>
 *     <li>{@link app.ui.binding.TermsBinding}</li>
 * </ul>
 */
public abstract class TermsFragmentBinding extends ViewDataBinding {
  public final WebView webView;

  protected TermsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Inflate the layout for the binding.
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param container The parent view that the layout's root view should be attached to, if applicable.
   * @param attachToParent A boolean value indicating whether the inflated layout should be attached to the root view.
   *
   * @return The inflated TermsFragmentBinding instance for this layout.
   */
  public static TermsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    // Uses the default component set through DataBindingUtil, which is null if none was ever set.
    return inflateWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated Use {@link #inflate(LayoutInflater,ViewGroup,boolean)}. */
  @Deprecated
  public static TermsFragmentBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent, Object component) {
    // inflateInternal is generic, so its result is cast to TermsFragmentBinding here, and a layout
    // bound to another binding type throws ClassCastException. With attachToParent false,
    // container only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terms_and_conditions,
                    container, attachToParent, component);
  }
}
