/*
 * Holds the views of a two-text row with a LinearLayout root; it binds no variables, so the dirty
 * flag only tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

/**
 * A page section (adapter_about_us_detail): descriptionTV holds the text, titleTV the heading.
 */
public class AdapterAboutUsDetailBinding extends AbstractTwoTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These are indexes into the bindings array; slot 0 is the root, and the constructor casts by
    // these numbers.
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.descriptionTV, 2);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public AdapterAboutUsDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AdapterAboutUsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives descriptionTV (slot 2) before titleTV (slot 1).
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single dirty bit and schedules executeBindings, which only clears it.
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
