/*
 * Sets up the login layout and, on a fresh start, shows the first login fragment through
 * BaseActivity. Back then pops nested login screens until only the first one is left, and after
 * that leaves for the main screen.
 */
package com.quarovex.common.activity;

import android.os.Bundle;

import com.quarovex.R;

/**
 * Hosts login and sign-up in R.id.login_frame, starting with MainLoginFragment.
 */
public class LoginSignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Skipped after recreation so the restored fragments are kept and no second login fragment
        // joins them.
        if (savedInstanceState == null) {
            showLoginFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // MainLoginFragment is itself on the back stack: Back from it leaves for the main screen
        // instead of showing an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            goToMain();
        }
    }
}
