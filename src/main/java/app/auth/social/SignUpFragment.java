/*
 * Collects an email and password for a new account, checks them locally, then asks the server
 * whether the email may be used. Only a 200 reply moves on, carrying email, password and the
 * server's device_exists flag into CustomerInfoFragment. The terms line uses the same span ranges
 * and web page route as the landing screen.
 */
package app.auth.social;

import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quarovex.R;
import com.quarovex.utils.JsonBuilder;

import app.ui.binding.SignUpBaseBinding;
import app.fragment.BaseFragment;

import org.json.JSONObject;

/**
 * Acts as its own click listener and receives the check-email reply through onApiResponse.
 */
public class SignUpFragment extends BaseFragment  {

    private SignUpBaseBinding signUpBinding;
    /**
     * While true, the next eye tap shows the password as plain text.
     */
    private boolean passwordVisible = true;
    /**
     * Holds the device_exists flag from the last successful check-email reply, read when the next
     * screen opens.
     */
    private boolean deviceExists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        signUpBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);
        return signUpBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Prefills from the same stored login_email and login_password used by LoginFragment,
     * overwriting any text on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, SignUpFragment.class.getSimpleName(), SignUpFragment.class.getSimpleName());
        if (activity.prefs != null && activity.prefs.getString("login_email") != null) {
            signUpBinding.emailET.setText(activity.prefs.getString("login_email"));
        }
        if (activity.prefs != null && activity.prefs.getString("login_password") != null) {
            signUpBinding.passwordET.setText(activity.prefs.getString("login_password"));
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    private void bindClickListeners() {
        signUpBinding.nextBT.setOnClickListener(this);
        signUpBinding.passwordHideIV.setOnClickListener(this);
        setupTermsText();
    }

    // Colours the text black and makes the terms and privacy ranges clickable
    private void setupTermsText() {
        // Offsets match MainLoginFragment's, so the text must be at least 125 characters after
        // trimming.
        SpannableString string = new SpannableString(signUpBinding.termsConditionsTV.getText().toString().trim());
        ForegroundColorSpan foregroundSpan = new
                ForegroundColorSpan(getResources().getColor(R.color.Black));
        string.setSpan(foregroundSpan, 0, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.hideKeyboard();
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/terms");
                openTermsPage(bundle);
            }
        };

        ForegroundColorSpan foregroundSpan2 = new
                ForegroundColorSpan(getResources().getColor(R.color.Black));
        string.setSpan(foregroundSpan2, 103, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan myClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.hideKeyboard();
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/privacy");
                openTermsPage(bundle);
            }
        };

        // The terms link spans 86 to 105 and the privacy link spans 111 to 124.
        string.setSpan(myClickableSpan, 86, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(myClickableSpan2, 111, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        signUpBinding.termsConditionsTV.setText(string);
        signUpBinding.termsConditionsTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openTermsPage(Bundle bundle) {
        Fragment f;
        f = new WebPageFragment();
        f.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.login_frame, f);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Next checks the form and sends check-email; the reply decides whether to move on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextBT:
                if(validateSignUpForm()) {
                    checkEmailExists();
                }
                break;
            case R.id.passwordHideIV:
                if(passwordVisible) {
                    passwordVisible = false;
                    signUpBinding.passwordHideIV.setImageResource(R.mipmap.ic_hide);
                    signUpBinding.passwordET.setInputType(InputType.TYPE_CLASS_TEXT);
                }else {
                    passwordVisible = true;
                    signUpBinding.passwordHideIV.setImageResource(R.mipmap.ic_view);
                    signUpBinding.passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
        }
    }


    /**
     * Unlike the login form, this form also checks the email format through isValidEmail. Example:
     * "a@b" is non-empty but fails if isValidEmail rejects it. An 8-character password passes.
     */
    private boolean validateSignUpForm() {

        if (activity.isTextEmpty(signUpBinding.emailET)) {
            showError(getString(R.string.please_enter_email));
            return false;
        }else if (!activity.isValidEmail(activity.getEditTextValue(signUpBinding.emailET))) {
            showError(getString(R.string.please_enter_valid_email));
            return false;
        }
        else if (activity.isTextEmpty(signUpBinding.passwordET)) {
            showError(getString(R.string.please_enter_password));
            return false;
        }else if (signUpBinding.passwordET.getText().length() < 8) {
            showError(getString(R.string.please_enter_valid_password));
            return false;
        } else
            return true;
    }

    /**
     * The posted body nests the email under "User" and the Android id under "UserDevice".
     */
    private void checkEmailExists() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("email", activity.getEditTextValue(signUpBinding.emailET));

        JsonBuilder jsonDeviceBuilder = new JsonBuilder();
        jsonDeviceBuilder.put("device_id", activity.getAndroidId());

        JsonBuilder jsonRootBuilder = new JsonBuilder();
        jsonRootBuilder.put("User", jsonBuilder.toJson());
        jsonRootBuilder.put("UserDevice", jsonDeviceBuilder.toJson());
        activity.apiClient.postJson("api2/user/check-email", jsonRootBuilder.toJson().toString(), this);
    }

    /**
     * Reads both fields at this moment, so edits made while the request was pending are what get
     * passed on.
     */
    private void openCustomerInfoScreen() {
        Fragment f;
        f = new CustomerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", activity.getEditTextValue(signUpBinding.emailET));
        bundle.putString("password", activity.getEditTextValue(signUpBinding.passwordET));
        bundle.putBoolean("device_exists", deviceExists);
        f.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.login_frame, f);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonObject) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonObject);
        try {
            // optString and optInt give "" and 0 for missing keys, so other replies are ignored
            // without throwing. A null reply still throws and shows the generic message.
            if (jsonObject.optString("url").equalsIgnoreCase("api2/user/check-email")) {
                if (jsonObject.optInt("status") == 200) {
                    // getBoolean throws if device_exists is absent, which shows the server message
                    // and does not navigate.
                    deviceExists = jsonObject.getBoolean("device_exists");
                    openCustomerInfoScreen();
                } else {
                    showError(jsonObject.optString("error"));
                }
            }
        } catch (Exception e) {
            showError(getString(R.string.problem_connecting_to_the_server));
        }
    }
}
