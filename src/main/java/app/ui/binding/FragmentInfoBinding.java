/*
 * Exposes the screen's single ExpandableListView as a public final field set once by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

/**
 * The card info screen (fragment_info).
 */
public abstract class FragmentInfoBinding extends ViewDataBinding {
  public final ExpandableListView infoList;

  /**
   * The local field count goes to the superclass before the list is stored.
   */
  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView infoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoList = infoList;
  }
}
