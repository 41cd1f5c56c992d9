/*
 * Shared base for the app's screens. On creation it sets up the API client, preferences,
 * analytics, a reusable progress dialog and a push-token fetch, and it acts as the ApiListener for
 * the requests it sends. routeOnLaunch picks the intro, device registration or the main screen
 * from the stored "isFirst" flag, Play Services availability, the access token and connectivity. A
 * registration reply reaches onApiResponse, which stores the token, profile, role and ads flag
 * before opening the main screen. Request failures become snackbars in handleRequestError.
 * Permission requests keep a callback and index that onRequestPermissionsResult answers later.
 */
package com.quarovex.common.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarovex.R;
import com.quarovex.utils.GsonUtils;
import com.quarovex.utils.ImageUtils;
import com.quarovex.utils.PreferenceHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import app.ui.swipe.ActionListener;
import app.ui.swipe.Snackbar;
import app.ui.swipe.SnackbarBuilder;
import app.ui.swipe.TextStyle;
import app.model2.ProfileResponse;
import app.model2.UserProfile;
import app.auth.social.MainLoginFragment;
import app.network.ApiError;
import app.network.ApiResponse;
import app.network.AuthFailureError;
import app.network.NoConnectionError;
import app.network.ServerError;
import app.network.TimeoutError;
import app.network.api.ApiClient;
import app.network.api.ApiListener;
import app.network.http.request.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements ApiListener, View.OnClickListener {
    /**
     * Public so subclasses share one preferences wrapper; session, profile, launch and foreground
     * flags are all kept under string keys here.
     */
    public PreferenceHelper prefs;
    public FirebaseAnalytics analytics;
    /**
     * Obtained from ApiClient.getInstance, and its access token is what every method here checks
     * to tell whether a session exists.
     */
    public ApiClient apiClient;
    /**
     * True only for two seconds after a first back press in exitOnDoubleBack.
     */
    private boolean backPressedOnce;
    private InputMethodManager inputMethodManager;

    private Dialog progressDialog;
    private TextView progressMessage;
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertBuilder;

    /**
     * Order matters: apiClient is initialised before any request can be sent, prefs exists before
     * the Firebase success listener writes the token, and the progress dialog is built before
     * subclasses call showProgress.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getString(R.string.ad_app_id));
        this.apiClient = ApiClient.getInstance(this, true);
        this.apiClient.init("https://app.example/", getString(R.string.app_name));
        BaseActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        this.prefs = new PreferenceHelper(this);
        registerConnectivityReceiver();
        // Replaces the thread policy with one that permits everything, so StrictMode reports no
        // violation for work done on this thread.
        allowAllThreadPolicy();

        applySlideTransition();
        initProgressDialog();
        fetchFirebaseToken();

        analytics = FirebaseAnalytics.getInstance(this);
        alertBuilder = new AlertDialog.Builder(this);
        printSignatureHashes();
    }

    public void onClick(View view) {

    }

    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    /**
     * Built once per activity and reused; being non-cancelable, it stays up until hideProgress
     * dismisses it, usually from onRequestFinished.
     */
    private void initProgressDialog() {
        this.progressDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.progress_dialog, null);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setContentView(view);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.progressMessage = view.findViewById(R.id.txtMsgTV);
        this.progressDialog.setCancelable(false);
    }

    /**
     * The image is loaded with no disk or memory caching, so each call fetches the URL again. A
     * thumbnail at 0.3 of full size is shown first, and the placeholder is shown while loading and
     * again if the load fails.
     */
    public static void loadCircleImage(de.hdodenhof.circleimageview.CircleImageView icon, String url, int placeholder) {
        RequestBuilder<Drawable> request = Glide.with(icon.getContext()).load(url).dontAnimate();
        request.thumbnail(0.3f);
        request.placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(placeholder).into(icon);
    }

    private void allowAllThreadPolicy() {
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    // Computes the signing certificate digests; the results are not used.
    public void printSignatureHashes() {
        try {
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest.getInstance("SHA").update(signature.toByteArray());
            }
        } catch (Exception e) {
        }
    }

    // Registers the device token with the server when a session exists, otherwise opens the main screen
    private void registerDevice(String device_token) {
        // A non-null access token means a session exists; the reply to "api2/user/check" is
        // handled in onApiResponse.
        if (apiClient.getAccessToken() != null) {

            final RequestParams params = new RequestParams();
            params.putString("DeviceDetail[device_token]", device_token);
            // Device type is sent as the fixed string "1" alongside the name "Android".
            params.putString("DeviceDetail[device_type]", "1");
            params.putString("DeviceDetail[device_name]", "Android");
            apiClient.sendRequest("api2/user/check", params, BaseActivity.this);

        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            goToMain();
            finish();
        }
    }

    /**
     * Returns false in both failure cases. For a resolvable error it shows Google's dialog under
     * request code 1234 and leaves the activity open; otherwise it logs and finishes.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 1234).show();
            } else {
                logError(getString(R.string.this_device_is_not_supported));
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void handleRequestError(ApiResponse request, ApiError error) {
        handleRequestError(error, request);
    }

    private void handleRequestError(ApiError error, final ApiResponse request) {

        // No snackbar is shown on a screen that is already closing.
        if (this.isFinishing()) return;
        // Any alert still showing is closed first, so the error message is not stacked on it.
        if ((this.alertDialog != null) && (this.alertDialog.isShowing())) {
            this.alertDialog.dismiss();
        }

        // The checks run in order and only the first matching type is handled. Only an error of
        // none of these types shows its own text, and only when that text is non-empty.
        if (error instanceof TimeoutError) {
            buildErrorSnackbar(getString(R.string.request_timeout_slow_connection), request).show();
        } else if (error instanceof ServerError) {
            showSnackbar(getString(R.string.problem_connecting_to_the_server));
        } else if (error instanceof AuthFailureError) {
            // An auth failure clears both the access token and the saved profile before going to
            // the main screen. Both are the session markers other methods read.
            showSnackbar(getString(R.string.session_timeout_redirecting));
            apiClient.setAccessToken(null);
            saveUserProfile(null);
            goToMain();
        } else if (error instanceof NoConnectionError) {
            buildErrorSnackbar(getString(R.string.request_timeout_slow_connection), request).show();
        } else if (!error.getMessage().equals("")) {
            showSnackbar(error.getMessage());
        }

    }

    /**
     * The snackbar is indefinite, so it stays until its action is tapped.
     */
    Snackbar buildErrorSnackbar(String msg, final ApiResponse request) {
        // With a request the action retries it; without one it closes this activity.
        String actionText = request != null ? getString(R.string.retry) : getString(R.string.exit);

        SnackbarBuilder builder = SnackbarBuilder.create(this);
        builder.setStyle(TextStyle.MULTI_LINE);
        builder.setMessage(msg);
        builder.setDuration(SnackbarBuilder.Duration.LENGTH_INDEFINITE);
        builder.setActionText(actionText);
        builder.setActionListener(new ActionListener() {
            @Override
            public void onAction(SnackbarBuilder source) {
                if (request != null) {
                    // Shows progress before re-adding the same request object to the queue;
                    // onRequestFinished hides it again when the retry completes.
                    refreshContent();
                    apiClient.getRequestQueue().add(request);
                } else {
                    finish();
                }
            }
        });

        return Snackbar.make(builder);
    }

    @Override
    public void refreshContent() {

        showProgress();
    }

    @Override
    public void onRequestFinished() {
        hideProgress();
    }

    public Boolean isFirstRun() {
        return prefs.getBoolean("isFirst");
    }

    public void goToIntro() {
        startActivity(new Intent(this, IntroActivity.class));
        finish();
    }

    public void goToLogin() {
        startActivity(new Intent(this, LoginSignUpActivity.class));
        finish();
        // finishAffinity also closes the activities below this one in the task, so Back cannot
        // return to them after login is shown.
        finishAffinity();
    }

    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public UserProfile getUserProfile() {
        // With nothing stored, the "" default makes Gson return null. A profile cleared by
        // saveUserProfile(null) is stored as the JSON text "null" and also reads back as null.
        return new Gson().fromJson(prefs.getString("UserProfile", ""), UserProfile.class);
    }

    /**
     * Stored under "isEnable"; routeOnLaunch and onApiResponse set it, and getEnabledState reads
     * it back.
     */
    public void setEnabledFlag(int flag) {
        prefs.putInt("isEnable", flag);
    }

    public void setFirstRun(Boolean isFirst) {
        prefs.putBoolean("isFirst", isFirst);
    }

    // The intro marks itself seen through the same "isFirst" key that routeOnLaunch reads.
    public void setWelcomeSeen(Boolean seen) {
        setFirstRun(seen);
    }

    // Readers tell a session by the stored access token, which callers save before this call.
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) apiClient.setAccessToken(null);
    }

    // A complete profile is the saved "UserProfile", which callers save before this call.
    public void setProfileComplete(boolean complete) {
        if (!complete) saveUserProfile(null);
    }

    public int getEnabledState() {
        return prefs.getInt("isEnable");
    }

    /**
     * Whitespace-only text counts as empty because of trim.
     */
    public boolean isTextEmpty(TextView v) {
        return v.getText().toString().trim().isEmpty();
    }

    /**
     * Returns true only when a view had focus and the hide request was made. Any exception is
     * swallowed and reported as false.
     */
    public boolean hideKeyboard() {

        boolean hidden = false;
        try {
            if (this.getCurrentFocus() != null) {

                this.inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

                hidden = true;
            }
        } catch (Exception ignored) {
        }

        return hidden;
    }

    public void fetchFirebaseToken() {

        // The listener is scoped to this activity, so a token that arrives after the activity
        // stops is not saved. On failure nothing is stored, and routeOnLaunch then falls back to
        // the Android ID.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {

                prefs.putString("device_token", instanceIdResult.getToken());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ImageUtils.handleResult before the default handling, which passes
        // results on to fragments.
        ImageUtils.handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The enabled flag is reset to 0 on every launch and set to 1 only when apiClient.getAccessToken() is null.
     * A false "isFirst" value sends the user to the intro instead.
     */
    public void routeOnLaunch() {
        // Example trace: with "isFirst" true, Play Services available, a stored token and a
        // network, the device is registered and onApiResponse later opens the main screen. With no
        // network it opens the main screen directly. If Play Services fail, it stays put or
        // finishes, as checkPlayServices decides.
        setEnabledFlag(0);
        String deviceToken;
        if (isFirstRun()) {
            if (checkPlayServices()) {
                // The Android ID is used as the device token when no Firebase token has been saved
                // yet.
                deviceToken = prefs.getString("device_token", getAndroidId());
                if (apiClient.getAccessToken() != null) {
                    if (isNetworkAvailable()) {
                        registerDevice(deviceToken);
                    } else {
                        goToMain();
                    }
                } else {
                    setEnabledFlag(1);
                    goToMain();
                }
            }
        } else {
            goToIntro();
        }
    }

    /**
     * Fallback device identifier for registration when no push token is stored.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Uses the platform e-mail pattern and must match the whole string, so surrounding spaces
     * fail.
     */
    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pushes arriving while no screen is resumed must become notifications (MyFcmListenerService).
        prefs.putBoolean("foreground", false);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 121 is the request code that requestPermissionsWithCallback passes to
            // ActivityCompat.requestPermissions.
            case 121: {
                // Stays false for an empty result, e.g. when the request was cancelled.
                boolean all_allowed = false;

                // Each result overwrites the flag, so the loop must stop at the first denial;
                // otherwise a later grant would set it back to true.
                for (int grantResult : grantResults) {
                    all_allowed = (grantResult != PackageManager.PERMISSION_DENIED);

                    if (!all_allowed) {

                        showSnackbar(getString(R.string.not_sufficient_permissions) +
                                getString(R.string.app_name) +
                                getString(R.string.permissionss));
                        break;
                    }
                }

                // The callback and index are the ones saved by the last
                // requestPermissionsWithCallback call; an empty result reaches onPermissionDenied.
                if (permissionCallback != null) {
                    if (all_allowed) {

                        permissionCallback.onPermissionGranted(permissionRequestIndex);
                    } else {
                        permissionCallback.onPermissionDenied(permissionRequestIndex);
                    }
                }
            }
        }
    }

    /**
     * Adds the transaction to the back stack, so Back restores the fragment it replaced.
     * commitAllowingStateLoss lets it commit after state is saved, at the risk of the change being
     * lost on restore.
     */
    public void replaceFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets the arguments before the transaction so the fragment sees them when it is created.
     */
    public void replaceFragmentWithArgs(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Counts a network that is still connecting as available.
        return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
    }

    /**
     * Echoed back to the callback so one callback can tell apart several permission requests.
     */
    private int permissionRequestIndex;
    public PermissionCallback permissionCallback;

    /**
     * Without a back stack entry, Back leaves the screen instead of returning to the replaced
     * fragment.
     */
    public void showFragment(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Unlike replaceFragment, there is no addToBackStack(null) call here.
        transaction.commitAllowingStateLoss();
    }

    public interface PermissionCallback {
        public void onPermissionGranted(int requestIndex);

        public void onPermissionDenied(int requestIndex);
    }

    public void saveUserProfile(UserProfile userProfile) {
        // Passing null stores the JSON text "null", which is how setProfileComplete and the
        // auth-failure path clear the profile.
        prefs.putString("UserProfile", new Gson().toJson(userProfile));
    }

    public String getEditTextValue(EditText text) {
        return text.getText().toString().trim();
    }

    public String getTrimmedText(TextView text) {
        return text.getText().toString().trim();
    }

    /**
     * Only null or "" trigger the default; a string of spaces is returned unchanged.
     */
    public String defaultIfEmpty(String value, String defaultValue) {

        return (value == null || value.isEmpty()) ? defaultValue : value;

    }

    public String formatDate(Date date, String format) {
        // A null date or a null or empty pattern gives "" instead of throwing.
        if (date == null || format == null || format.isEmpty()) return "";
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public void logError(String message) {
        Log.e("BaseActivity", message);
    }

    public void showSnackbar(String message) {
        SnackbarBuilder snackbarBuilder = SnackbarBuilder.create(this);
        snackbarBuilder.setDuration(SnackbarBuilder.Duration.LENGTH_SHORT);
        snackbarBuilder.setStyle(TextStyle.MULTI_LINE);
        snackbarBuilder.setMessage(message);
        Snackbar.make(snackbarBuilder).show();
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the dialog only if it is not already showing. Exceptions such as a window that is no
     * longer valid are swallowed, so a late call does nothing.
     */
    public void showProgress() {

        if (this.progressDialog != null) {
            if (this.progressDialog.getContext() != null && !this.progressDialog.isShowing()) {
                try {
                    this.progressDialog.show();
                } catch (Exception e) {
                }
            }
        }

    }

    public void hideProgress() {
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public void applySlideTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        try {
            // Only the device-check reply is handled; any other url is ignored. A missing "url"
            // key throws, and the catch below then sends the user to login.
            if (response.getString("url").contains("api2/user/check")) {
                if (response.optInt("status") == 200) {
                    apiClient.setAccessToken(response.optString("access-token"));
                    ProfileResponse profile = GsonUtils.fromJson(response.toString(), ProfileResponse.class);


                    saveUserProfile(profile.detail);
                    // The role id is read as an int and stored as a long under "roleId".
                    prefs.putLong("roleId", profile.detail.roleId.intValue());
                    // A missing ads flag in the reply counts as 0.
                    setEnabledFlag(profile.adsEnabled != null ? profile.adsEnabled : 0);
                    goToMain();

                } else
                    showSnackbar(response.optString("error"));
            }
        } catch (Exception e) {
            // Any failure in this handler opens the login screen, including a malformed reply or a
            // missing profile detail.
            goToLogin();

        }
    }

    public String formatTimestamp(long timeMillis) {
        Date date = new Date(timeMillis);
        // Produces a two-digit day, abbreviated month name and four-digit year, using the device's
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy");

        return format.format(date);
    }

    public String convertDateFormat(String date, String fromFormat, String toFormat) {
        // Null, empty or unparsable input all return "". The parser reads from the start of the
        // string, so trailing text after a valid date is ignored.
        if (date != null)
            if (!date.isEmpty()) {
                SimpleDateFormat parser = new SimpleDateFormat(fromFormat, Locale.getDefault());

                Date parsedDate = new Date();
                try {
                    parsedDate = parser.parse(date);
                } catch (ParseException e) {
                    return "";
                }
                return new SimpleDateFormat(toFormat, Locale.getDefault()).format(parsedDate);
            }
        return "";
    }

    /**
     * Calendar is lenient by default, so an out-of-range day rolls forward; for example, day 31
     * with month 3 (April) gives the first day of May.
     */
    public long getTimeMillisFromDate(int dayOfMonth, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, so passing 0 gives January. The time of day is kept from the
        // current moment.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    public boolean requestPermissionsWithCallback(String[] permissions, int requestIndex,
                                                  PermissionCallback callback) {
        // The callback and index are stored before any check, so a later
        // onRequestPermissionsResult answers the latest caller.
        this.permissionCallback = callback;
        this.permissionRequestIndex = requestIndex;
        ArrayList<String> missingPermissions = new ArrayList<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            // Anything but PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
                allGranted = false;
            }
        }

        // Only the missing permissions are requested. A true return means all were already
        // granted, and the callback is not called in that case.
        if (!allGranted) {
            String[] toRequest = new String[missingPermissions.size()];
            for (int index = 0; index < missingPermissions.size(); index++) {
                toRequest[index] = missingPermissions.get(index);
            }
            ActivityCompat.requestPermissions(this, toRequest, 121);
            return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pairs with onPause, so "foreground" is true only between resume and pause of a screen
        // derived from this class.
        prefs.putBoolean("foreground", true);
    }

    /**
     * A second call within 2000 ms closes the whole task. Otherwise a toast is shown and the flag
     * is cleared again after the delay.
     */
    public void exitOnDoubleBack() {
        if (backPressedOnce) {
            finishAffinity();
            return;
        }
        showToast(getString(R.string.press_one_more_time));
        backPressedOnce = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2 * 1000);
    }

    public androidx.appcompat.app.AlertDialog gpsDialog;

    public void showEnableGpsDialog() {
        // Only one GPS dialog is kept; an existing one is closed before a new one is built.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.alert_enable_gps, null);
        builder.setView(mView);
        Button openSettings = mView.findViewById(R.id.settingsBT);
        Button cancel = mView.findViewById(R.id.cancelBT);

        gpsDialog = builder.create();

        // Both listeners dismiss through the gpsDialog field, which holds the dialog created just
        // above until another call replaces it.
        openSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsDialog.dismiss();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsDialog.dismiss();
            }
        });
        gpsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        gpsDialog.show();
    }

    public void showLoginFragment() {
        // Clears the whole back stack before showing the login screen
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

        MainLoginFragment main = new MainLoginFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses R.id.login_frame rather than the R.id.container used by the other fragment helpers.
        transaction.replace(R.id.login_frame, main);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
