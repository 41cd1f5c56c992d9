/*
 * Finishes a sign-up whose email, password and device flag come in the fragment arguments. It
 * collects name, birth date, country and gender, then asks for an optional referral code before
 * posting the signup request. Birth date comes from a spinner picker capped 16 years before today;
 * gender comes from GenderDialog. Countries load page by page into a full-screen searchable
 * dialog, and terms or privacy pages open in another full-screen dialog. All replies arrive in
 * onApiResponse and are routed by their "url" field. The shared fields loadingCountries,
 * countryPage and countryAdapter hold the paging state, which is reset each time the country
 * picker opens and after a country is chosen.
 */
package app.auth.social;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.utils.GsonUtils;
import com.quarovex.utils.JsonBuilder;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import app.adapter.EventAdapter;
import app.dialog.GenderDialog;
import app.fragment.BaseFragment;
import app.model.country.Country;
import app.model.country.CountryList;
import app.model.item.Item;
import app.model.item.ItemList;
import app.model2.ProfileResponse;
import app.ui.adapter.AboutUsAdapter;
import app.ui.binding.FragmentCustomerInfoBinding;
import app.ui.filter.FilterAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class CustomerInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, EventAdapter.OnEndReachedListener, GenderDialog.GenderSelectionListener {

    private FragmentCustomerInfoBinding binding;
    private String email;
    private String password;


    private Dialog dialog;
    /**
     * When true, a non-empty referral code is refused in the referral dialog.
     */
    private boolean deviceExists;
    private boolean loadingCountries = false;
    private String referralCode;
    private EditText referralInput;
    /**
     * 0 means no gender chosen yet; validateSignUp rejects 0, and onGenderSelected treats 1 as
     * male and any other value as female.
     */
    private int gender;
    private int countryId;
    /**
     * Counts the country pages already received, which is also the page number of the next
     * request: 0 asks for the first page.
     */
    private int countryPage;
    private int termsMode;
    private RecyclerView termsList;
    private ArrayList<CountryList> countries = new ArrayList<>();
    private ArrayList<Item> pages = new ArrayList<>();
    private FilterAdapter countryAdapter;
    private RecyclerView countryList;

    private AlertDialog referralDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only once, so if the view is recreated on the same fragment
        // instance, the earlier views and their entered text are returned again.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, email and password stay null and deviceExists stays false, and
        // submitSignUp sends them that way.
        Bundle bundle = getArguments();
        if (bundle != null) {
            email = bundle.getString("email");
            password = bundle.getString("password");
            deviceExists = bundle.getBoolean("device_exists");
        }
        activity.hideKeyboard();
        setClickListeners();

    }

    private void setClickListeners() {
        getResources().getStringArray(R.array.gender);
        binding.termsConditionsText.setOnClickListener(this);
        binding.privacyPolicyText.setOnClickListener(this);
        binding.countryNameText.setOnClickListener(this);
        binding.signUpButton.setOnClickListener(this);
        binding.birthText.setOnClickListener(this);
        binding.genderText.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.birthTV:
                showBirthDatePicker();
                break;

            // Clears the paging state so each opening starts again from page 0 and gets a new
            // adapter. loadingCountries must be cleared too, or a flag left true after the last
            // page would block the request.
            case R.id.countryNameTV:
                loadingCountries = false;
                countryPage = 0;
                countryAdapter = null;
                loadCountries();
                break;

            case R.id.signUpBT:
                if (validateSignUp()) {
                    showReferralDialog();
                }
                break;

            case R.id.termsSConditionsTV:
                // The terms and privacy links send different page type values to the same
                // endpoint, and both replies open showTermsDialog.
                loadPages(6);
                break;

            case R.id.privacyPolicyTV:
                loadPages(5);
                break;

            case R.id.genderTV:
                showGenderDialog();
                break;
        }
    }

    private void showGenderDialog() {
        new GenderDialog(activity, this).show();
    }

    @Override
    public void onGenderSelected(int selectedGenderValue) {
        gender = selectedGenderValue;
        binding.genderText.setText(getString(selectedGenderValue == 1 ? R.string.male : R.string.female));
    }

    private void loadPages(int type) {
        activity.apiClient.sendRequest("api2/user/pages?type=" + type, null, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        long date = activity.getTimeMillisFromDate(dayOfMonth, monthOfYear, year);
        binding.birthText.setText(activity.formatTimestamp(date));
    }

    private void loadCountries() {
        // loadingCountries stays true while a request is in flight and also once the last page has
        // arrived, so end-of-list callbacks stop sending requests.
        if (!loadingCountries) {
            loadingCountries = true;
            activity.apiClient.sendRequest("api2/user/country-list?page=" + countryPage, null, this);
        }
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonResponse) {
        // super.onApiResponse runs first for every reply; any exception below, such as a missing
        // "url" or a parse failure, shows the connection error.
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonResponse);

        try {
            if (jsonResponse.getString("url").equalsIgnoreCase("api2/user/signup")) {

                if (jsonResponse.getInt("status") == 200) {

                    if (jsonResponse.has("message")) {
                        showToast(jsonResponse.getString("message"));
                    }

                    // The access token is set before the profile is saved. The distance unit is
                    // always stored as 1, and a null adsEnabled is treated as 0.
                    activity.apiClient.setAccessToken(jsonResponse.optString("access-token"));
                    ProfileResponse profileResponse = GsonUtils.fromJson(jsonResponse.toString(), ProfileResponse.class);
                    activity.saveUserProfile(profileResponse.detail);
                    activity.prefs.putInt("roleId", profileResponse.detail.roleId);
                    activity.prefs.putInt("distance_unit", 1);
                    activity.setEnabledFlag(profileResponse.adsEnabled != null ? profileResponse.adsEnabled : 0);
                    activity.setProfileComplete(true);
                    activity.goToIntro();
                } else {
                    showError(jsonResponse.getString("error"));
                }

            } else if (jsonResponse.getString("url").equalsIgnoreCase("api2/user/country-list")) {

                if (jsonResponse.getInt("status") == 200) {
                    // Trace with pageCount 3: the first reply clears the list, countryPage becomes
                    // 1, loadingCountries = 1 >= 3 is false, and the dialog opens. The second
                    // reply appends and notifies. The third makes countryPage 3, so the flag stays
                    // true and no more pages are requested.
                    if (countryPage == 0) countries.clear();
                    countryPage++;
                    CountryList country = GsonUtils.fromJson(jsonResponse.toString(), CountryList.class);
                    // Later pages go into the first page's list, which the open dialog's adapter shows.
                    if (countries.isEmpty()) countries.add(country); else countries.get(0).list.addAll(country.list);
                    JSONObject meta = jsonResponse.getJSONObject("_meta");
                    // A missing "pageCount" gives 0 from optInt, so the flag stays true after the
                    // first page. A non-200 status also leaves it true until the picker is
                    // reopened.
                    loadingCountries = countryPage >= meta.optInt("pageCount");
                    if (countryPage == 1) showCountryDialog(); else countryAdapter.notifyDataSetChanged();
                }

            } else if (jsonResponse.optString("url").equalsIgnoreCase("api2/user/pages")) {
                if (jsonResponse.optInt("status") == 200) {
                    pages.clear();
                    ItemList pageResponse = GsonUtils.fromJson(jsonResponse.toString(), ItemList.class);
                    pages.addAll(pageResponse.items);
                    showTermsDialog();
                }
            }
        } catch (Exception e) {
            showError(getString(R.string.problem_connecting_to_the_server));
        }

    }

    private void showCountryDialog() {
        // The dialog field is shared with showTermsDialog, so selectCountry dismisses whichever of
        // the two was created last.
        dialog = new Dialog(activity, R.style.DialogFullScreen);
        dialog.setContentView(R.layout.dialog_country);

        final ImageView backIV = dialog.findViewById(R.id.backIV);
        final EditText searchET = dialog.findViewById(R.id.searchET);
        countryList = dialog.findViewById(R.id.countryListRV);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        countryList.setLayoutManager(layoutManager);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(countryList.getContext(), layoutManager.getOrientation());
        dividerDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.view_shape));
        countryList.addItemDecoration(dividerDecoration);

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        searchET.addTextChangedListener(searchWatcher);
        setupCountryAdapter();
        dialog.show();
    }

    private void showTermsDialog() {
        dialog = new Dialog(activity, R.style.DialogFullScreen);
        dialog.setContentView(R.layout.dialog_terms_services);

        final ImageView backIV = dialog.findViewById(R.id.backIV);
        final TextView titleTV = dialog.findViewById(R.id.titleTV);
        termsList = dialog.findViewById(R.id.aboutUsRV);
        // An empty page list throws here, and the catch in onApiResponse turns that into the
        // connection-error message.
        titleTV.setText(pages.get(0).title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        termsList.setLayoutManager(layoutManager);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(termsList.getContext(), layoutManager.getOrientation());
        dividerDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.view_shape));
        termsList.addItemDecoration(dividerDecoration);
        setupTermsList();

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setupTermsList() {
        AboutUsAdapter adapter = new AboutUsAdapter(pages, termsMode);
        termsList.setAdapter(adapter);
    }

    /**
     * Filtering runs only while a country adapter exists; selectCountry and reopening the picker
     * set it to null.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (countryAdapter != null)
                countryAdapter.createFilter().filter(s);
        }
    };

    /**
     * Stores the chosen id and name, resets the paging state so the next opening reloads from page
     * 0, then closes the dialog.
     */
    public void selectCountry(Country model) {
        countryId = model.id;
        binding.countryNameText.setText(model.countryName);
        loadingCountries = false;
        countryPage = 0;
        countryAdapter = null;
        dialog.dismiss();
    }

    /**
     * Checks run in this order: name, birth date, country text, gender. Only the first failure is
     * shown; the country check reads the text field, not countryId.
     */
    private boolean validateSignUp() {
        if (activity.isTextEmpty(binding.nameEdit)) {
            showError(getString(R.string.please_enter_name));
        } else if (activity.isTextEmpty(binding.birthText)) {
            showError(getString(R.string.pleae_enter_dob));
        } else if (activity.isTextEmpty(binding.countryNameText)) {
            showError(getString(R.string.please_enter_country));
        } else if (gender == 0) {
            showError(getString(R.string.please_select_gender));
        } else {
            return true;
        }
        return false;
    }

    private void showReferralDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.dialog_invitaion_code, null);
        builder.setView(sheetView);
        referralInput = sheetView.findViewById(R.id.referralET);
        Button noBT = sheetView.findViewById(R.id.noBT);
        Button yesBT = sheetView.findViewById(R.id.yesBT);
        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code keeps the dialog open with an error. A code on a device where
                // deviceExists is true shows an error and closes the dialog without signing up.
                if (!activity.getEditTextValue(referralInput).isEmpty()) {
                    if (!deviceExists) {
                        referralCode = activity.getEditTextValue(referralInput);
                        submitSignUp();
                    } else {
                        showError(getString(R.string.this_device_have_already_genrated_referral_code));
                    }
                    referralDialog.dismiss();
                } else {
                    showError(getString(R.string.please_enter_referral_code));
                }
            }
        });
        noBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code makes submitSignUp leave out "user_code".
                referralCode = "";
                submitSignUp();
                referralDialog.dismiss();
            }
        });
        referralDialog = builder.create();
        referralDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        referralDialog.show();
    }

    private void submitSignUp() {
        // Falls back to the Android ID when no "device_token" preference is stored.
        String deviceToken = activity.prefs.getString("device_token", activity.getAndroidId());

        JsonBuilder userForm = new JsonBuilder();
        userForm.put("full_name", activity.getEditTextValue(binding.nameEdit));
        userForm.put("email", email);
        userForm.put("password", password);
        userForm.put("gender", gender);
        userForm.put("country", countryId);
        if (referralCode != null && !referralCode.isEmpty()) {
            userForm.put("user_code", referralCode);
        }
        // The birth text is converted from dd/MMM/yyyy to yyyy-MM-dd, e.g. "05/Mar/2000" becomes
        // "2000-03-05".
        userForm.put("date_of_birth", activity.convertDateFormat(activity.getTrimmedText(binding.birthText), "dd/MMM/yyyy", "yyyy-MM-dd"));

        JsonBuilder loginForm = new JsonBuilder();
        loginForm.put("device_name", "Android");
        loginForm.put("device_token", deviceToken);
        loginForm.put("device_type", "1");

        JsonBuilder userDevice = new JsonBuilder();
        userDevice.put("device_id", activity.getAndroidId());

        // The body nests three objects under the keys "User", "LoginForm" and "UserDevice"; the
        // reply is handled by the signup branch of onApiResponse.
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("User", userForm.toJson());
        jsonBuilder.put("LoginForm", loginForm.toJson());
        jsonBuilder.put("UserDevice", userDevice.toJson());
        activity.apiClient.postJson("api2/user/signup", jsonBuilder.toJson().toString(), this);
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        // Called when the list end is reached; loadCountries ignores it while a page is loading or
        // after the last page.
        loadCountries();
    }

    private void setupCountryAdapter() {
        if (countryAdapter == null) {
            // The adapter is built over the first page's list, and later pages are appended to
            // that same list, so notifyDataSetChanged shows them. The adapter is created only once
            // per opening.
            countryAdapter = new FilterAdapter(countries.get(0).list, this, null);
            countryAdapter.setEndReachedListener(this);
            countryList.setAdapter(countryAdapter);
        }
    }

    private void showDatePicker(int mDay, int mMonth, int mYear, int themeResId) {
        // Picker dates are set 16 years before the given year
        mYear = mYear - 16;
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
        builder.context(activity);
        builder.callback(this);
        builder.spinnerTheme(themeResId);
        builder.showTitle(true);
        builder.defaultDate(mYear, mMonth, mDay);
        builder.maxDate(mYear, mMonth, mDay);
        // Month indexes are zero-based, as in Calendar.MONTH, so the minimum is day 1 of the first
        // month of year 1.
        builder.minDate(1, 0, 1);
        builder.build().show();
    }

    private void showBirthDatePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);
        // Takes today's day, month and year from the default time zone; showDatePicker then moves
        // the year back.
        showDatePicker(mDay, mMonth, mYear, R.style.DatePickerSpinner);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, CustomerInfoFragment.class.getSimpleName(), CustomerInfoFragment.class.getSimpleName());
    }
}
