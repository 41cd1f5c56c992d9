/*
 * Connects a wallet statistics layout to its base binding. Three count labels and a RecyclerView
 * get slots 1 to 4, and mapBindings fills a five-slot array from the inflated root. The private
 * constructor casts those slots into the base fields. A lock-guarded dirty flag marks the binding
 * pending until the first rebind, which binds nothing and only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

public class WalletStatsBindingImpl  extends RecyclerListBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // View ids are used exactly as declared in resources; a rename in the layout must be made here
    // too.
    sViewsWithIds.put(R.id.stampsRecivedCountTV, 1);
    sViewsWithIds.put(R.id.rewardredeemedCountTV, 2);
    sViewsWithIds.put(R.id.connectCoinscountTV, 3);
    sViewsWithIds.put(R.id.transactionHistoryRV, 4);
  }

  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public WalletStatsBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WalletStatsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Slots are passed as 3, 2, 1 and then 4 to follow the base constructor's parameter order, so
    // the label in slot 3 becomes the first text field.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (RecyclerView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after capturing it from slot 0.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Marks the binding dirty and schedules a rebind so pending state is reported until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // With no bound variables, resetting the flag is all the rebind does.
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
