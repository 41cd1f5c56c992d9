/*
 * Concrete notification binding that maps an empty-state text and a RecyclerView under a
 * RelativeLayout root and binds no expressions. mapBindings fills a three-slot array, the private
 * constructor casts the slots into the base fields, clears the root tag and registers itself, and
 * mDirtyFlags tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

public class NotificationBinding extends AbstractNotificationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * noDataSetTV takes slot 1 and notificationRV slot 2; slot 0 is the root, so the array has 3
   * entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.noDataSetTV, 1);
    sViewsWithIds.put(R.id.notificationRV, 2);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * Initial value -1 sets every bit, so a new binding reports pending bindings.
   */
  private long mDirtyFlags = -1L;

  public NotificationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  /**
   * Only clears the dirty flags, because the layout has no binding expressions.
   */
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

  private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the empty-state text and slot 2 the list, in the base constructor's order.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (RecyclerView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the layout tag on the root after it has been mapped.
    this.rootLayout.setTag(null);

    // Registers the binding on the root and schedules the first rebind.
    setRootTag(root);
    invalidateAll();
  }
}
