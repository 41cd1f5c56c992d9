/*
 * Connects a layout that holds one WebView inside a LinearLayout root to its base binding.
 * mapBindings fills a two-slot array, with the root in slot 0 and the WebView in slot 1. A
 * lock-guarded dirty flag stays set until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class WebViewBindingImpl  extends WebViewBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // Only the WebView needs a slot, so mapBindings is asked for 2: the root plus one view.
    sViewsWithIds.put(R.id.webView, 1);
  }

  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public WebViewBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Count 0 means no observable values are tracked; slot 1 is cast to WebView and fails at
    // runtime if the layout holds another type.
    super(bindingComponent, root, 0
        , (WebView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared once it is stored in its slot.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Sets the dirty flag and requests the first rebind, which only resets the flag.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
