/*
 * Connects a QR card layout, rooted in a ScrollView, to its base binding. Six views get fixed
 * slots from a static table, and mapBindings fills a seven-slot array from the inflated root. The
 * private constructor casts those slots into the base fields. A lock-guarded dirty flag makes the
 * binding pending until its first rebind, which binds nothing and only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class QrCodeCardBindingImpl  extends ImageButtonBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // Slot numbers start at 1 because slot 0 holds the root ScrollView; six views plus the root
    // give the size 7 passed to mapBindings.
    sViewsWithIds.put(R.id.qrIV, 1);
    sViewsWithIds.put(R.id.titleTV, 2);
    sViewsWithIds.put(R.id.addressTV, 3);
    sViewsWithIds.put(R.id.countryTV, 4);
    sViewsWithIds.put(R.id.categoryTV, 5);
    sViewsWithIds.put(R.id.refreshBT, 6);
  }

  private final ScrollView mboundView0;
  private long mDirtyFlags = -1L;

  public QrCodeCardBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private QrCodeCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Slots go in the base constructor's parameter order, so the address view in slot 3 comes
    // first and the image in slot 1 comes fourth; a wrong cast fails at runtime, not at compile
    // time.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (Button) bindings[6]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // The root's tag is cleared once the root has been captured in its slot.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // No variables are bound, so this reset is the whole rebind.
      mDirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
