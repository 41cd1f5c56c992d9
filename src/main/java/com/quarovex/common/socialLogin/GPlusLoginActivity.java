/*
 * Wraps Google Sign-In in its own activity. onCreate builds a client that also asks for the email
 * and launches its sign-in screen. onActivityResult reads the chosen account from the returned
 * intent, passes it to SocialLoginManager and closes the activity.
 */
package com.quarovex.common.socialLogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Signs in with Google (with the email) and hands the account to SocialLoginManager. Closes itself
 * when done or cancelled.
 */
public class GPlusLoginActivity extends AppCompatActivity {

    /**
     * Tags this activity's sign-in request so onActivityResult can tell its result from any other.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, options);
        // Launched only on first creation, so a rotation does not open a second sign-in screen.
        if (savedInstanceState == null) {
            startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when the sign-in was cancelled or failed, so
                // notifyGoogleSignIn is reached only with an account.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                SocialLoginManager.getInstance().notifyGoogleSignIn(account);
            } catch (ApiException e) {
                // Cancelled or failed: nothing to report.
            }
            // Runs after both the success and the failure path, so the activity closes once its
            // request returns.
            finish();
        }
    }
}
