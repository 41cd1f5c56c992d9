/*
 * Maps the settings list layout's root, expandable list and divider into ScannerBaseBinding's
 * fields and keeps one dirty flag. The public constructor builds the slot array, and the private
 * one casts the list and divider up to the base class. The flag methods set, test and clear
 * dirtyBits under the instance lock without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class FragmentSettingBinding extends ScannerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scannerELV, 1);
    // R.id.view takes slot 2 and becomes the base class's divider field.
    sViewsWithIds.put(R.id.view, 2);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * The int -1 widens to a long with every bit set, so the binding counts as pending from
   * creation.
   */
  private long dirtyBits = -1;

  public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root LinearLayout at 0, the list at 1 and the divider at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSettingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The list from slot 1 and the divider from slot 2, in the base constructor's order.
    super(bindingComponent, root, 0
        , (android.widget.ExpandableListView) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty, so the first pending pass runs and clears the flag.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only marks the binding as up to date; no view is written.
      dirtyBits = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value would do; hasPendingBindings only compares with zero.
      dirtyBits = 1;
    }
    requestRebind();
  }
}
