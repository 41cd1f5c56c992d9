/*
 * Connects a stamp layout, rooted in a LinearLayout, to its base binding. Two views get slots 1
 * and 2, mapBindings fills a three-slot array with the root at slot 0, and the private constructor
 * casts the slots into the base fields. A dirty flag guarded by this object's lock reports pending
 * work until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class StampBindingImpl  extends StampBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // The slot numbers index the array returned by mapBindings; slot 0 is left for the root.
    sViewsWithIds.put(R.id.logoIV, 1);
    sViewsWithIds.put(R.id.stampTV, 2);
  }

  private final LinearLayout mboundView0;
  /**
   * Starts at -1, with all bits set, so the binding reads as pending from the moment it is built.
   */
  private long mDirtyFlags = -1L;

  public StampBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private StampBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Count 0 tells the base class that no observable fields are watched; slots 1 and 2 match its
    // image-then-text order.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared after the root has been captured in its slot.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Requests the first rebind. Because executeBindings binds nothing, that rebind only resets
    // the flag to 0.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
