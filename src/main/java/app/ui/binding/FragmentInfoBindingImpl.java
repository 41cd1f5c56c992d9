/*
 * Concrete binding for the info screen. The id infoELV is mapped to slot 1, mapBindings gathers it
 * along with the root in slot 0, and the list is passed to FragmentInfoBinding as infoList. The
 * root LinearLayout is kept privately, and binding passes only clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The id name differs from the field: the view in slot 1 ends up in infoList.
    sViewsWithIds.put(R.id.infoELV, 1);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root plus the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExpandableListView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets dirty bit 0x1 and requests a rebind after both views are assigned.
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
      mDirtyFlags = 0L;
    }
  }
}
