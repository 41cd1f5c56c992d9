/*
 * Base binding for a category screen that holds final references to a card, a list, an empty-state
 * text and an order spinner, each filled once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCategoryBinding extends ViewDataBinding {
  public final CardView categoryCard;

  public final RecyclerView dataList;

  public final AppCompatTextView noDataText;

  public final Spinner orderTypeSpinner;

  /**
   * The views arrive already resolved from the inflated layout; the int is handed to
   * ViewDataBinding unchanged as the count of observed local fields.
   */
  protected AbstractCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView categoryCard, RecyclerView dataList, AppCompatTextView noDataText,
      Spinner orderTypeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryCard = categoryCard;
    this.dataList = dataList;
    this.noDataText = noDataText;
    this.orderTypeSpinner = orderTypeSpinner;
  }
}
