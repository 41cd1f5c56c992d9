/*
 * Binds a layout of 21 id-bearing views under a RelativeLayout root to HomeBaseBinding.
 * mapBindings fills a 22-slot array, with the root at slot 0 and each id in sViewsWithIds at its
 * listed slot. The constructor casts every slot except the root into the base constructor and
 * keeps the root in a private field. dirtyFlags starts at -1, becomes 0x1 on invalidateAll and
 * becomes 0 on executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

public class StampCardBinding extends HomeBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 21, so the 22 passed to mapBindings is the smallest size that fits slot
   * 21, addIV.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dataLL, 1);
    sViewsWithIds.put(R.id.stampLL, 2);
    sViewsWithIds.put(R.id.stampTV, 3);
    sViewsWithIds.put(R.id.stampNumberTV, 4);
    sViewsWithIds.put(R.id.rewardLL, 5);
    sViewsWithIds.put(R.id.rewardTV, 6);
    sViewsWithIds.put(R.id.rewardNumberTV, 7);
    sViewsWithIds.put(R.id.coinsLL, 8);
    sViewsWithIds.put(R.id.coinsTV, 9);
    sViewsWithIds.put(R.id.coinsNumberTV, 10);
    sViewsWithIds.put(R.id.reward1TV, 11);
    sViewsWithIds.put(R.id.coins1TV, 12);
    sViewsWithIds.put(R.id.cardRV, 13);
    sViewsWithIds.put(R.id.savedMerchantIV, 14);
    sViewsWithIds.put(R.id.cardsRL, 15);
    sViewsWithIds.put(R.id.slideRightTV, 16);
    sViewsWithIds.put(R.id.slideLeftTV, 17);
    sViewsWithIds.put(R.id.selectLoginLL, 18);
    sViewsWithIds.put(R.id.merchantTV, 19);
    sViewsWithIds.put(R.id.loyalityTV, 20);
    sViewsWithIds.put(R.id.addIV, 21);
  }
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public StampCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private StampCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the id names in alphabetical order, not slot order: addIV, slot 21, goes
    // first and stampTV, slot 3, goes last. Many share AppCompatTextView or LinearLayout, so a
    // misplaced index compiles and binds the wrong view. For example, rewardNumberTV and rewardTV,
    // slots 7 and 6, are passed as 7 then 6.
    super(bindingComponent, root, 0
        , (ImageView) bindings[21]
        , (RecyclerView) bindings[13]
        , (RelativeLayout) bindings[15]
        , (AppCompatTextView) bindings[12]
        , (LinearLayout) bindings[8]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[9]
        , (LinearLayout) bindings[1]
        , (AppCompatTextView) bindings[20]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[11]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (AppCompatImageView) bindings[14]
        , (LinearLayout) bindings[18]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[16]
        , (LinearLayout) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
