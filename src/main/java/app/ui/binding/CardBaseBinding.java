/*
 * Holds typed references to a card layout's four text views and its card container, so a concrete
 * binding hands in the views it found once and callers reach them through final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding
{
  public final AppCompatTextView amountTV;
  public final AppCompatTextView dateTV;
  public final AppCompatTextView statusTV;
  public final AppCompatTextView titleTV;
  public final CardView transactionCV;

  /**
   * Subclasses must pass views in this order; the four text views share one type, so a swap
   * compiles but binds the wrong widget.
   */
  protected CardBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView amountTV,
      AppCompatTextView dateTV,
      AppCompatTextView statusTV,
      AppCompatTextView titleTV,
      CardView transactionCV)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.dateTV = dateTV;
    this.statusTV = statusTV;
    this.titleTV = titleTV;
    this.transactionCV = transactionCV;
  }
}
