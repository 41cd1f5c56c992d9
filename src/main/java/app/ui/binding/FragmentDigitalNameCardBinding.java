/*
 * Binds a layout with no variables, keeping only its root LinearLayout. Construction maps one
 * slot, clears the root's tag, attaches the binding to the root and schedules a rebind. Each
 * binding pass resets the dirty flag and changes nothing in the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDigitalNameCardBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  /**
   * Begins at -1L so a pass counts as pending at once; later values are only 0x1 or 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentDigitalNameCardBinding(DataBindingComponent bindingComponent, View root) {
    // A single slot with no id map makes mapBindings return only the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalNameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed after the field is set, since it triggers a rebind of this object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    synchronized (this) {
      // The lock keeps this reset from interleaving with invalidateAll or hasPendingBindings.
      mDirtyFlags = 0L;
    }
  }
}
