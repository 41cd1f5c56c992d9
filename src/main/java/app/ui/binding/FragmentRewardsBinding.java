/*
 * Declares the rewards screen's coin label, reward list and shimmer placeholder as final fields
 * set once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The coin rewards screen (fragment_rewards).
 */
public abstract class FragmentRewardsBinding extends ViewDataBinding {
  public final AppCompatTextView coinsText;

  public final RecyclerView rewardsList;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
   */
  protected FragmentRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView coinsText, RecyclerView rewardsList, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsText = coinsText;
    this.rewardsList = rewardsList;
    this.shimmerLayout = shimmerLayout;
  }
}
