/*
 * Binds the delete-account layout: a NestedScrollView root holding one AppCompatTextView with id
 * deleteAccountTV. mapBindings fills a two-slot array, with the root at 0 and the text view at 1.
 * The constructor then clears the root's tag and registers the binding on the root. With no
 * variables, dirtyBits is the only state: invalidateAll sets it to 1 and executeBindings clears
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class DeleteAccountBinding extends DeleteAccountBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.deleteAccountTV, 1);
  }

  // views
  private final androidx.core.widget.NestedScrollView scrollRoot;

  private long dirtyBits = -1;

  public DeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
    // The size is 2: the one id entry plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DeleteAccountBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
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
