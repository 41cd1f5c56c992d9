/*
 * Concrete binding for a layout whose root FrameLayout is its only mapped view. mapBindings fills
 * a single slot with the root, the private constructor casts it into the base field and clears its
 * tag, and mDirtyFlags only tracks pending rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends AbstractFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no child views carry ids, so only the root is mapped.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set so the binding counts as dirty until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public FrameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, so the base frameLayout field and the root are the same view.
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    this.frameLayout.setTag(null);

    // Stores the binding on the root, then marks it dirty to schedule a rebind.
    setRootTag(root);
    invalidateAll();
  }
}
