/*
 * Binds the share screen, which has a ScrollView root, from an 8-slot array: the root at 0 and
 * seven id-mapped views at 1 to 7. The private constructor casts each slot into ShareBaseBinding's
 * parameters, clears the root's tag, registers the binding on the root and then calls
 * invalidateAll. With no layout variables, executeBindings only clears dirtyBits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class ShareBinding extends ShareBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.shareIV, 1);
    sViewsWithIds.put(R.id.arrowIV, 2);
    sViewsWithIds.put(R.id.phoneShareIV, 3);
    sViewsWithIds.put(R.id.arrowRightIV, 4);
    sViewsWithIds.put(R.id.giftIV, 5);
    sViewsWithIds.put(R.id.referralCodeTV, 6);
    sViewsWithIds.put(R.id.shareBT, 7);
  }

  // views
  private final ScrollView scrollRoot;

  private long dirtyBits = -1;

  public ShareBinding(DataBindingComponent bindingComponent, View root) {
    // The 8 equals the seven table entries plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ShareBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the base parameters, not the slots: arrowIV in slot 2 goes first and shareIV
    // in slot 1 goes last. The five image views share one type, so a wrong slot number here still
    // compiles.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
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
