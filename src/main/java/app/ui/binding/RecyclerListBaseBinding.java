/*
 * Holds three count labels and a RecyclerView as public final fields. A subclass fills them once
 * through the protected constructor after ViewDataBinding gets the binding component, root and
 * local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The three labels share one type and are matched by position. Only transactionHistoryRV is
 * distinguished by its type.
 */
public abstract class RecyclerListBaseBinding extends ViewDataBinding {
  public final AppCompatTextView connectCoinsCountLabel;

  public final AppCompatTextView rewardsRedeemedCountLabel;

  public final AppCompatTextView stampsReceivedCountLabel;

  public final RecyclerView transactionHistoryRV;

  /**
   * Parameters run connectCoinsCountLabel, rewardsRedeemedCountLabel, stampsReceivedCountLabel,
   * then the list. A subclass passing two labels the other way round would still compile and show
   * each count in the wrong label.
   */
  protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView connectCoinsCountLabel, AppCompatTextView rewardsRedeemedCountLabel,
      AppCompatTextView stampsReceivedCountLabel, RecyclerView transactionHistoryRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectCoinsCountLabel = connectCoinsCountLabel;
    this.rewardsRedeemedCountLabel = rewardsRedeemedCountLabel;
    this.stampsReceivedCountLabel = stampsReceivedCountLabel;
    this.transactionHistoryRV = transactionHistoryRV;
  }
}
