/*
 * Base binding for a notification screen, keeping a RecyclerView for the entries and a text view
 * shown for the empty state.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractNotificationBinding extends ViewDataBinding {
  public final AppCompatTextView noDataText;

  public final RecyclerView notificationList;

  /**
   * Arguments come text first, then list; NotificationBinding supplies them from mapped slots 1
   * and 2.
   */
  protected AbstractNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView noDataText, RecyclerView notificationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataText = noDataText;
    this.notificationList = notificationList;
  }
}
