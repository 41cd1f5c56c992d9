/*
 * Relays Facebook and Google sign-in results through one process-wide singleton to a single
 * listener. setListener replaces any earlier listener. Results that arrive while no listener is
 * set are dropped.
 */
package com.quarovex.common.socialLogin;

import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

public class SocialLoginManager {
    private static final SocialLoginManager instance = new SocialLoginManager();

    public interface SocialLoginListener {
        void onFacebookResult(JSONObject object, GraphResponse response);
        void onGoogleSignIn(GoogleSignInAccount account);
    }

    /**
     * Holds at most one listener; pass null to stop delivery.
     */
    private SocialLoginListener listener;

    public static SocialLoginManager getInstance() {
        return instance;
    }

    public void setListener(SocialLoginListener listener) {
        this.listener = listener;
    }

    public void notifyFacebookResult(JSONObject object, GraphResponse response) {
        if (listener != null) {
            listener.onFacebookResult(object, response);
        }
    }

    public void notifyGoogleSignIn(GoogleSignInAccount account) {
        if (listener != null) {
            listener.onGoogleSignIn(account);
        }
    }
}
