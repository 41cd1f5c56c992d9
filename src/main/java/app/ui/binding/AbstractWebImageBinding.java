/*
 * Base binding pairing a WebView with an image view named cressIV, both set once by the subclass
 * constructor and exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebImageBinding extends ViewDataBinding {
  public final AppCompatImageView cressIV;

  public final WebView webView;

  /**
   * The image view comes first and the web view second.
   */
  protected AbstractWebImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cressIV, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cressIV = cressIV;
    this.webView = webView;
  }
}
