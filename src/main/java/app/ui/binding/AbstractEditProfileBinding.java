/*
 * Base binding for a profile editing form with final references to images, edit fields, a save
 * button, a progress container and a shimmer placeholder, plus a UserProfile model. A concrete
 * subclass supplies every view positionally through the constructor and implements setViewModel to
 * attach the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.model2.UserProfile;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractEditProfileBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final AppCompatEditText nameEdit;

  public final AppCompatButton saveButton;

  public final AppCompatEditText emailEdit;

  public final AppCompatEditText phoneEdit;

  public final AppCompatEditText addressEdit;

  public final AppCompatEditText cityEdit;

  public final CircleImageView avatarImage;

  public final FrameLayout progressContainer;

  public final ShimmerFrameLayout shimmerLayout;

  public final ImageView coverImage;

  public final AppCompatEditText bioEdit;

  public final AppCompatEditText dobEdit;

  /**
   * Model stored by the subclass's setViewModel; it stays null until the subclass assigns it.
   */
  protected UserProfile mViewModel;

  /**
   * Thirteen views are passed by position, and seven of them share the AppCompatEditText type, so
   * a subclass that swaps two of those still compiles but wires the wrong field.
   */
  protected AbstractEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppCompatEditText nameEdit, AppCompatButton saveButton,
      AppCompatEditText emailEdit, AppCompatEditText phoneEdit, AppCompatEditText addressEdit,
      AppCompatEditText cityEdit, CircleImageView avatarImage, FrameLayout progressContainer,
      ShimmerFrameLayout shimmerLayout, ImageView coverImage, AppCompatEditText bioEdit,
      AppCompatEditText dobEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameEdit = nameEdit;
    this.saveButton = saveButton;
    this.emailEdit = emailEdit;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.cityEdit = cityEdit;
    this.avatarImage = avatarImage;
    this.progressContainer = progressContainer;
    this.shimmerLayout = shimmerLayout;
    this.coverImage = coverImage;
    this.bioEdit = bioEdit;
    this.dobEdit = dobEdit;
  }

  /**
   * Left to the subclass, which decides how the model is kept and reaches the views.
   */
  public abstract void setViewModel(UserProfile viewModel);
}
