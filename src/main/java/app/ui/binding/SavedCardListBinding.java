/*
 * Keeps final references to the saved-card list and its shimmer placeholder. A subclass supplies
 * both through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The saved cards list (fragment_saved_card_list).
 */
public abstract class SavedCardListBinding extends ViewDataBinding {
  public final RecyclerView savedCardRV;

  public final ShimmerFrameLayout shimmerFL;

  /**
   * Both views are kept as given after the base arguments reach ViewDataBinding.
   */
  protected SavedCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView savedCardRV, ShimmerFrameLayout shimmerFL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedCardRV = savedCardRV;
    this.shimmerFL = shimmerFL;
  }
}
