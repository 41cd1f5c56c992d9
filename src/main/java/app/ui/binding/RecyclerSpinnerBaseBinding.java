package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with a list, a card and a spinner. All fields are final.
 */
public abstract class RecyclerSpinnerBaseBinding extends ViewDataBinding
{
  public final RecyclerView recyclerView;
  public final AppCompatTextView titleText;
  public final CardView cardView;
  public final RelativeLayout layout;
  public final AppCompatTextView firstText;
  public final AppCompatTextView secondText;
  public final LinearLayout container;
  public final AppCompatTextView thirdText;
  public final AppCompatTextView fourthText;
  public final Spinner spinner;

  /**
   * Four arguments are AppCompatTextView, so the compiler checks their order only by type; a swap
   * among them goes unnoticed.
   */
  protected RecyclerSpinnerBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      AppCompatTextView titleText,
      CardView cardView,
      RelativeLayout layout,
      AppCompatTextView firstText,
      AppCompatTextView secondText,
      LinearLayout container,
      AppCompatTextView thirdText,
      AppCompatTextView fourthText,
      Spinner spinner)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.spinner = spinner;
  }
}
