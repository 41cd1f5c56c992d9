/*
 * Maps the welcome pager layout's five views into ViewPagerBaseBinding's fields and keeps a
 * one-bit dirty flag. The public constructor builds the slot array with mapBindings, and the
 * private one casts the slots in the base order. The flag methods set, test and clear mDirtyFlags
 * under the instance lock without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;
import com.quarovex.utils.CustomViewPager;

public class FragmentWelcomeBinding extends ViewPagerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pagerVP, 1);
    sViewsWithIds.put(R.id.btnSkip, 2);
    sViewsWithIds.put(R.id.indicatorLL, 3);
    sViewsWithIds.put(R.id.btnNext, 4);
  }

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentWelcomeBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the RelativeLayout root plus ids 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go 4, 2, 3, 1. The first two are both AppCompatTextView, so swapping btnNext and
    // btnSkip would still compile but swap the buttons.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (CustomViewPager) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so the first scheduled pass clears it.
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
