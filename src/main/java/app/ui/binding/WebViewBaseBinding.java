/*
 * Holds a typed reference to a layout's single WebView, set once by a concrete binding's
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding
{
  public final WebView webView;

  /**
   * The WebView is the only view a subclass passes in.
   */
  protected WebViewBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      WebView webView)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
