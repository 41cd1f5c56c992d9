/*
 * Drives the landing screen of the login flow. From here the user can open sign-up, open the email
 * login screen, start Facebook or Google sign-in, or follow the terms and privacy links.
 * Navigation replaces the content of login_frame and adds each step to the back stack, so Back
 * returns here. Social results arrive through SocialLoginManager callbacks, become a social-login
 * request, and the reply either finishes login or goes to profile completion.
 * openProfileCompletion is package-visible and static so that LoginFragment can use the same
 * route.
 */
package app.auth.social;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.socialLogin.FacebookLogin;
import com.quarovex.common.socialLogin.GPlusLoginActivity;
import com.quarovex.common.socialLogin.SocialLoginManager;
import com.quarovex.utils.GsonUtils;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.network.http.request.RequestParams;
import app.ui.binding.FragmentMainLoginBinding;
import app.model2.ProfileResponse;
import app.fragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with SocialLoginManager only in onViewCreated. Because a replaced fragment's view is
 * rebuilt on return from the back stack, coming back here registers it again.
 */
public class MainLoginFragment extends BaseFragment
        implements SocialLoginManager.SocialLoginListener{

    private FragmentMainLoginBinding loginBinding;
    private SocialLoginManager socialLoginManager;
    /**
     * One photo URL serves both providers. It is set by the Google callback when a photo exists
     * and by the Facebook callback, and it is passed to profile completion whatever the provider.
     */
    private String profilePicUrl;
    private String googlePhotoUrl;
    private GoogleSignInAccount googleAccount;
    private String deviceToken;
    /**
     * Sent as User[user_code] only when non-null and non-empty.
     */
    private String userCode;
    private String fullName;
    private String email;
    private String userId;
    private Integer provider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_login, container, false);
        return loginBinding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        initSocialLogin();
    }

    /**
     * No FacebookSdk initialisation is done here, unlike LoginFragment.
     */
    private void initSocialLogin() {
        socialLoginManager = SocialLoginManager.getInstance();
        socialLoginManager.setListener(this);
    }

    /**
     * The device token defaults to the Android id when no preference exists. The terms text is
     * styled once the listeners are set.
     */
    private void bindClickListeners() {
        deviceToken = activity.prefs.getString("device_token", activity.getAndroidId());
        loginBinding.backIV.setOnClickListener(this);
        loginBinding.facebookTV.setOnClickListener(this);
        loginBinding.googleTV.setOnClickListener(this);
        loginBinding.loginTV.setOnClickListener(this);
        loginBinding.signUpTV.setOnClickListener(this);

        setupTermsText();
    }

    // Colours the text black and makes the terms and privacy ranges clickable
    private void setupTermsText() {
        // Offsets index the trimmed text, so the layout's text must hold at least 125 characters
        // or setSpan throws IndexOutOfBoundsException.
        SpannableString string = new SpannableString(loginBinding.termsConditionsTV.getText().toString().trim());
        ForegroundColorSpan foregroundSpan = new
                ForegroundColorSpan(getResources().getColor(R.color.Black));
        // Characters 0 to 85 turn black; the end index is exclusive.
        string.setSpan(foregroundSpan, 0, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Either link hides the keyboard before opening the web page, passing the target in a
        // "url" argument.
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
        // Blackens characters 103 to 105, which lie inside the first clickable range.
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

        // Example: the terms link covers indices 86 to 105 and the privacy link covers 111 to 124,
        // leaving 106 to 110 plain.
        string.setSpan(myClickableSpan, 86, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(myClickableSpan2, 111, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        loginBinding.termsConditionsTV.setText(string);
        // Spans receive taps only once LinkMovementMethod is set.
        loginBinding.termsConditionsTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Back goes to the main screen directly, not through the fragment back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signUpTV:
                openSignUpScreen();
                break;
            case R.id.loginTV:
                openLoginScreen();
                break;
            case R.id.facebookTV:
                startSocialLogin(false);
                break;
            case R.id.googleTV:
                startSocialLogin(true);
                break;
            case R.id.backIV:
                activity.goToMain();
                break;
        }
    }

    private void startSocialLogin(boolean google) {
        if(google)
            startGoogleLogin();
        else
            startFacebookLogin();
    }

    /**
     * Sign-up, email login and the terms page each replace login_frame and join the back stack.
     */
    private void openSignUpScreen() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.login_frame, new SignUpFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    private void openLoginScreen() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.login_frame, new LoginFragment());
        ft.addToBackStack(null);
        ft.commit();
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
     * Clears any Facebook session before launching. Unlike LoginFragment, it does not re-register
     * the listener here and relies on onViewCreated. Exceptions are only printed.
     */
    private void startFacebookLogin() {
        try {
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }

            startActivity(new Intent(activity, FacebookLogin.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also clears the Facebook session before starting Google sign-in.
     */
    private void startGoogleLogin() {
        try {
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }

            startActivity(new Intent(activity, GPlusLoginActivity.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both photo fields are filled from the same account photo when one exists. A null account
     * sends nothing.
     */
    @Override
    public void onGoogleSignIn(GoogleSignInAccount acct) {
        googleAccount = acct;
        if (acct != null) {
            if (acct.getPhotoUrl() != null) {
                googlePhotoUrl = acct.getPhotoUrl().toString();
                profilePicUrl = acct.getPhotoUrl().toString();
            }
            postGoogleLogin(acct);
        }
    }

    /**
     * A missing picture, a null response body or a null object leaves profilePicUrl unchanged. The
     * request is sent regardless whenever object is non-null.
     */
    @Override
    public void onFacebookResult(JSONObject object, GraphResponse response) {
        if (response != null) {
            try {
                JSONObject facebookResponse = response.getJSONObject();
                if (facebookResponse.has("picture")) {
                    JSONObject picture = facebookResponse.getJSONObject("picture");
                    JSONObject data = picture.getJSONObject("data");
                    profilePicUrl = data.getString("url");
                } else {
                    try {
                        profilePicUrl = "https://graph.facebook.com/" + object.optString("id") + "/picture?type=large";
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
     * Builds the form for provider 2 and fills the fields used by profile completion.
     */
    @SuppressLint("NewApi")
    private void postFacebookLogin(JSONObject object) {
        if (object != null) {
            RequestParams params = new RequestParams();
            try {
                params.put("User[full_name]", object.optString("first_name") + " " + object.optString("last_name"));
                params.put("User[email]", object.optString("email"));
                params.put("User[userId]", object.optString("id"));
                params.put("User[provider]", 2);
                params.put("User[date_of_birth]", "");
                params.put("User[contact_no]", "");
                params.put("User[gender]", "");
                params.put("User[country]", "");
                // getString throws when first_name or last_name is absent. Then userId, email and
                // provider keep their earlier values, while the params already added are still
                // sent.
                fullName = object.getString("first_name") + " " + object.getString("last_name");
                userId = object.optString("id");
                email = object.optString("email");
                provider = 2;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only social requests from this screen send UserDevice[device_id] with the Android
            // id. The device token is sent as stored, without a null fallback.
            if (profilePicUrl != null) {
                params.put("img_url", profilePicUrl);
            }
            params.put("LoginForm[device_token]", deviceToken);
            params.put("UserDevice[device_id]", activity.getAndroidId());
            params.put("LoginForm[device_type]", "1");
            params.put("LoginForm[device_name]", "Android");
            apiClient.sendRequest("api2/user/social-login", params, this);
        }
    }

    /**
     * Uses provider 1 and the account's display name, email and id. The optional user code and
     * photo are added only when present.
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
            if (userCode != null && !userCode.isEmpty())
                params.put("User[user_code]", userCode);
            if (googlePhotoUrl != null) {
                params.put("img_url", googlePhotoUrl);
            }
            params.put("UserDevice[device_id]", activity.getAndroidId());
            params.put("LoginForm[device_token]", deviceToken);
            params.put("LoginForm[device_type]", "1");
            params.put("LoginForm[device_name]", "Android");
            apiClient.sendRequest("api2/user/social-login", params, this);
        }
    }

    /**
     * Only social-login replies are handled; other urls fall through silently. A null reply or a
     * missing key goes to the catch.
     */
    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonObject) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonObject);
        try {
            if (jsonObject.getString("url").equalsIgnoreCase("api2/user/social-login")) {
                if (jsonObject.getInt("status") == 200) {
                    // is_dob "0" sends the user to profile completion without storing a token. Any
                    // other value finishes login.
                    if (jsonObject.getString("is_dob").equalsIgnoreCase("0")) {
                        openProfileCompletion(activity, fullName, email, profilePicUrl, userId, provider);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("login_app", 1);
                        activity.analytics.logEvent("login_app", bundle);

                        activity.apiClient.setAccessToken(jsonObject.optString("access-token"));
                        // The whole reply is parsed into ProfileResponse. A null detail throws
                        // after the token is set, and the catch shows the generic message.
                        ProfileResponse pr = GsonUtils.fromJson(jsonObject.toString(), ProfileResponse.class);
                        activity.saveUserProfile(pr.detail);
                        activity.prefs.putLong("roleId", pr.detail.roleId);
                        activity.setEnabledFlag(pr.adsEnabled != null ? pr.adsEnabled : 0);
                        Toast.makeText(activity, getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();
                        activity.setLoggedIn(true);
                        activity.goToMain();
                    }
                } else {
                    // Status is checked before is_dob, so failed replies never need that key.
                    showError(jsonObject.getString("error"));
                }
            }
        } catch (Exception e) {
            showError(getString(R.string.problem_connecting_to_the_server));
        }
    }

    /** Opens the profile form for a social account that has no date of birth yet. */
    static void openProfileCompletion(BaseActivity activity, String fullName, String email, String profilePicUrl,
                                      String userId, Integer provider) {
        // Static so LoginFragment can call it with its own fields. Unboxing provider into putInt
        // throws if it is null.
        Fragment f;
        f = new SocialInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("full_name", fullName);
        bundle.putString("email", email);
        bundle.putString("profile_pic", profilePicUrl);
        bundle.putString("user_id", userId);
        bundle.putInt("provider", provider);
        f.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.login_frame, f);
        ft.addToBackStack(null);
        // Runs from a network callback that may arrive after the activity saved its state.
        // commitAllowingStateLoss avoids the IllegalStateException that commit would throw then,
        // at the cost of the transaction possibly being lost on restore.
        ft.commitAllowingStateLoss();
    }


}
