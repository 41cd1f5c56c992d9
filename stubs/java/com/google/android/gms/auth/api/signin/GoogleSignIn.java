// Stand-in for play-services-auth's GoogleSignIn (not served). The sign-in answers "cancelled" unless a
// test has given an account with setTestAccount; the account chooser then returns that account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Reads the chooser's result: the account, or ApiException SIGN_IN_CANCELLED when it gave none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromResult(data);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }

    /** Stand-in only, for tests: the account the chooser signs in with next (null id clears it). */
    public static void setTestAccount(String id, String email, String displayName, String photoUrl) {
        testAccount = id == null ? null
                : new GoogleSignInAccount(id, email, displayName, photoUrl != null ? Uri.parse(photoUrl) : null);
    }

    public static void clearTestAccount() {
        testAccount = null;
    }

    /** The chooser's answer: the test account as a result intent, or null (cancelled). */
    static Intent chooseAccount(boolean withEmail) {
        GoogleSignInAccount account = testAccount;
        return account == null ? null : account.toResult(withEmail);
    }
}
