/*
 * Base binding for a row with a title and male and female labels inside a LinearLayout container,
 * which TitleGenderBinding passes in as the layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleGenderBinding extends ViewDataBinding {
  public final AppCompatTextView femaleTextView;

  public final LinearLayout container;

  public final AppCompatTextView maleTextView;

  public final AppCompatTextView titleTextView;

  /**
   * Parameters run female, container, male, title, which is not the order the subclass assigns
   * slots by id, so each argument has to be matched to its slot.
   */
  protected AbstractTitleGenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView femaleTextView, LinearLayout container,
      AppCompatTextView maleTextView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.femaleTextView = femaleTextView;
    this.container = container;
    this.maleTextView = maleTextView;
    this.titleTextView = titleTextView;
  }
}
