/*
 * Builds the add-card binding from an inflated layout whose root is a ScrollView. The public
 * constructor has mapBindings gather the views listed in sViewsWithIds into a 24-slot array. The
 * private constructor casts those slots into AddCardBaseBinding's constructor and keeps slot 0 as
 * the root. The layout has no variables, so a bind pass only clears dirtyBits, which invalidateAll
 * sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

public class AddCardBinding extends AddCardBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 1 to 23. Slot 0 is kept for the root, which needs no entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cardNameTV, 1);
    sViewsWithIds.put(R.id.myLoyalityCardET, 2);
    sViewsWithIds.put(R.id.cardImageTV, 3);
    sViewsWithIds.put(R.id.front, 4);
    sViewsWithIds.put(R.id.imageIV, 5);
    sViewsWithIds.put(R.id.centerImageIV, 6);
    sViewsWithIds.put(R.id.cameraIV, 7);
    sViewsWithIds.put(R.id.frontTV, 8);
    sViewsWithIds.put(R.id.back, 9);
    sViewsWithIds.put(R.id.backImageIV, 10);
    sViewsWithIds.put(R.id.backCenterImageIV, 11);
    sViewsWithIds.put(R.id.backCameraIV, 12);
    sViewsWithIds.put(R.id.backTV, 13);
    sViewsWithIds.put(R.id.buttonLL, 14);
    sViewsWithIds.put(R.id.scanBarcodeBT, 15);
    sViewsWithIds.put(R.id.scanNFCBT, 16);
    sViewsWithIds.put(R.id.view, 17);
    sViewsWithIds.put(R.id.barcodeTV, 18);
    sViewsWithIds.put(R.id.barCodeTIL, 19);
    sViewsWithIds.put(R.id.barcodeNumberET, 20);
    sViewsWithIds.put(R.id.infoTV, 21);
    sViewsWithIds.put(R.id.descriptionTIL, 22);
    sViewsWithIds.put(R.id.descriptionET, 23);
  }

  // views
  private final ScrollView scrollRoot;

  private long dirtyBits = -1;

  public AddCardBinding(DataBindingComponent bindingComponent, View root) {
    // 24 is the slot count: 23 table entries plus the root, so it must grow along with the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private AddCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base parameter order, not the slot order. Slot 9 (id back) comes first
    // as backLayout, and slot 1 (cardNameTV) is twelfth. The 0 means the binding observes no
    // fields.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[19]
        , (com.google.android.material.textfield.TextInputEditText) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[23]
        , (com.google.android.material.textfield.TextInputLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
        , (android.widget.TextView) bindings[21]
        , (android.widget.EditText) bindings[2]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[16]
        , (android.view.View) bindings[17]
        );
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // This is called last, once every field is set, so the rebind it requests sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flag is the whole pass; afterwards
      // hasPendingBindings returns false.
      dirtyBits = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyBits = 1;
    }
    requestRebind();
  }
}
