package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.model2.UserProfile;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the profile views plus the bound UserProfile. Three text views, three buttons and two edit
 * texts share types, so swapped constructor arguments compile but bind the wrong widget.
 */
public abstract class AbstractProfileBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final ImageView icon;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final AppCompatButton button1;

  public final AppCompatEditText editText;

  public final AppCompatButton button2;

  public final AppCompatButton button3;

  public final AppCompatEditText editText2;

  public final CircleImageView avatarImage;

  public final FrameLayout contentFrame;

  public final ShimmerFrameLayout shimmerLayout;

  protected UserProfile mViewModel;

  protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView icon, AppCompatTextView subtitleText,
      AppCompatTextView descriptionText, AppCompatButton button1, AppCompatEditText editText,
      AppCompatButton button2, AppCompatButton button3, AppCompatEditText editText2,
      CircleImageView avatarImage, FrameLayout contentFrame, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.button1 = button1;
    this.editText = editText;
    this.button2 = button2;
    this.button3 = button3;
    this.editText2 = editText2;
    this.avatarImage = avatarImage;
    this.contentFrame = contentFrame;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Subclasses decide how the view model reaches mViewModel and the views.
   */
  public abstract void setViewModel(UserProfile viewModel);
}
