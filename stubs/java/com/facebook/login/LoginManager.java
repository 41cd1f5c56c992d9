// Stand-in for the Facebook SDK's LoginManager (not served): login opens the stand-in dialog
// (FacebookActivity), which answers "cancelled" unless a test gave an account with setTestAccount.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookServer;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    /** Request code of the login dialog; the activity hands its result to the CallbackManager. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS,
                        new ArrayList<>(permissions != null ? permissions : new ArrayList<>()));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** No token is kept as current here, so there is nothing to clear. */
    public void logOut() {
    }

    /**
     * On success the real LoginManager also stores the token as the current one; here nothing
     * keeps it.
     */
    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data != null ? data.getStringExtra(FacebookActivity.EXTRA_TOKEN) : null;
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode != Activity.RESULT_OK || FacebookServer.userIdOf(token) == null) {
            callback.onError(new FacebookException("Login failed"));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(token)));
        }
    }

    /** Stand-in only, for tests: the Facebook account the next login signs in with. */
    public static void setTestAccount(String id, String firstName, String lastName, String email,
                                      String pictureUrl) {
        FacebookServer.setAccount(id, firstName, lastName, email, pictureUrl);
    }

    /** Stand-in only: no account any more (logins answer cancelled); issued tokens are forgotten. */
    public static void clearTestAccount() {
        FacebookServer.clear();
    }
}
