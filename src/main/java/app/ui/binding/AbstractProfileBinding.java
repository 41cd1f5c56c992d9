/*
 * Base binding for a profile display screen with twelve final view references covering texts, edit
 * fields, buttons, images, a layout frame and a shimmer placeholder, plus a UserProfile model. A
 * concrete subclass fills the views through the constructor and implements setViewModel for the
 * model.
 */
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

public abstract class AbstractProfileBinding extends ViewDataBinding {
  public final AppCompatTextView birthET;

  public final ImageView cameraIV;

  public final AppCompatTextView changePasswordTV;

  public final AppCompatTextView countryTV;

  public final AppCompatButton editBT;

  public final AppCompatEditText emailET;

  public final AppCompatButton feMaleBT;

  public final AppCompatButton maleBT;

  public final AppCompatEditText nameET;

  public final CircleImageView profileIV;

  public final FrameLayout profileLayoutFL;

  public final ShimmerFrameLayout shimmerFL;

  /**
   * Model stored by the subclass's setViewModel; it stays null until the subclass assigns it.
   */
  protected UserProfile mViewModel;

  /**
   * Order matters: feMaleBT and maleBT are both AppCompatButton, and several text views share a
   * type, so swapped arguments still compile.
   */
  protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView birthET, ImageView cameraIV, AppCompatTextView changePasswordTV,
      AppCompatTextView countryTV, AppCompatButton editBT, AppCompatEditText emailET,
      AppCompatButton feMaleBT, AppCompatButton maleBT, AppCompatEditText nameET,
      CircleImageView profileIV, FrameLayout profileLayoutFL, ShimmerFrameLayout shimmerFL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthET = birthET;
    this.cameraIV = cameraIV;
    this.changePasswordTV = changePasswordTV;
    this.countryTV = countryTV;
    this.editBT = editBT;
    this.emailET = emailET;
    this.feMaleBT = feMaleBT;
    this.maleBT = maleBT;
    this.nameET = nameET;
    this.profileIV = profileIV;
    this.profileLayoutFL = profileLayoutFL;
    this.shimmerFL = shimmerFL;
  }

  /**
   * Left to the subclass, which decides how the model is kept and bound.
   */
  public abstract void setViewModel(UserProfile viewModel);
}
