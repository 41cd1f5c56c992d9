/*
 * Fills the profile screen from a UserProfile view model. setViewModel stores the model, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock. If either bit is set, it copies the e-mail, full name and country name
 * into their views and hands a non-empty photo address to Glide for profileIV. The constructor
 * only casts and stores the other views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarovex.R;

import app.model2.UserProfile;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile's e-mail, full name, country and photo from the view model; the fragment
 * itself sets the birth date and gender.
 */
public class FragmentProfileBinding extends AbstractProfileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.shimmerFL, 1);
    sViewsWithIds.put(R.id.profileLayoutFL, 2);
    sViewsWithIds.put(R.id.profileIV, 3);
    sViewsWithIds.put(R.id.cameraIV, 4);
    sViewsWithIds.put(R.id.nameET, 5);
    sViewsWithIds.put(R.id.emailET, 6);
    sViewsWithIds.put(R.id.birthET, 7);
    sViewsWithIds.put(R.id.countryTV, 8);
    sViewsWithIds.put(R.id.maleBT, 9);
    sViewsWithIds.put(R.id.feMaleBT, 10);
    sViewsWithIds.put(R.id.changePasswordTV, 11);
    sViewsWithIds.put(R.id.editBT, 12);
  }

  private final ScrollView mboundView0;

  /**
   * Bit 0x1 is the view model, bit 0x2 the first full binding.
   */
  private long mDirtyFlags = -1L;

  public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
    // 13 slots: the ScrollView root at 0 and the twelve ids at 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[7]
        , (ImageView) bindings[4]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[8]
        , (AppCompatButton) bindings[12]
        , (AppCompatEditText) bindings[6]
        , (AppCompatButton) bindings[10]
        , (AppCompatButton) bindings[9]
        , (AppCompatEditText) bindings[5]
        , (CircleImageView) bindings[3]
        , (FrameLayout) bindings[2]
        , (ShimmerFrameLayout) bindings[1]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than adding to them, so a pending 0x1 bit is dropped; 0x2 alone
      // still passes the 0x3 mask in executeBindings, so every field is redrawn.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(UserProfile viewModel) {
    // Stored before the bit is set, so a pass triggered by this call reads the new model.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock means a bit set by another call after this point stays
      // in mDirtyFlags for the next pass instead of being lost.
      mDirtyFlags = 0L;
    }
    // Read once into a local, so the whole pass works from one model even if setViewModel swaps it
    // meanwhile.
    UserProfile viewModel = mViewModel;
    // 0x3 covers both bits: the initial -1L, a setViewModel (0x1) and an invalidateAll (0x2) each
    // lead to a full bind.
    if ((dirtyFlags & 0x3L) != 0) {
      String email = viewModel == null ? null : viewModel.email;
      String fullName = viewModel == null ? null : viewModel.fullName;
      // A null model or a null country both yield null, which shows as empty text.
      String countryName = viewModel == null || viewModel.country == null ? null : viewModel.country.countryName;
      String photo = viewModel == null ? null : viewModel.profileFile;
      emailET.setText(email);
      nameET.setText(fullName);
      countryTV.setText(countryName);
      // A null or empty photo skips Glide, so profileIV keeps whatever image it already shows.
      if (photo != null && !photo.isEmpty()) {
        Glide.with(profileIV.getContext()).load(photo).into(profileIV);
      }
    }
  }
}
