/*
 * Maps the settings layout's twenty-two views into the typed fields of FragmentMoreBinding and
 * tracks a single dirty flag. The public constructor has mapBindings walk the root and fill an
 * array indexed by the slots in sViewsWithIds. It then hands that array to the private
 * constructor, which casts each slot and passes it up in the base class's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock:
 * invalidation sets it and requests a rebind, the check reports any nonzero value, and the bind
 * pass sets it back to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

/**
 * Binds the settings screen. With no variables, executeBindings just clears the dirty flag.
 */
public class FragmentMoreBindingImpl  extends FragmentMoreBinding
{
  /**
   * Null because the layout includes no other layouts, so mapBindings creates no child bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * 21 ids take slots 1 to 21. Slot 0 is the root RelativeLayout.
   */
  static
  {
    sViewsWithIds.put(R.id.profileTV, 1);
    sViewsWithIds.put(R.id.digitalNameCardTV, 2);
    sViewsWithIds.put(R.id.settingsTV, 3);
    sViewsWithIds.put(R.id.qrScannerSettingsTV, 4);
    sViewsWithIds.put(R.id.openUrlRL, 5);
    sViewsWithIds.put(R.id.openTV, 6);
    sViewsWithIds.put(R.id.openUrlSCB, 7);
    sViewsWithIds.put(R.id.vibrateRL, 8);
    sViewsWithIds.put(R.id.vibrateTV, 9);
    sViewsWithIds.put(R.id.vibrateSCB, 10);
    sViewsWithIds.put(R.id.soundsRL, 11);
    sViewsWithIds.put(R.id.soundsTV, 12);
    sViewsWithIds.put(R.id.soundsSCB, 13);
    sViewsWithIds.put(R.id.rewardTV, 14);
    sViewsWithIds.put(R.id.inviteTV, 15);
    sViewsWithIds.put(R.id.aboutusTV, 16);
    sViewsWithIds.put(R.id.contactUsTV, 17);
    sViewsWithIds.put(R.id.logoutTV, 18);
    sViewsWithIds.put(R.id.merchantQRCodeRL, 19);
    sViewsWithIds.put(R.id.merchantQRCodeBT, 20);
    sViewsWithIds.put(R.id.versionNameTV, 21);
  }

  /**
   * Used only to clear its tag in the constructor; nothing in this class writes data to it.
   */
  private final RelativeLayout mboundView0;
  /**
   * -1L has every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentMoreBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    // 22 is the 21 ids plus the root.
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Follows the FragmentMoreBinding order: aboutusTV (slot 16) first, merchantQRCodeBT (slot
    // 20) sixth. The switches (slots 7, 13, 10) share one type, so misplacing one still compiles
    // but wires the wrong toggle.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[20]
        , (RelativeLayout) bindings[19]
        , (AppCompatTextView) bindings[6]
        , (RelativeLayout) bindings[5]
        , (SwitchCompat) bindings[7]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[3]
        , (RelativeLayout) bindings[11]
        , (SwitchCompat) bindings[13]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[21]
        , (RelativeLayout) bindings[8]
        , (SwitchCompat) bindings[10]
        , (AppCompatTextView) bindings[9]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears any tag left on the root by inflation, before setRootTag stores this binding against
    // it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Runs after every field is assigned, so the rebind it schedules sees a fully built binding.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // There are no views to write, so a pass amounts to resetting the flag under the same lock
      // the setters use.
      mDirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Returns true before the first executeBindings, since the flag starts at -1.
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
      // With no variables, 1 is the only bit this binding ever uses.
      mDirtyFlags = 1L;
    }
    // The flag is set before scheduling, so hasPendingBindings already reports true while the pass
    // waits to run.
    requestRebind();
  }
}
