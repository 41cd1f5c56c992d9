/*
 * Binds the sign-up screen, whose root is a ScrollView, from a 7-slot array filled by mapBindings:
 * the root at 0 and six id-mapped views at 1 to 6. Construction casts the slots into
 * SignUpBaseBinding, clears the root's tag and registers the binding on the root. It then marks
 * the binding dirty so a first rebind is requested. dirtyBits is the only mutable state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class SignUpBinding extends SignUpBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.emailET, 2);
    sViewsWithIds.put(R.id.passwordET, 3);
    sViewsWithIds.put(R.id.passwordHideIV, 4);
    sViewsWithIds.put(R.id.nextBT, 5);
    sViewsWithIds.put(R.id.termsConditionsTV, 6);
  }

  // views
  private final ScrollView scrollRoot;

  /**
   * -1 is nonzero, so hasPendingBindings returns true from construction until the first
   * executeBindings.
   */
  private long dirtyBits = -1;

  public SignUpBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SignUpBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (emailET) goes first and slot 1 (imageView) second, because the base orders its views
    // by id name.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
      dirtyBits = 1;
    }
    requestRebind();
  }
}
