/*
 * Concrete binding for the how-it-works layout. Two ids are mapped to slots 1 and 2, mapBindings
 * collects them with the root in slot 0, and the private constructor casts and hands them to
 * FragmentHowItWorksBinding. The root RelativeLayout stays private, and binding passes only clear
 * the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quarovex.R;

public class FragmentHowItWorksBindingImpl extends FragmentHowItWorksBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The pager takes slot 1 and the indicator container slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.pagerVP, 1);
    sViewsWithIds.put(R.id.indicatorLL, 2);
  }

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentHowItWorksBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentHowItWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The container in slot 2 goes first, matching the parent's parameter order rather than slot
    // order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (ViewPager) bindings[1]
        );
    // Slot 0 is the root RelativeLayout, kept only here.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // Clears the flag; there are no variables to push into the views.
      mDirtyFlags = 0L;
    }
  }
}
