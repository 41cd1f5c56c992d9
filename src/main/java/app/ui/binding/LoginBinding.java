/*
 * Binds the login screen, whose root is a ScrollView, from a 10-slot array: the root at 0 and nine
 * id-mapped views at 1 to 9. Construction runs mapBindings and casts the slots into
 * LoginBaseBinding's constructor. It then clears the root's tag, registers the binding on the root
 * and marks everything dirty. dirtyBits is the only state, and executeBindings clears it without
 * binding anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class LoginBinding extends LoginBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.detailCV, 2);
    sViewsWithIds.put(R.id.emailET, 3);
    sViewsWithIds.put(R.id.passwordET, 4);
    sViewsWithIds.put(R.id.passwordHideIV, 5);
    sViewsWithIds.put(R.id.googleTV, 6);
    sViewsWithIds.put(R.id.facebookTV, 7);
    sViewsWithIds.put(R.id.loginBT, 8);
    sViewsWithIds.put(R.id.forgotPasswordTV, 9);
  }

  // views
  private final ScrollView scrollRoot;

  private long dirtyBits = -1;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are sorted by id name, so slot 2 (detailCV) leads and slot 1 (imageView) is sixth.
    // Renumbering sViewsWithIds changes which slot each line must read, but not the order of the
    // arguments.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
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
