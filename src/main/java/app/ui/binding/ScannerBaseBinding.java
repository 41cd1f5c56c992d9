/*
 * Holds the scanner screen's ExpandableListView and a plain View named divider, both set once in
 * the constructor; the int count passes straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

public abstract class ScannerBaseBinding extends ViewDataBinding {
  public final ExpandableListView scannerELV;

  public final View divider;

  protected ScannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView scannerELV, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerELV = scannerELV;
    this.divider = divider;
  }
}
