// Stand-in for the Facebook login dialog: finishes at once, RESULT_OK with a token for the account a
// test gave (LoginManager.setTestAccount), else RESULT_CANCELED.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.internal.FacebookServer;

import java.util.ArrayList;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "facebook.permissions";
    public static final String EXTRA_TOKEN = "facebook.token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> requested = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        String token = FacebookServer.login(requested != null ? requested : new ArrayList<>());
        if (token != null) setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token));
        else setResult(RESULT_CANCELED);
        finish();
    }
}
