/*
 * Shows the user's profile, lets them edit name, birth date, gender, country and picture, and
 * posts the edits back. onViewCreated wires the click listeners and requests the profile. Every
 * server reply arrives in onApiResponse, which routes on the body's "url" field to fill the
 * binding, refresh it after an update, or page in countries for the picker dialog. The Edit button
 * toggles between read-only and edit mode, and leaving edit mode calls saveProfile. Country paging
 * shares countryPage, countryLoading, countries and countryAdapter across fetchCountries,
 * onApiResponse, setupCountryList and onCountrySelected, and these are reset each time a new
 * picker is started.
 */
package app.ui.more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import app.adapter.EventAdapter;
import app.auth.social.ChangePasswordFragment;
import app.fragment.BaseFragment;
import app.model.country.Country;
import app.model.country.CountryList;
import app.model2.ProfileResponse;
import app.model2.UserProfile;
import app.network.http.request.RequestParams;
import app.ui.binding.AbstractProfileBinding;
import app.ui.filter.FilterAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as the date-picker callback, the permission callback and the end-of-list listener that
 * pulls further country pages.
 */
public class ProfileFragment extends BaseFragment implements com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener,
        BaseActivity.PermissionCallback, EventAdapter.OnEndReachedListener {

    /**
     * onClick always sets editing and readOnly to opposite values; readOnly starts true, so the
     * first Edit tap enters edit mode.
     */
    private boolean editing;
    private boolean readOnly = true;
    /**
     * 1 is male and 2 is female; it stays 0 until a profile loads or a gender button is tapped,
     * and it is sent as User[gender].
     */
    private int gender;
    /**
     * Stays null until a country is picked; saveProfile sends it whatever its value.
     */
    private Integer countryId;
    /**
     * Set only by an image picked with request id 7383; until then saveProfile tries to attach
     * null.
     */
    private File profileImage;

    private Dialog countryDialog;
    private FilterAdapter countryAdapter;
    private RecyclerView countryList;
    /**
     * True while a page request is in flight and also once the last page has arrived, so
     * fetchCountries sends nothing in either case.
     */
    private boolean countryLoading = false;
    /**
     * Index of the next page to request, starting at 0; it is advanced only by a successful reply.
     */
    private int countryPage = 0;
    /**
     * Holds at most one CountryList, the first page's, whose list grows as later pages arrive.
     */
    private ArrayList<CountryList> countries = new ArrayList<>();

    private AbstractProfileBinding binding;
    private ProfileResponse profile;

    // ================= LIFECYCLE =================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.profile_vcard), false);
        // The binding is inflated only once, so a recreated view reuses the same root and whatever
        // it already shows.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        }
        return binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();
        binding.shimmerFL.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, ProfileFragment.class.getSimpleName(), ProfileFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        // The shimmer runs until a profile reply or a permission callback stops it.
        binding.shimmerFL.startShimmerAnimation();
    }

    // ================= UI =================
    private void setupClickListeners() {
        binding.cameraIV.setOnClickListener(this);
        binding.editBT.setOnClickListener(this);
        // Birth date and country start with no listener; setEditMode attaches them only while
        // editing.
        binding.birthET.setOnClickListener(null);
        binding.countryTV.setOnClickListener(null);
        // The profile is requested only when the fragment is attached and visible; otherwise no
        // request is sent from here.
        if (isAdded() && isVisible()) {
            fetchProfile();
        }
    }

    /**
     * Puts both gender buttons in the unselected look; callers then highlight the chosen one.
     */
    private void resetGenderButtons() {
        binding.feMaleBT.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.edit_selector));
        binding.feMaleBT.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unselected_female, 0, 0, 0);
        binding.feMaleBT.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.LightGrey));
        binding.maleBT.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.edit_selector));
        binding.maleBT.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unselected_male, 0, 0, 0);
        binding.maleBT.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.LightGrey));
    }

    private void checkStoragePermission() {
        if (!isAdded()) return;
        // When the call returns true, the image options dialog opens with code 7383, the code
        // onImagePicked acts on. Otherwise the outcome arrives later through onPermissionGranted,
        // which calls this method again.
        if (activity.requestPermissionsWithCallback(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 125, this)) {
            showOptionsDialog(7383, false, true);
        }
    }

    private void setupCountryList() {
        if (countryAdapter == null) {
            // The adapter is built once, on the first page's list, which later pages join. It is
            // rebuilt only after countryAdapter is set to null on a selection or a country tap. countries must hold
            // at least one entry here, which a successful country-list response ensures.
            countryAdapter = new FilterAdapter(countries.get(0).list, this);
            countryAdapter.setEndReachedListener(this);
            countryList.setAdapter(countryAdapter);
        }
    }

    /**
     * Copies the server's gender into the field as well as onto the buttons, so saving without a
     * tap resends the same value.
     */
    private void applyProfile(UserProfile userProfile) {
        resetGenderButtons();
        // Gender 1 selects the male button (maleBT) and 2 the female one (feMaleBT). Any other
        // value leaves both unselected after the reset above.
        if (userProfile.gender == 1) {
            binding.maleBT.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.gender_selector));
            binding.maleBT.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_selected_male, 0, 0, 0);
            binding.maleBT.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.Black));
        } else if (userProfile.gender == 2) {
            binding.feMaleBT.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.gender_selector));
            binding.feMaleBT.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_female_pink, 0, 0, 0);
            binding.feMaleBT.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.Black));
        }
        gender = userProfile.gender;
        try {
            // Server dates are "yyyy-MM-dd" and are shown as "dd/MMM/yyyy", e.g. 1990-05-17
            // becomes 17/May/1990. saveProfile reverses this, so the two patterns must stay
            // matched. On a parse failure the text is cleared.
            binding.birthET.setText(activity.convertDateFormat(userProfile.dateOfBirth, "yyyy-MM-dd", "dd/MMM/yyyy"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Name and birth-date enablement follow editing, but the camera icon is always shown and the
     * gender buttons always get listeners here; when edit mode is left, onClick hides and detaches
     * them after this call.
     */
    private void setEditMode() {
        binding.cameraIV.setVisibility(View.VISIBLE);
        binding.nameET.setEnabled(editing);
        binding.birthET.setEnabled(editing);
        binding.maleBT.setOnClickListener(this);
        binding.feMaleBT.setOnClickListener(this);
        // In edit mode the fields turn black and the country, birth-date and change-password views
        // become tappable. Otherwise they are greyed and their listeners are removed.
        if (editing) {
            binding.countryTV.setTextColor(this.getResources().getColor(R.color.Black));
            binding.birthET.setTextColor(this.getResources().getColor(R.color.Black));
            binding.emailET.setTextColor(this.getResources().getColor(R.color.Black));
            binding.countryTV.setOnClickListener(this);
            binding.birthET.setOnClickListener(this);
            binding.changePasswordTV.setOnClickListener(this);
        } else {
            binding.countryTV.setTextColor(this.getResources().getColor(R.color.light_profile_text));
            binding.birthET.setTextColor(this.getResources().getColor(R.color.light_profile_text));
            binding.emailET.setTextColor(this.getResources().getColor(R.color.light_profile_text));
            binding.countryTV.setOnClickListener(null);
            binding.birthET.setOnClickListener(null);
            binding.changePasswordTV.setOnClickListener(null);
        }
    }

    /**
     * Builds a new full-screen dialog on each call and points countryList at its RecyclerView
     * before setupCountryList attaches the adapter.
     */
    private void showCountryDialog() {
        countryDialog = new Dialog(activity, R.style.DialogFullScreen);
        countryDialog.setContentView(R.layout.dialog_country);
        ImageView backButton = countryDialog.findViewById(R.id.backIV);
        EditText searchEditText = countryDialog.findViewById(R.id.searchET);
        countryList = countryDialog.findViewById(R.id.countryListRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        countryList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(countryList.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.view_shape));
        countryList.addItemDecoration(dividerItemDecoration);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryDialog.dismiss();
            }
        });
        // Typing filters the adapter's entries through searchWatcher.
        searchEditText.addTextChangedListener(searchWatcher);
        setupCountryList();
        countryDialog.show();
    }

    /**
     * Resets the paging state and drops the adapter, so the next picker starts at page 0 with a
     * new adapter.
     */
    public void onCountrySelected(Country country) {
        this.countryId = country.id;
        binding.countryTV.setText(country.countryName);
        countryLoading = false;
        countryPage = 0;
        countryAdapter = null;
        countryDialog.dismiss();
    }

    @Override
    public void onImagePicked(Uri imageUri, int requestId) {
        super.onImagePicked(imageUri, requestId);

        // Only request id 7383 (the options dialog's code) updates the avatar and the file that will be uploaded.
        if (requestId == 7383) {
            com.bumptech.glide.Glide.with(activity)
                    .load(imageUri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(binding.profileIV);

            // The file is built from the Uri's path and is uploaded by the next saveProfile.
            profileImage = new File(imageUri.getPath());
        }
    }

    // Date picked in the spinner date picker dialog
    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picked day, month and year become milliseconds and then display text; saveProfile
        // reads this text back with the "dd/MMM/yyyy" pattern, so formatTimestamp's output has to
        // match it.
        binding.birthET.setText(activity.formatTimestamp(activity.getTimeMillisFromDate(dayOfMonth, monthOfYear, year)));
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Responses are dispatched by the "url" field in the body, not by an argument. A
            // missing field throws and is swallowed below, so nothing on screen changes.
            if (response.getString("url").equalsIgnoreCase("api2/user/profile")) {
                // Success is judged by the "status" field in the body, not by isSuccess.
                if (response.getInt("status") == 200) {
                    // The whole body is parsed, and its detail object feeds both the bindings and
                    // applyProfile.
                    profile = GsonUtils.fromJson(response.toString(), ProfileResponse.class);
                    binding.setViewModel(profile.detail);
                    // Pending bindings are applied at once, so the bound values are in place
                    // before applyProfile sets the gender buttons and birth text.
                    binding.executePendingBindings();
                    applyProfile(profile.detail);
                    binding.shimmerFL.stopShimmerAnimation();
                } else {
                    binding.shimmerFL.stopShimmerAnimation();
                    showError(response.optString("error"));
                }
            } else if (response.getString("url").equalsIgnoreCase("api2/user/update")) {
                // A successful update redraws the screen from the returned profile. A failure
                // shows the error and leaves the edited values on screen.
                if (response.getInt("status") == 200) {
                    profile = GsonUtils.fromJson(response.toString(), ProfileResponse.class);
                    binding.setViewModel(profile.detail);
                    binding.executePendingBindings();
                    applyProfile(profile.detail);
                } else {
                    showError(response.optString("error"));
                }
            } else if (response.getString("url").equalsIgnoreCase("api2/user/country-list")) {
                if (response.getInt("status") == 200) {
                    // A reply to page 0 drops the countries from any earlier picker session.
                    if (countryPage == 0) countries.clear();
                    countryPage++;
                    CountryList list = GsonUtils.fromJson(response.toString(), CountryList.class);
                    // Later pages go into the first page's list, which the open dialog's adapter shows.
                    if (countries.isEmpty()) countries.add(list); else countries.get(0).list.addAll(list.list);
                    JSONObject meta = response.getJSONObject("_meta");
                    // Paging stops once the pages received reach pageCount. With pageCount 3, the
                    // third reply makes countryPage 3 and countryLoading true, so later
                    // onEndReached calls do nothing. A missing pageCount reads as 0 and stops
                    // after one page.
                    countryLoading = countryPage >= meta.optInt("pageCount");
                    // The first page opens the dialog; later pages refresh its list.
                    if (countryPage == 1) showCountryDialog(); else countryAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Runs for both request codes, 101 and 125, and goes back through the storage check, which
        // opens the picker once that check passes.
        binding.shimmerFL.stopShimmerAnimation();
        checkStoragePermission();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        binding.shimmerFL.stopShimmerAnimation();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.changePasswordTV:
                activity.replaceFragment(new ChangePasswordFragment());
                break;
            case R.id.cameraIV:
                // The camera tap asks for camera and storage under code 101; only a true result
                // goes on to the storage check.
                if (activity.requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101, this)) {
                    checkStoragePermission();
                }
                break;
            case R.id.maleBT:
                gender = 1;
                resetGenderButtons();
                binding.maleBT.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.gender_selector));
                binding.maleBT.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_selected_male, 0, 0, 0);
                binding.maleBT.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.Black));
                break;
            case R.id.feMaleBT:
                gender = 2;
                resetGenderButtons();
                binding.feMaleBT.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.gender_selector));
                binding.feMaleBT.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_female_pink, 0, 0, 0);
                binding.feMaleBT.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.Black));
                break;
            case R.id.editBT:
                // Entering edit mode relabels the button as done and enables the fields.
                if (readOnly) {
                    readOnly = false;
                    binding.editBT.setText(getString(R.string.done));
                    binding.editBT.setBackground(activity.getResources().getDrawable(R.drawable.green_btn_selector));
                    editing = true;
                    setEditMode();
                } else {
                    readOnly = true;
                    editing = false;
                    binding.editBT.setText(getString(R.string.edit));
                    binding.editBT.setBackground(activity.getResources().getDrawable(R.drawable.edit_btn_selector));
                    setEditMode();
                    binding.cameraIV.setVisibility(View.GONE);
                    binding.maleBT.setOnClickListener(null);
                    binding.feMaleBT.setOnClickListener(null);
                    binding.birthET.setOnClickListener(null);
                    binding.countryTV.setOnClickListener(null);
                    saveProfile();
                }
                break;
            case R.id.countryTV:
                // Paging is reset before page 0 is requested; the dialog opens only when that
                // first reply arrives.
                countryLoading = false;
                countryPage = 0;
                countryAdapter = null;
                fetchCountries();
                break;
            case R.id.birthET:
                // The picker is seeded from today's date in the default time zone, and
                // showBirthDatePicker moves it back 16 years.
                Calendar now = Calendar.getInstance(TimeZone.getDefault());
                showBirthDatePicker(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), now.get(Calendar.YEAR), R.style.DatePickerSpinner);
                break;
        }
    }

    /**
     * Filters the current country adapter with each change to the search text; with no adapter the
     * text is ignored.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (countryAdapter != null) countryAdapter.createFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    @Override
    public void onEndReached(EventAdapter adapter) {
        fetchCountries();
    }

    /**
     * The default and the maximum date are the given day and month 16 years earlier, so in year N
     * the latest choice is the same day in year N-16. The month is 0-based, as Calendar supplies
     * it. The minimum is 1 January of year 1.
     */
    private void showBirthDatePicker(int day, int monthOfYear, int year, int theme) {
        final int maxPossibleDOBYear = (year - 16);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
        builder.context(activity);
        builder.callback(this);
        builder.spinnerTheme(theme);
        builder.showTitle(true);
        builder.defaultDate(maxPossibleDOBYear, monthOfYear, day);
        builder.maxDate(maxPossibleDOBYear, monthOfYear, day);
        builder.minDate(1, 0, 1);
        builder.build().show();
    }

    private void saveProfile() {
        // Name and email come from their fields, gender and country from the fields set by taps,
        // and the birth text is converted back to "yyyy-MM-dd" for the server. User[state_id] is
        // always sent as 4.
        RequestParams params = new RequestParams();
        params.putString("User[full_name]", activity.getEditTextValue(binding.nameET));
        params.putString("User[email]", activity.getEditTextValue(binding.emailET));
        params.putInt("User[state_id]", 4);
        params.putString("User[date_of_birth]", activity.convertDateFormat(activity.getTrimmedText(binding.birthET), "dd/MMM/yyyy", "yyyy-MM-dd"));
        params.put("User[country]", countryId);
        params.putInt("User[gender]", gender);
        // Any exception from attaching the image is swallowed, so the update is still sent,
        // without a file.
        try {
            params.putFile("User[profile_file]", profileImage);
        } catch (Exception ignored) {
        }
        // The device time zone ID goes in the query string; onApiResponse matches the reply by the
        // body's "api2/user/update" url.
        activity.apiClient.sendRequest("api2/user/update?timezone=" + TimeZone.getDefault().getID(), params, this);
    }

    private void fetchProfile() {
        activity.apiClient.sendRequest("api2/user/profile", null, this);
    }

    private void fetchCountries() {
        // The flag is set before sending, so repeated end-of-list calls cannot request the same
        // page twice.
        if (!countryLoading) {
            countryLoading = true;
            activity.apiClient.sendRequest("api2/user/country-list?page=" + countryPage, null, this);
        }
    }
}
