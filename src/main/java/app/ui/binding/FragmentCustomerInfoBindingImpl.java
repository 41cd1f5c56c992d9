/*
 * Concrete binding for the sign-up screen. A static map gives each of nineteen view ids a slot
 * number, mapBindings walks the inflated tree into a twenty-slot array, and the private
 * constructor casts each slot and hands it to FragmentCustomerInfoBinding. The root ScrollView
 * stays in a private field. A dirty flag tracks whether a binding pass is pending, and each pass
 * just clears it.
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
 * Binds the sign-up screen. It holds no variables, so a binding pass updates no views.
 */
public class FragmentCustomerInfoBindingImpl  extends FragmentCustomerInfoBinding
{
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps a view id to its slot in the array mapBindings returns; for example, R.id.nameET maps to
   * slot 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Ids take slots 1 to 19. Slot 0 is the root ScrollView.
   */
  static
  {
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
    sViewsWithIds.put(R.id.termsSConditionsTV, 16);
    sViewsWithIds.put(R.id.andTV, 17);
    sViewsWithIds.put(R.id.privacyPolicyTV, 18);
    sViewsWithIds.put(R.id.signUpBT, 19);
  }

  /**
   * Kept private, since the base class exposes no field for the root.
   */
  private final ScrollView mboundView0;
  /**
   * All bits set at creation, so hasPendingBindings is true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentCustomerInfoBindingImpl(DataBindingComponent bindingComponent,
      View root)
  {
    // 20 slots are the 19 ids plus the root. The count must grow with the map.
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  /**
   * Receives the array built by mapBindings; slot 0 is the root and slots 1 to 19 follow the id
   * map.
   */
  private FragmentCustomerInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Order follows the FragmentCustomerInfoBinding parameters: andTV (slot 17) first, imageView (slot 1)
    // eleventh. Several views share a type, so a wrong index compiles and binds the wrong view.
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
    // Slot 0 is always the root, here a ScrollView; the base class never sees it.
    this.mboundView0 = (ScrollView) bindings[0];
    // The tag is cleared once mapBindings has read the tree.
    this.mboundView0.setTag(null);

    // Attaches this binding to the root view so it can be found from the view later.
    setRootTag(root);
    // Runs last, once all fields are set, so the requested rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    // The lock guards the flag, which invalidateAll may set from another thread.
    synchronized (this)
    {
      mDirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Any non-zero value marks a pass as pending; this binding uses only bit 0x1.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
