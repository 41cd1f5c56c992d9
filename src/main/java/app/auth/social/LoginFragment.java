/*
 * Drives the email-and-password login screen, with a forgot-password dialog and Facebook and
 * Google sign-in alongside it. Taps reach onClick. The login form is checked and then posted, the
 * forgot-password dialog posts an email, and the social buttons start separate sign-in activities
 * whose results come back through the SocialLoginListener callbacks. The social callbacks turn the
 * provider's profile into a social-login request and remember its name, email, id and provider in
 * fields. onApiResponse then matches each reply by its "url" field: it finishes login, opens
 * profile completion, or shows the forgot-password outcome.
 */
package app.auth.social;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.socialLogin.FacebookLogin;
import com.quarovex.common.socialLogin.GPlusLoginActivity;
import com.quarovex.common.socialLogin.SocialLoginManager;
import com.quarovex.utils.GsonUtils;
import com.quarovex.utils.JsonBuilder;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.network.http.request.RequestParams;
import app.ui.binding.LoginBaseBinding;
import app.model2.ProfileResponse;
import app.fragment.BaseFragment;

import org.json.JSONObject;

/**
 * Registered as the SocialLoginManager listener and as the click listener for its own views, so
 * every button and every network reply for this screen comes back to the overridden methods here.
 */
