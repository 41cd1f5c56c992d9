/*
 * Binds a dialog whose CardView root holds an image and a web view, passing both to the
 * AbstractWebImageBinding superclass. It binds no variables, so the dirty flag only records a
 * pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class DialogLuckyDrawBinding extends AbstractWebImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is the image, 2 the web view and 0 the root CardView. The private constructor casts
    // by these indexes.
    sViewsWithIds.put(R.id.cressIV, 1);
    sViewsWithIds.put(R.id.webView, 2);
  }

  // views
  private final CardView cardView;

  /**
   * Starts fully dirty, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogLuckyDrawBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus two id-mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no bound values, so running the bindings only clears the flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks the binding dirty and schedules a rebind.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private DialogLuckyDrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slots set in the static block; a layout with other view types fails
    // here with ClassCastException.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (WebView) bindings[2]);
    // The layout root must be a CardView.
    this.cardView = (CardView) bindings[0];
    // Clears the root's tag before setRootTag ties the root to this binding.
    this.cardView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
