/*
 * Holds final references to the views of the add-card screen, each set once in the constructor and
 * never reassigned. AddCardBinding builds the concrete instance. It gathers the inflated views
 * into an array and casts each slot into the matching constructor parameter, so the type and
 * position of every argument must line up with that call. The int count passes straight to
 * ViewDataBinding. Callers read the public fields directly to attach listeners or set text and
 * images.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AddCardBaseBinding extends ViewDataBinding {
  /**
   * AddCardBinding fills this from the view with id back, and frontLayout below from the id front,
   * so the field names differ from the layout ids.
   */
  public final RelativeLayout backLayout;

  public final ImageView backCameraIV;

  public final ImageView backCenterImageIV;

  public final RoundedImageView backImageIV;

  public final AppCompatTextView backTV;

  public final TextInputLayout barCodeTIL;

  public final TextInputEditText barcodeNumberET;

  public final TextView barcodeTV;

  public final RelativeLayout buttonLL;

  public final ImageView cameraIV;

  public final AppCompatTextView cardImageTV;

  public final AppCompatTextView cardNameTV;

  public final ImageView centerImageIV;

  public final TextInputEditText descriptionET;

  public final TextInputLayout descriptionTIL;

  public final RelativeLayout frontLayout;

  public final AppCompatTextView frontTV;

  public final RoundedImageView imageIV;

  public final TextView infoTV;

  /**
   * This is a plain EditText, while the two other text inputs are TextInputEditText, a subclass of
   * EditText. EditText is therefore the common type for all three.
   */
  public final EditText myLoyalityCardET;

  public final Button scanBarcodeBT;

  public final Button scanNFCBT;

  /**
   * This comes from the view with id view and is typed only as View, so widget-specific methods
   * need a cast.
   */
  public final View divider;

  /**
   * Parameters are sorted by layout id name (back, backCameraIV, … view), which here matches the
   * field order; divider is last because its id is view. Most parameters share a type with
   * another, so a swapped argument still compiles and lands in the wrong field.
   */
  protected AddCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backLayout, ImageView backCameraIV, ImageView backCenterImageIV,
      RoundedImageView backImageIV, AppCompatTextView backTV, TextInputLayout barCodeTIL,
      TextInputEditText barcodeNumberET, TextView barcodeTV, RelativeLayout buttonLL,
      ImageView cameraIV, AppCompatTextView cardImageTV, AppCompatTextView cardNameTV,
      ImageView centerImageIV, TextInputEditText descriptionET, TextInputLayout descriptionTIL,
      RelativeLayout frontLayout, AppCompatTextView frontTV, RoundedImageView imageIV,
      TextView infoTV, EditText myLoyalityCardET, Button scanBarcodeBT, Button scanNFCBT,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.backCameraIV = backCameraIV;
    this.backCenterImageIV = backCenterImageIV;
    this.backImageIV = backImageIV;
    this.backTV = backTV;
    this.barCodeTIL = barCodeTIL;
    this.barcodeNumberET = barcodeNumberET;
    this.barcodeTV = barcodeTV;
    this.buttonLL = buttonLL;
    this.cameraIV = cameraIV;
    this.cardImageTV = cardImageTV;
    this.cardNameTV = cardNameTV;
    this.centerImageIV = centerImageIV;
    this.descriptionET = descriptionET;
    this.descriptionTIL = descriptionTIL;
    this.frontLayout = frontLayout;
    this.frontTV = frontTV;
    this.imageIV = imageIV;
    this.infoTV = infoTV;
    this.myLoyalityCardET = myLoyalityCardET;
    this.scanBarcodeBT = scanBarcodeBT;
    this.scanNFCBT = scanNFCBT;
    this.divider = divider;
  }
}
