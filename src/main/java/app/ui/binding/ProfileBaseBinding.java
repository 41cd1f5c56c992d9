package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Profile views: contact texts, avatar, photo and badge images, status text and footer. All are
 * fixed at construction.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
  public final TextView addressText;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final View divider;

  public final TextView emailText;

  public final RelativeLayout footerLayout;

  public final TextView nameText;

  public final RoundedImageView photoImage;

  public final TextView phoneText;

  public final TextView statusText;

  /**
   * Parameters put phoneText before nameText, unlike the fields. Five are TextView, so a subclass
   * must follow this order, not the declaration order.
   */
  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, ImageView avatarImage, TextView emailText, TextView phoneText,
      TextView nameText, RoundedImageView photoImage, ImageView badgeImage, TextView statusText,
      RelativeLayout footerLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.badgeImage = badgeImage;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
    this.divider = divider;
  }
}
