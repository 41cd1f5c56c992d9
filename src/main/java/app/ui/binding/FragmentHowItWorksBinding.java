/*
 * Holds the how-it-works pager and its indicator container as public final fields, set once by a
 * subclass's constructor after the superclass has been given the component, root and local field
 * count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The how-it-works pages (fragment_how_it_works): the pager and its dot container.
 */
public abstract class FragmentHowItWorksBinding extends ViewDataBinding {
  public final LinearLayout indicatorLL;

  public final ViewPager pagerVP;

  /**
   * The container parameter comes before the pager, the reverse of their slot order in the
   * concrete binding.
   */
  protected FragmentHowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout indicatorLL, ViewPager pagerVP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorLL = indicatorLL;
    this.pagerVP = pagerVP;
  }
}
