/*
 * Concrete country binding that maps one text view and the LinearLayout root and binds no
 * expressions. mapBindings fills a two-slot array, the private constructor casts the slots and
 * registers the binding on the root, and mDirtyFlags tracks pending rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class CountryBinding extends AbstractCountryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * countryNameTV goes to slot 1; slot 0 holds the root, hence the array size 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.countryNameTV, 1);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * All bits set at start, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CountryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  /**
   * With nothing to bind, this only resets the flags to zero.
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

  private CountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the country name text and slot 0 the root, whose layout tag is cleared after the
    // cast.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Registers the binding on the root and schedules the first rebind.
    setRootTag(root);
    invalidateAll();
  }
}
