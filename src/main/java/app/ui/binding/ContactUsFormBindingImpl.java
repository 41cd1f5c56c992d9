/*
 * Connects a contact form layout to its base binding. A static table gives six views fixed slots,
 * and the public constructor has the library fill a seven-slot array from the inflated root. The
 * private constructor then casts each slot into the base fields. Dirty state is one long guarded
 * by this object's lock, and because no variables are bound, a rebind only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class ContactUsFormBindingImpl  extends SpinnerFormBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Slot 0 is kept for the root, so the listed views take slots 1 to 6 and mapBindings is asked
   * for an array of 7.
   */
  static
  {
    sViewsWithIds.put(R.id.contactUsLL, 1);
    sViewsWithIds.put(R.id.nameET, 2);
    sViewsWithIds.put(R.id.emailET, 3);
    sViewsWithIds.put(R.id.typeEnquirySP, 4);
    sViewsWithIds.put(R.id.detailET, 5);
    sViewsWithIds.put(R.id.submitBT, 6);
  }

  private final RelativeLayout mboundView0;
  /**
   * Starts with every bit set so the binding counts as pending before the first rebind runs.
   */
  private long mDirtyFlags = -1L;

  public ContactUsFormBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ContactUsFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Arguments follow the base constructor's parameter order, not slot order, so slot 5 is passed
    // second. A local field count of 0 means no observable values are tracked.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (AppCompatEditText) bindings[5]
        , (AppCompatEditText) bindings[3]
        , (AppCompatEditText) bindings[2]
        , (AppCompatButton) bindings[6]
        , (Spinner) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root view's tag after its slot has been filled.
    this.mboundView0.setTag(null);

    // Registers this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, which later calls executeBindings.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // No view takes a bound value, so executing bindings only resets the dirty state that
      // hasPendingBindings reads.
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
