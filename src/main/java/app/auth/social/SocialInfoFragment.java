/*
 * Completes a social sign-in by gathering name, birth date, gender and country, then posting them
 * to social-login. onViewCreated reads the provider's data from the arguments and setupViews wires
 * every clickable label to onClick. onClick opens the matching picker, starts country paging or
 * asks for a page of text. Sign-up runs validateForm and then the referral dialog, and either of
 * that dialog's buttons sends socialLogin. Every reply lands in onApiResponse, which routes on the
 * echoed url. Country paging shares countries, countryPage, isLoading and countryAdapter, and the
 * country and text dialogs share the single dialog field.
 */
package app.auth.social;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.utils.GsonUtils;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import app.ui.binding.FragmentSocialInfoBinding;
import app.adapter.EventAdapter;
import app.ui.filter.FilterAdapter;
import app.ui.adapter.AboutUsAdapter;
import app.dialog.GenderDialog;
import app.fragment.BaseFragment;
import app.model.country.Country;
import app.model.country.CountryList;
import app.model.item.Item;
import app.model.item.ItemList;
import app.model2.ProfileResponse;
import app.network.http.request.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Collects the fields a social sign-in lacks (birth date, gender, country), then asks for an
 * optional referral code before sending social-login. Network replies for every request come back
 * through onApiResponse.
 */
public class SocialInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, EventAdapter.OnEndReachedListener, GenderDialog.GenderSelectionListener {
    /**
     * Kept as a field so the yes and no handlers, built before create() runs, can dismiss it.
     */
    private AlertDialog inviteDialog;
    private String userId;
    private String deviceToken;
    private String  email;
    private String  fullName;
    private Integer provider;
    private String  profilePicUrl;
    private EditText referralInput;
    /**
     * Handed unchanged to AboutUsAdapter whenever the text dialog is built.
     */
    private int     termsMode;
    /**
     * Set by onCountrySelected and sent as User[country].
     */
    private int     countryId;
    /**
     * 0 means nothing chosen yet, which validateForm rejects; onGenderSelected stores the id the
     * gender dialog reports.
     */
    private int     gender;
    private RecyclerView  countryListView;
    /**
     * Counts country pages received so far and is also the page number of the next request: the
     * first request asks for page=0, and once that reply arrives it becomes 1, so the next request
     * asks for page=1; 0 also tells onApiResponse to start a fresh list.
     */
    private int countryPage;
    /**
     * Whichever full-screen dialog opened last, country or text; back buttons and
     * onCountrySelected dismiss it through this field.
     */
    private Dialog dialog;
    private RecyclerView termsListView;
    private boolean isLoading = false;
    /**
     * Holds at most one CountryList, the first page's, whose inner list grows as later pages
     * arrive.
     */
    private ArrayList<CountryList> countries = new ArrayList<>();
    private FilterAdapter     countryAdapter;
    private ArrayList<Item>    terms   = new ArrayList<>();
    private FragmentSocialInfoBinding binding;
    /**
     * When true, the referral dialog's yes button shows an error instead of logging in.
     */
    private boolean           referralGenerated;
    /**
     * Referral code sent as User[user_code]; the no button sets it to empty.
     */
    private String            userCode;


    /**
     * day, month and year are today's values. Only year is shifted, so both dates given to the
     * builder fall on today's day and month, 16 years back.
     */
    private void showDatePicker(int day, int month, int year, int themeResId) {
        // Default and latest selectable date lie 16 years back
        year -= 16;
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
        builder.context(activity);
        builder.callback(this);
        builder.spinnerTheme(themeResId);
        builder.showTitle(true);
        builder.defaultDate(year, month, day);
        builder.maxDate(year, month, day);
        // Months are zero-based here, as in Calendar.MONTH, so the earliest date is 1 January of
        // year 1; e.g. today 15 March 2024 gives default and max 15 March 2008.
        builder.minDate(1, 0, 1);
        builder.build().show();
    }

    /**
     * isLoading stops overlapping page requests. onApiResponse sets it back to "no more pages
     * remain", so once the last page arrives it stays true and onEndReached does nothing.
     */
    private void loadCountries() {
        if (!isLoading) {
            isLoading = true;
            // Sent through activity.apiClient with this fragment as listener, so the page arrives
            // in onApiResponse.
            activity.apiClient.sendRequest("api2/user/country-list?page=" + countryPage, null, this);
        }
    }

