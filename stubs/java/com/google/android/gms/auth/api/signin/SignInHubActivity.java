// Stand-in for the Google account chooser that Play services shows: finishes at once with the account a
// test gave (GoogleSignIn.setTestAccount) as RESULT_OK, else RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    static final String EXTRA_REQUEST_EMAIL = "signInHub.requestEmail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = GoogleSignIn.chooseAccount(getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false));
        if (result != null) setResult(RESULT_OK, result);
        else setResult(RESULT_CANCELED);
        finish();
    }
}
