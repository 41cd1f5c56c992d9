/*
 * Abstract base that stores five views handed over by a concrete binding and exposes them as
 * public final fields for the adapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a reward redemption row (adapter_redeem_reward): title, subtitle, action and footer
 * texts plus a content container.
 */
public abstract class AdapterRedeemRewardBinding extends ViewDataBinding {
  public final AppCompatTextView actionText;

  /**
   * contentLayout is the only parameter that is not a text view.
   */
  public final LinearLayout contentLayout;

  public final AppCompatTextView footerText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  /**
   * Four of the five parameters are text views, so a subclass must keep these positions exactly.
   */
  protected AdapterRedeemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, LinearLayout contentLayout, AppCompatTextView footerText,
      AppCompatTextView subtitleText, AppCompatTextView titleText) {
    // Passes the binding component, root and local field count on to ViewDataBinding; the fields
    // are then set once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
