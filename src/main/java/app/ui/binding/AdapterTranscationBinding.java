/*
 * Binds a transaction row with a CardView root and four text views, handing them to the
 * CardBaseBinding superclass. No variables are bound, so the dirty flag only marks a pending
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class AdapterTranscationBinding extends CardBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 hold titleTV, dateTV, statusTV and amountTV; slot 0 is the root.
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.dateTV, 2);
    sViewsWithIds.put(R.id.statusTV, 3);
    sViewsWithIds.put(R.id.amountTV, 4);
  }

  private long mDirtyFlags = -1L;

  public AdapterTranscationBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdapterTranscationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed as amountTV, dateTV, statusTV, titleTV and the root CardView, in that order.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (CardView) bindings[0]
        );
    // transactionCV is a superclass field; its tag is cleared before setRootTag links the root.
    this.transactionCV.setTag(null);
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
      mDirtyFlags = 0L;
    }
  }
}
