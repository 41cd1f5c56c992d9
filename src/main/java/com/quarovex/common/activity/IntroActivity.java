/*
 * Puts the activity_intro layout on screen and fills its container with a WelcomeFragment, which
 * carries the onboarding from there.
 */
package com.quarovex.common.activity;

import android.os.Bundle;

import com.quarovex.R;

import app.onboarding.WelcomeFragment;

/**
 * Shows the onboarding slides; WelcomeFragment marks them seen and opens the main screen.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Only on a fresh start, because after a recreation the fragment manager restores the
        // existing fragment and a second one would be stacked on it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new WelcomeFragment())
                    .commit();
        }
    }
}