    /**
     * Builds the login request from the form, the sign-in arguments and device details; the reply
     * is handled in the social-login branch of onApiResponse.
     */
    private void socialLogin() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("User[full_name]", activity.getEditTextValue(binding.nameInput));
        requestParams.put("User[email]", email);
        requestParams.put("User[userId]", userId);
        requestParams.put("User[provider]", provider);
        requestParams.put("User[contact_no]", "");
        requestParams.put("User[gender]", gender);
        requestParams.put("User[country]", countryId);
        // A null or empty code both go out as an empty string, so the key is always present.
        if (userCode==null || userCode.isEmpty()){
            requestParams.put("User[user_code]", "");
        }else {
            requestParams.put("User[user_code]", userCode);
        }
        // Expects the birth label in dd/MMM/yyyy form; for example 05/Mar/2008 is sent as
        // 2008-03-05.
        requestParams.put("User[date_of_birth]", activity.convertDateFormat(activity.getTrimmedText(binding.birthLabel), "dd/MMM/yyyy", "yyyy-MM-dd"));
        // The picture url is added only when the arguments carried a non-empty one.
        if (profilePicUrl != null && profilePicUrl.length() > 0)
            requestParams.put("img_url", profilePicUrl);
        requestParams.put("UserDevice[device_id]", activity.getAndroidId());
        requestParams.put("LoginForm[device_token]", deviceToken);
        requestParams.put("LoginForm[device_type]", "1");
        requestParams.put("LoginForm[device_name]", Build.MODEL);
        // Uses the fragment's apiClient rather than the activity's, still with this fragment as
        // listener.
        apiClient.sendRequest("api2/user/social-login", requestParams, this);
    }

    private void loadPage(int pageId) {
        activity.apiClient.sendRequest("api2/user/pages?type=" + pageId, null, this);
    }

    /**
     * Must run after the arguments are read, since it prefills the name from fullName; the device
     * token falls back to the Android id when none is stored.
     */
    private void setupViews() {
        binding.nameInput.setText(fullName);
        deviceToken = activity.prefs.getString("device_token", activity.getAndroidId());
        String[] genders = getResources().getStringArray(R.array.gender);
        binding.termsConditionsLabel.setOnClickListener(this);
        binding.privacyPolicyLabel.setOnClickListener(this);
        binding.countryNameLabel.setOnClickListener(this);
        binding.signUpButton.setOnClickListener(this);
        binding.birthLabel.setOnClickListener(this);
        binding.genderLabel.setOnClickListener(this);
    }
    /**
     * Yes needs a non-empty code and no sends none; both paths call socialLogin before dismissing.
     */
    private void showReferralDialog() {
        AlertDialog.Builder inviteDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater      inflater            = LayoutInflater.from(activity);
        View                dialogView          = inflater.inflate(R.layout.dialog_invitaion_code, null);
        inviteDialogBuilder.setView(dialogView);
        referralInput = dialogView.findViewById(R.id.referralET);
        Button noBtn  = dialogView.findViewById(R.id.noBT);
        Button yesBT  = dialogView.findViewById(R.id.yesBT);
        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field keeps the dialog open and shows an error, so nothing is sent.
                if (!activity.getEditTextValue(referralInput).isEmpty()) {
                    if (!referralGenerated) {
                        userCode = activity.getEditTextValue(referralInput);
                        socialLogin();
                    } else {
                        // The dialog still closes below, but no login request is sent on this
                        // path.
                        showError(getString(R.string.this_device_have_already_genrated_referral_code));
                    }
                    inviteDialog.dismiss();
                } else
                    showError(getString(R.string.please_enter_referral_code));

            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userCode = "";
                socialLogin();
                inviteDialog.dismiss();
            }
        });
        inviteDialog = inviteDialogBuilder.create();
        inviteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inviteDialog.show();
    }

    /**
     * Checks run in order name, birth date, gender, country; only the first failure is shown, and
     * true means all passed.
     */
    private boolean validateForm() {
        String message = null;
        if (activity.isTextEmpty(binding.nameInput))
            message = getString(R.string.please_enter_name);
        else if (activity.isTextEmpty(binding.birthLabel))
            message = getString(R.string.pleae_enter_dob);
        else if (gender == 0)
            message = getString(R.string.please_select_gender);
        else if (activity.isTextEmpty(binding.countryNameLabel))
            message = getString(R.string.please_enter_country);
        if (message != null)
            showError(message);
        return message == null;
    }

    private void showBirthDatePicker() {
        // Reads today in the device's default time zone, the base for the 16-years-back limit.
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        final int      mDay     = calendar.get(Calendar.DAY_OF_MONTH);
        final int      mMonth   = calendar.get(Calendar.MONTH);
        final int      mYear    = calendar.get(Calendar.YEAR);
        showDatePicker(mDay, mMonth, mYear, R.style.DatePickerSpinner);
    }

    private void setupCountryAdapter() {
        // Built once per country session; onCountrySelected and the country click reset it to null
        // so the next listing gets a fresh adapter.
        if (countryAdapter == null) {
            // Passes the first page's list, the one later pages are appended to in onApiResponse.
            countryAdapter = new FilterAdapter(countries.get(0).list, null, this);
            countryAdapter.setEndReachedListener(this);
            countryListView.setAdapter(countryAdapter);
        }
    }

    private void setupTermsAdapter() {
        AboutUsAdapter adapter = new AboutUsAdapter(terms, termsMode);
        termsListView.setAdapter(adapter);
    }

    /**
     * Opened from onApiResponse when the first country page arrives; the adapter exists before the
     * dialog shows.
     */
    private void showCountryDialog() {
        dialog = new Dialog(activity, R.style.DialogFullScreen);
        dialog.setContentView(R.layout.dialog_country);
        ImageView backButton = dialog.findViewById(R.id.backIV);
        EditText  searchBar  = dialog.findViewById(R.id.searchET);
        countryListView = dialog.findViewById(R.id.countryListRV);
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        countryListView.setLayoutManager(linearLayout);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(countryListView.getContext(), linearLayout.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.view_shape));
        countryListView.addItemDecoration(dividerItemDecoration);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Typing filters the adapter the dialog shows, via searchWatcher.
        searchBar.addTextChangedListener(searchWatcher);
        setupCountryAdapter();
        dialog.show();
    }

    /**
     * Titles the dialog from the first item. An empty reply makes get(0) throw, which the catch in
     * onApiResponse reports as an error, so no dialog appears.
     */
    private void showTermsDialog() {
        dialog = new Dialog(activity, R.style.DialogFullScreen);
        dialog.setContentView(R.layout.dialog_terms_services);
        ImageView backButton = dialog.findViewById(R.id.backIV);
        TextView  title      = dialog.findViewById(R.id.titleTV);
        termsListView = dialog.findViewById(R.id.aboutUsRV);
        title.setText(terms.get(0).title);
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        termsListView.setLayoutManager(linearLayout);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(termsListView.getContext(), linearLayout.getOrientation());
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.view_shape)));
        termsListView.addItemDecoration(dividerItemDecoration);
        setupTermsAdapter();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only onTextChanged acts: each change filters the country adapter, and typing before an
     * adapter exists is ignored.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (countryAdapter != null)
                countryAdapter.createFilter().filter(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Resets paging and drops the adapter so the next country click reloads from page 0, then
     * closes the country dialog held in dialog.
     */
    public void onCountrySelected(Country country) {
        countryId = country.id;
        binding.countryNameLabel.setText(country.countryName);
        isLoading = false;
        countryPage = 0;
        countryAdapter = null;
        dialog.dismiss();
    }

    @Override
    public void onGenderSelected(int genderId) {
        gender = genderId;
        // Id 1 shows the male label and any other id the female one.
        binding.genderLabel.setText(getString(genderId == 1 ? R.string.male : R.string.female));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Converts the picked day, month and year to milliseconds and writes the formatted text to
        // the birth label, which validateForm and socialLogin read back.
        final long date = activity.getTimeMillisFromDate(dayOfMonth, monthOfYear, year);
        binding.birthLabel.setText(activity.formatTimestamp(date));
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        // The base class sees each reply first; the routing below runs afterwards.
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Replies are routed by their echoed url. getString and getInt throw on a missing key,
            // and the catch then shows an error in place of the reply.
            if (response.getString("url").equalsIgnoreCase("api2/user/social-login")) {
                // Only status 200 logs in; any other status shows the reply's error text.
                if (response.getInt("status") == 200) {
                    if (response.has("message"))
                        showError(response.getString("message"));
                    // A missing access-token key gives an empty string rather than an exception.
                    activity.apiClient.setAccessToken(response.optString("access-token"));
                    // The whole reply is parsed again as a ProfileResponse to save the profile and
                    // role.
                    ProfileResponse user = GsonUtils.fromJson(response.toString(), ProfileResponse.class);
                    activity.saveUserProfile(user.detail);
                    activity.prefs.putInt("roleId", user.detail.roleId);
                    Toast.makeText(activity, getString(R.string.signup_successfully), Toast.LENGTH_SHORT).show();
                    activity.prefs.putInt("distance_unit", 1);
                    // A missing ads flag counts as 0.
                    activity.setEnabledFlag(user.adsEnabled != null ? user.adsEnabled :0);
                    activity.setLoggedIn(true);
                    activity.goToIntro();
                } else
                    showError(response.getString("error"));
            } else if (response.getString("url").equalsIgnoreCase("api2/user/country-list")) {
                if (response.getInt("status") == 200) {
                    // countryPage 0 marks a fresh listing, so leftovers from an earlier one are
                    // dropped before this page is stored.
                    if (countryPage == 0)
                        countries.clear();
                    countryPage++;
                    CountryList list = GsonUtils.fromJson(response.toString(), CountryList.class);
                    // Later pages go into the first page's list, which the open dialog's adapter shows.
                    if (countries.isEmpty()) countries.add(list); else countries.get(0).list.addAll(list.list);
                    // A reply without _meta throws here and ends in the error message.
                    JSONObject meta = response.getJSONObject("_meta");
                    // With pageCount 3, isLoading becomes false after pages 1 and 2 and true after
                    // page 3; if pageCount is absent optInt gives 0, so one page ends paging.
                    isLoading = countryPage >= meta.optInt("pageCount");
                    // The first page opens the dialog; later pages only refresh the adapter
                    // already showing the shared list.
                    if (countryPage == 1) showCountryDialog(); else countryAdapter.notifyDataSetChanged();
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/user/pages")) {
                if (response.optInt("status") == 200) {
                    // Each reply replaces the earlier text items rather than adding to them.
                    terms.clear();
                    ItemList list = GsonUtils.fromJson(response.toString(), ItemList.class);
                    terms.addAll(list.items);
                    showTermsDialog();
                }
            }
        } catch (Exception e) {
            showError(getString(R.string.problem_connecting_to_the_server));
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.signUpBT:
                if (validateForm()) {
                    showReferralDialog();
                }
                break;
            case R.id.birthTV:
                showBirthDatePicker();
                break;
            case R.id.genderTV:
                new GenderDialog(activity, this).show();
                break;
            case R.id.termsSConditionsTV:
                // The two text links differ only in the type number sent to loadPage.
                loadPage(6);
                break;
            case R.id.privacyPolicyTV:
                loadPage(5);
                break;
            case R.id.countryNameTV:
                // Resets paging so every open of the country picker starts from page 0 even if an
                // earlier listing stopped part way.
                isLoading = false;
                countryPage = 0;
                countryAdapter = null;
                loadCountries();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept, so a recreated view reuses the same inflated layout.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, SocialInfoFragment.class.getSimpleName(), SocialInfoFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before setupViews, which needs fullName.
        Bundle bundle = getArguments();
        if (bundle != null) {
            email = bundle.getString("email");
            fullName = bundle.getString("full_name");
            // Bundle.getInt gives 0 when the key is absent.
            provider = bundle.getInt("provider");
            // A null picture leaves profilePicUrl unset, so socialLogin omits img_url.
            if (bundle.getString("profile_pic") != null) {
                profilePicUrl = bundle.getString("profile_pic");
            }
            userId = bundle.getString("user_id");
        }
        activity.hideKeyboard();
        setupViews();
    }

    // Country list reached its end: fetch the next page
    @Override
    public void onEndReached(EventAdapter adapter) {
        // Ignored while a page is in flight or after the last page, since loadCountries checks
        // isLoading.
        loadCountries();
    }
}
