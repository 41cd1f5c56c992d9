package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The three labels share one type and are matched by position. Only itemList is distinguished by
 * its type.
 */
public abstract class RecyclerListBaseBinding extends ViewDataBinding {
  public final AppCompatTextView headerLabel;

  public final AppCompatTextView subtitleLabel;

  public final AppCompatTextView emptyLabel;

  public final RecyclerView itemList;

  protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerLabel, AppCompatTextView subtitleLabel,
      AppCompatTextView emptyLabel, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLabel = headerLabel;
    this.subtitleLabel = subtitleLabel;
    this.emptyLabel = emptyLabel;
    this.itemList = itemList;
  }
}
