/*
 * Builds the sign-up form binding from an inflated root. mapBindings finds the nineteen id'd views
 * plus the root and returns them in an array by slot. The private constructor casts them into
 * FragmentSocialInfoBinding's fields and tags the root. dirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

/**
 * Binds the sign-up layout to the fields of FragmentSocialInfoBinding. The layout has no variables, so
 * nothing is written to the views.
 */
public class FragmentSocialInfoBindingImpl extends FragmentSocialInfoBinding {
  /**
   * No included layouts, so mapBindings creates no child bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id's number is its slot in the mapBindings array; slot 0 is the root ScrollView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // imageView at slot 1 fills profileImage.
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.nameRL, 2);
    sViewsWithIds.put(R.id.nameLogoIV, 3);
    sViewsWithIds.put(R.id.nameET, 4);
    sViewsWithIds.put(R.id.birthdayRL, 5);
    sViewsWithIds.put(R.id.birthLogoIV, 6);
    sViewsWithIds.put(R.id.birthTV, 7);
    sViewsWithIds.put(R.id.genderRL, 8);
    sViewsWithIds.put(R.id.genderLogoIV, 9);
    sViewsWithIds.put(R.id.genderTV, 10);
    sViewsWithIds.put(R.id.countryRL, 11);
    sViewsWithIds.put(R.id.countryLogoIV, 12);
    sViewsWithIds.put(R.id.countryNameTV, 13);
    sViewsWithIds.put(R.id.termsServicesLL, 14);
    sViewsWithIds.put(R.id.termsServicesTV, 15);
    // termsSConditionsTV at slot 16 fills termsConditionsLabel.
    sViewsWithIds.put(R.id.termsSConditionsTV, 16);
    sViewsWithIds.put(R.id.andTV, 17);
    sViewsWithIds.put(R.id.privacyPolicyTV, 18);
    sViewsWithIds.put(R.id.signUpBT, 19);
  }
  /**
   * -1L marks every bit, so the binding is pending from the moment it exists.
   */
  private long dirtyFlags = -1L;
  // views
  private final ScrollView rootView;

  public FragmentSocialInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twenty slots, the root plus ids 1 to 19. Adding a view means adding an id and raising this
    // count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentSocialInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows FragmentSocialInfoBinding's parameters, not slot order. For example, andLabel comes
    // first from slot 17, profileImage takes slot 1 and signUpButton takes slot 19.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[17]
        , (AppCompatImageView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (RelativeLayout) bindings[5]
        , (AppCompatImageView) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (RelativeLayout) bindings[11]
        , (AppCompatImageView) bindings[9]
        , (RelativeLayout) bindings[8]
        , (AppCompatTextView) bindings[10]
        , (AppCompatImageView) bindings[1]
        , (AppCompatEditText) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (AppCompatTextView) bindings[18]
        , (AppCompatButton) bindings[19]
        , (AppCompatTextView) bindings[16]
        , (LinearLayout) bindings[14]
        , (AppCompatTextView) bindings[15]
        );
    // The root is kept only so its tag can be cleared below.
    this.rootView = (ScrollView) bindings[0];
    // Clears the tag left by inflation before setRootTag records this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1, so hasPendingBindings reports true until executeBindings runs.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Narrows the flag to 1, the only bit this binding uses.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True both for the initial -1L and after invalidateAll, until executeBindings clears the
      // flag.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views are written; the pass only clears the flag.
      dirtyFlags = 0L;
    }
  }
}