public class LoginFragment extends BaseFragment
        implements SocialLoginManager.SocialLoginListener {

    private LoginBaseBinding loginBinding;
    private SocialLoginManager socialLoginManager;
    /**
     * Set only when the Google account has a photo. Later sign-ins do not clear it, and it is sent
     * as img_url and passed to profile completion when the provider is 1.
     */
    private String googlePhotoUrl;
    /**
     * Filled from the Graph response's picture data or, failing that, from an address built from
     * the Facebook id; it is read when the provider is 2.
     */
    private String facebookPhotoUrl;
    private GoogleSignInAccount googleAccount;
    /**
     * Read once when the views are bound; social requests fall back to the Android id again if it
     * is null.
     */
    private String deviceToken;
    /**
     * fullName, email, userId and provider keep the last social profile sent, so the reply handler
     * can open profile completion without the original account object.
     */
    private String fullName;
    private String email;
    private String userId;
    private Integer provider;
    private EditText emailEditText;
    private AlertDialog forgotPasswordDialog;
    /**
     * Flipped by every tap on the eye icon. While true, the next tap shows the password as plain
     * text.
     */
    private boolean passwordVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        return loginBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume refills the email and password fields from the stored login_email and
     * login_password values. Any text typed before the fragment paused is overwritten when those
     * keys are present.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, LoginFragment.class.getSimpleName(), LoginFragment.class.getSimpleName());
        if (activity.prefs != null && activity.prefs.getString("login_email") != null) {
            loginBinding.emailET.setText(activity.prefs.getString("login_email"));
        }
        if (activity.prefs != null && activity.prefs.getString("login_password") != null) {
            loginBinding.passwordET.setText(activity.prefs.getString("login_password"));
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        initSocialLogin();
    }

    /**
     * FacebookSdk is initialised before the manager is used, so the Facebook login activity
     * started later finds the SDK ready.
     */
    private void initSocialLogin() {
        FacebookSdk.sdkInitialize(activity);
        socialLoginManager = SocialLoginManager.getInstance();
        socialLoginManager.setListener(this);
    }

    /**
     * Runs from onViewCreated, so the binding already exists. The device token defaults to the
     * Android id when no "device_token" preference is stored.
     */
    private void bindClickListeners() {
        deviceToken = activity.prefs.getString("device_token", activity.getAndroidId());
        loginBinding.facebookTV.setOnClickListener(this);
        loginBinding.forgotPasswordTV.setOnClickListener(this);
        loginBinding.googleTV.setOnClickListener(this);
        loginBinding.passwordHideIV.setOnClickListener(this);
        loginBinding.loginBT.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. Login runs only after validation passes, and the social buttons each
     * start their own sign-in activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBT:
                if (validateLoginForm()) {
                    submitLogin();
                }
                break;
            case R.id.facebookTV:
                startFacebookLogin();
                break;
            case R.id.googleTV:
                startGoogleLogin();
                break;
            case R.id.passwordHideIV:
                // Example: on the first tap passwordVisible is true, so the field becomes plain
                // TYPE_CLASS_TEXT with the ic_hide icon. The second tap restores the password
                // variation and ic_view.
                if(passwordVisible) {
                    passwordVisible = false;
                    loginBinding.passwordHideIV.setImageResource(R.mipmap.ic_hide);
                    loginBinding.passwordET.setInputType(InputType.TYPE_CLASS_TEXT);
                }else {
                    passwordVisible = true;
                    loginBinding.passwordHideIV.setImageResource(R.mipmap.ic_view);
                    loginBinding.passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.forgotPasswordTV:
                showForgotPasswordDialog();
                break;
        }
    }

    /**
     * Inflates a new dialog on every tap and stores it in forgotPasswordDialog, which both button
     * listeners dismiss through. The email field is kept in emailEditText so that
     * sendForgotPasswordRequest can read it.
     */
    private void showForgotPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_forgot_pasword, null);
        builder.setView(dialogView);

        ImageView backIV = dialogView.findViewById(R.id.backIV);
        emailEditText = dialogView.findViewById(R.id.emailET);
        Button doneButton = dialogView.findViewById(R.id.doneBT);

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty email keeps the dialog open with an error. Otherwise the request is
                // sent first and the dialog is dismissed straight after, without waiting for the
                // reply.
                if (!activity.isTextEmpty(emailEditText)) {
                    sendForgotPasswordRequest();
                    forgotPasswordDialog.dismiss();
                } else
                    showError(getString(R.string.please_enter_email));

            }
        });

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPasswordDialog.dismiss();
            }
        });

        // The listeners above read forgotPasswordDialog only when clicked, which is after this
        // assignment, so they dismiss this dialog instance.
        forgotPasswordDialog = builder.create();
        // The transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        forgotPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        forgotPasswordDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, showing one message. Example: "abc1234"
     * has 7 characters and fails the length check, while "abc12345" passes. The email is checked
     * only for being non-empty, with no format test here.
     */
    private boolean validateLoginForm() {

        if (activity.isTextEmpty(loginBinding.emailET)) {
            showError(getString(R.string.please_enter_email));
            return false;
        }
        else if (activity.isTextEmpty(loginBinding.passwordET)) {
            showError(getString(R.string.please_enter_password));
            return false;
        } else if (loginBinding.passwordET.getText().length() < 8) {
            showError(getString(R.string.please_enter_valid_password));
            return false;
        } else
            return true;
    }

    /**
     * Reads the token from preferences again rather than using the field, with the same Android id
     * fallback. The form-encoded keys sit under LoginForm, and device_name is the literal
     * "Android".
     */
    private void submitLogin() {
        String deviceToken = activity.prefs.getString("device_token", activity.getAndroidId());
        RequestParams params = new RequestParams();
        params.put("LoginForm[username]", activity.getEditTextValue(loginBinding.emailET));
        params.put("LoginForm[password]", activity.getEditTextValue(loginBinding.passwordET));
        params.put("LoginForm[device_token]", deviceToken);
        params.put("LoginForm[device_type]", "1");
        params.put("LoginForm[device_name]", "Android");
        // The reply arrives in onApiResponse, tagged with the "url" value "api2/user/login".
        activity.apiClient.sendRequest("api2/user/login", params, this);
    }

    /**
     * The email is placed in a JsonBuilder and nested under "User" before being posted as JSON
     * text. The reply is matched by its forget-password url.
     */
    private void sendForgotPasswordRequest() {
        JsonBuilder builder = new JsonBuilder();
        builder.put("email", activity.getEditTextValue(emailEditText));
        JSONObject jsonObject = builder.toNestedJson("User");
        activity.apiClient.postJson("api2/user/forget-password", jsonObject.toString(), this);
    }

    /**
     * Logs out of any Facebook session first, so the login activity asks for an account afresh.
     * The listener is set again because MainLoginFragment also registers on the manager, and the
     * result must reach this fragment. Any exception is only printed.
     */
    private void startFacebookLogin() {
        try {
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }
            socialLoginManager.setListener(this);
            startActivity(new Intent(activity, FacebookLogin.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as startFacebookLogin: it clears the Facebook session and
     * re-registers the listener, then starts the Google sign-in activity.
     */
    private void startGoogleLogin() {
        try {
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }
            socialLoginManager.setListener(this);
            startActivity(new Intent(activity, GPlusLoginActivity.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null account is stored but sends nothing. Otherwise the photo URL is captured first so
     * that postGoogleLogin can attach it.
     */
    @Override
    public void onGoogleSignIn(GoogleSignInAccount acct) {
        googleAccount = acct;
        if (acct != null) {
            if (acct.getPhotoUrl() != null) {
                googlePhotoUrl = acct.getPhotoUrl().toString();
            }
            postGoogleLogin(acct);
        }
    }

    /**
     * The photo lookup is wrapped in its own try, so a missing "picture.data.url" or a null
     * response body only leaves facebookPhotoUrl unchanged. postFacebookLogin still runs in every
     * case, even when response is null.
     */
    @Override
    public void onFacebookResult(JSONObject object, GraphResponse response) {
        if (response != null) {
            try {
                JSONObject facebookResponse = response.getJSONObject();
                if (facebookResponse.has("picture")) {
                    JSONObject picture = facebookResponse.getJSONObject("picture");
                    JSONObject data = picture.getJSONObject("data");
                    facebookPhotoUrl = data.getString("url");
                } else {
                    try {
                        // The fallback builds the picture address from the Facebook id. If object
                        // is null, optString throws and the inner catch leaves the URL unchanged.
                        facebookPhotoUrl = "https://graph.facebook.com/" + object.optString("id") + "/picture?type=large";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        postFacebookLogin(object);
    }

    /**
     * Returns silently for a null object. optString turns missing keys into empty strings, so a
     * profile without a last name gives "First " with a trailing space. Provider 2 marks Facebook,
     * and the same values are copied into the fields for profile completion.
     */
    private void postFacebookLogin(JSONObject object) {
        if (object != null) {
            RequestParams params = new RequestParams();
            params.put("User[full_name]", object.optString("first_name") + " " + object.optString("last_name"));
            params.put("User[email]", object.optString("email"));
            params.put("User[userId]", object.optString("id"));
            params.put("User[provider]", 2);
            params.put("User[date_of_birth]", "");
            params.put("User[contact_no]", "");
            params.put("User[country]", "");
            params.put("User[gender]", "");
            fullName = object.optString("first_name") + " " + object.optString("last_name");
            email = object.optString("email");
            userId = object.optString("id");
            provider = 2;
            if (facebookPhotoUrl != null) {
                params.put("img_url", facebookPhotoUrl);
            }
            // Unlike submitLogin, the social requests report the handset model as the device name.
            params.put("LoginForm[device_token]", (deviceToken != null) ? deviceToken : activity.getAndroidId());
            params.put("LoginForm[device_type]", "1");
            params.put("LoginForm[device_name]", Build.MODEL);
            apiClient.sendRequest("api2/user/social-login", params, this);
        }
    }

    /**
     * Mirrors postFacebookLogin with provider 1 and the Google account's display name, email and
     * id. It adds img_url only when a photo URL was captured.
     */
    private void postGoogleLogin(GoogleSignInAccount acct) {
        if (acct != null) {
            RequestParams params = new RequestParams();
            params.put("User[full_name]", acct.getDisplayName());
            params.put("User[email]", acct.getEmail());
            params.put("User[userId]", acct.getId());
            params.put("User[provider]", 1);
            params.put("User[country]", "");
            params.put("User[date_of_birth]", "");
            params.put("User[contact_no]", "");
            params.put("User[gender]", "");
            fullName = acct.getDisplayName();
            email = acct.getEmail();
            userId = acct.getId();
            provider = 1;
            if (googlePhotoUrl != null) {
                params.put("img_url", googlePhotoUrl);
            }
            params.put("LoginForm[device_token]", (deviceToken != null) ? deviceToken : activity.getAndroidId());
            params.put("LoginForm[device_type]", "1");
            params.put("LoginForm[device_name]", Build.MODEL);
            apiClient.sendRequest("api2/user/social-login", params, this);
        }
    }

    /**
     * Every request from this fragment answers here. The parent handler runs first. Any exception,
     * including a null jsonObject or a missing "url", "status" or "error" key, falls to the catch
     * and shows the generic server message.
     */
    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonObject) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonObject);
        try {
            // A social account without a date of birth completes its profile first, as on the main login screen.
            if (jsonObject.getString("url").equalsIgnoreCase("api2/user/social-login") && jsonObject.getInt("status") == 200
                    && jsonObject.getString("is_dob").equalsIgnoreCase("0")) {
                // Example: a social-login reply with status 200 and is_dob "0" after a Google
                // sign-in passes provider 1, so googlePhotoUrl is chosen. Because &&
                // short-circuits, is_dob is read only for social-login replies with status 200.
                MainLoginFragment.openProfileCompletion(activity, fullName, email,
                        provider == 1 ? googlePhotoUrl : facebookPhotoUrl, userId, provider);
            } else if (jsonObject.getString("url").equalsIgnoreCase("api2/user/login") || jsonObject.getString("url").equalsIgnoreCase("api2/user/social-login")) {
                // Reached by email login, and by social login when is_dob is not "0". A social
                // reply missing is_dob has already thrown in the condition above.
                if (jsonObject.getInt("status") == 200) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("login_app", 1);
                    activity.analytics.logEvent("login_app", bundle);

                    // The token is stored before the profile is parsed. If pr.detail is null, the
                    // next lines throw and the catch shows the server message after the token is
                    // already set.
                    activity.apiClient.setAccessToken(jsonObject.optString("access-token"));
                    ProfileResponse pr = GsonUtils.fromJson(jsonObject.toString(), ProfileResponse.class);
                    activity.saveUserProfile(pr.detail);
                    activity.prefs.putLong("roleId", pr.detail.roleId);
                    // A missing adsEnabled counts as 0.
                    activity.setEnabledFlag(pr.adsEnabled != null ? pr.adsEnabled : 0);
                    Toast.makeText(activity, getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();
                    activity.setLoggedIn(true);
                    activity.goToMain();
                } else {
                    // Non-200 login replies show the server's "error" text; getString throws if
                    // that key is absent.
                    showError(jsonObject.getString("error"));
                }
            } else if (jsonObject.getString("url").equalsIgnoreCase("api2/user/forget-password")) {
                // Both outcomes go through showError: the success "message" and the failure
                // "error", each read with optString so a missing key shows an empty text.
                if (jsonObject.getInt("status") == 200) {
                    showError(jsonObject.optString("message"));
                } else {
                    showError(jsonObject.optString("error"));
                }
            }
        } catch (Exception e) {
            // Catches every failure above, including unboxing a null provider, and shows one
            // generic message.
            showError(getString(R.string.problem_connecting_to_the_server));
        }
    }
}
