/*
 * Holds typed references to an onboarding-style pager, its indicator row and two text buttons, set
 * once by a concrete binding's constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quarovex.utils.CustomViewPager;

public abstract class ViewPagerBaseBinding extends ViewDataBinding
{
  public final AppCompatTextView btnNext;
  public final AppCompatTextView btnSkip;
  public final LinearLayout indicatorLL;
  /**
   * A project pager widget stored as its own type, so callers need no cast.
   */
  public final CustomViewPager pagerVP;

  /**
   * btnNext and btnSkip share a type, so passing them swapped still compiles.
   */
  protected ViewPagerBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView btnNext,
      AppCompatTextView btnSkip,
      LinearLayout indicatorLL,
      CustomViewPager pagerVP)
  {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.indicatorLL = indicatorLL;
    this.pagerVP = pagerVP;
  }
}
