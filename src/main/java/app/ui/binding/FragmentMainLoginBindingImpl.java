/*
 * Concrete binding for the login choice screen. A static map gives nine ids slots 1 to 9,
 * mapBindings walks the inflated tree into a ten-slot array, and the private constructor casts
 * each slot in the parent's parameter order. The root ScrollView stays in a private field.
 * dirtyFlags records a pending pass, which clears it without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

/**
 * Binds the login layout via FragmentMainLoginBinding. Nothing is bound from variables, so
 * executeBindings just clears dirtyFlags.
 */
public class FragmentMainLoginBindingImpl extends FragmentMainLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers 1 to 9 index the result of mapBindings. Slot 9 is a Guideline, which is also a
   * View and must be listed here to be found.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.backIV, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.googleTV, 3);
    sViewsWithIds.put(R.id.facebookTV, 4);
    sViewsWithIds.put(R.id.orTV, 5);
    sViewsWithIds.put(R.id.loginTV, 6);
    sViewsWithIds.put(R.id.signUpTV, 7);
    sViewsWithIds.put(R.id.termsConditionsTV, 8);
    sViewsWithIds.put(R.id.dividerGL, 9);
  }
  /**
   * Starts with all bits set, so a pass counts as pending until the first executeBindings.
   */
  private long dirtyFlags = -1L;
  // views
  private final ScrollView rootView;

  public FragmentMainLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root ScrollView plus the nine ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * For example, R.id.facebookTV maps to slot 4, so bindings[4] is cast to AppCompatTextView and
   * passed third, ending up in facebookTV.
   */
  private FragmentMainLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows FragmentMainLoginBinding's constructor, not slot order; for example, slot 9 comes
    // second.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (Guideline) bindings[9]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        );
    // Slot 0 is always the root, kept here because the parent has no root field.
    this.rootView = (ScrollView) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, so the requested rebind sees a complete binding.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x1; any non-zero value makes hasPendingBindings return true.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Reset under the lock, so it cannot interleave with invalidateAll.
      dirtyFlags = 0L;
    }
  }
}
