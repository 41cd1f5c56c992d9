/*
 * Concrete binding for the first welcome slide. The constructor has mapBindings collect the root
 * and four id-tagged views, passes the children up to AbstractWelcomeSlideBinding and keeps the
 * root itself. It binds no variables, so a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class WelcomeSlide1Binding extends AbstractWelcomeSlideBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array is sized
   * 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageIV, 1);
    sViewsWithIds.put(R.id.slideLL, 2);
    sViewsWithIds.put(R.id.headingTV, 3);
    sViewsWithIds.put(R.id.subHeadingTV, 4);
  }

  private final LinearLayout mboundView0;

  /**
   * All bits are set at the start, so a pending rebind is reported even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public WelcomeSlide1Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WelcomeSlide1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts take the views from their mapped slots: 3 heading, 1 image, 2 slide layout and 4
    // sub-heading.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the root carried at inflation, then setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks the single dirty bit and schedules a rebind. The flag is only touched under this
      // lock.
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
      // With no variables to bind, executing just resets the flags, so hasPendingBindings returns
      // false until the next invalidateAll.
      mDirtyFlags = 0L;
    }
  }
}
