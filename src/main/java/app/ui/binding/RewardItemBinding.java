/*
 * Binds one reward list item whose root is a CardView. mapBindings fills seven slots: the card at
 * 0 and logoIV, rewardNameTV, countryTV, categoryTV, distanceTV and nextIV at 1 to 6. Unlike the
 * other bindings here, the root goes to the base constructor instead of a private field of this
 * class. As elsewhere, dirtyBits only tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class RewardItemBinding extends RewardItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.logoIV, 1);
    sViewsWithIds.put(R.id.rewardNameTV, 2);
    sViewsWithIds.put(R.id.countryTV, 3);
    sViewsWithIds.put(R.id.categoryTV, 4);
    sViewsWithIds.put(R.id.distanceTV, 5);
    sViewsWithIds.put(R.id.nextIV, 6);
  }

  private long dirtyBits = -1;

  public RewardItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RewardItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments run category, country, distance, logo, card, next, reward name. Slot 0, the root
    // CardView, is therefore passed fifth.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Clears the tag on cardView, the inherited view field, before the binding registers itself on
    // root.
    cardView.setTag(null);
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
