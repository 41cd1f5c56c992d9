package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The saved cards list (fragment_saved_card_list).
 */
public abstract class SavedCardListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  protected SavedCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}
