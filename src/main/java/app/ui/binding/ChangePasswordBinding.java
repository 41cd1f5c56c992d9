/*
 * Binds the change-password layout. mapBindings fills a 5-slot array from the ids in
 * sViewsWithIds, and the three inputs and the button are cast into PasswordFormBaseBinding. After
 * construction only dirtyFlags changes: invalidateAll sets it to 0x1 and executeBindings sets it
 * to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class ChangePasswordBinding extends PasswordFormBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.oldPasswordET, 1);
    sViewsWithIds.put(R.id.newPasswordET, 2);
    sViewsWithIds.put(R.id.confirmPasswordET, 3);
    sViewsWithIds.put(R.id.submitBT, 4);
  }
  /**
   * -1L keeps hasPendingBindings true until the first executeBindings clears it.
   */
  private long dirtyFlags = -1L;
  // views
  private final LinearLayout rootLayout;

  public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ChangePasswordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in as 3, 2, 1 because the base takes confirm, new and old in that order; slot 3 is
    // confirmPasswordET and lands in confirmPasswordInput. All three are AppCompatEditText, so a
    // swapped index would still compile.
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[3]
        , (AppCompatEditText) bindings[2]
        , (AppCompatEditText) bindings[1]
        , (AppCompatButton) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
      dirtyFlags = 0L;
    }
  }
}
