/*
 * Holds the four text views of one news list item, each assigned once in the constructor.
 * NewsItemBinding supplies them from its mapped array.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NewsItemBaseBinding extends ViewDataBinding {
  public final AppCompatTextView dateTV;

  public final AppCompatTextView descTV;

  public final AppCompatTextView titleTV;

  public final AppCompatTextView urlTV;

  /**
   * Parameters run date, desc, title, url, sorted by id name rather than in the order the subclass
   * numbers them.
   */
  protected NewsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateTV, AppCompatTextView descTV, AppCompatTextView titleTV,
      AppCompatTextView urlTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTV = dateTV;
    this.descTV = descTV;
    this.titleTV = titleTV;
    this.urlTV = urlTV;
  }
}
