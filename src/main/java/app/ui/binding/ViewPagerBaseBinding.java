package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quarovex.utils.CustomViewPager;

/**
 * Base for a layout with two text views, a container and a CustomViewPager. All fields are final.
 */
public abstract class ViewPagerBaseBinding extends ViewDataBinding
{
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final LinearLayout container;
  public final CustomViewPager viewPager;

  /**
   * titleText and subtitleText share a type, so passing them swapped still compiles.
   */
  protected ViewPagerBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      LinearLayout container,
      CustomViewPager viewPager)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.viewPager = viewPager;
  }
}
