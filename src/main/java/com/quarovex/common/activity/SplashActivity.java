/*
 * Has no layout of its own and calls BaseActivity.routeOnLaunch on every creation, including a
 * recreation, to decide where the user goes.
 */
package com.quarovex.common.activity;

import android.os.Bundle;

/**
 * The launcher: routes to the intro, the main screen or login (BaseActivity.routeOnLaunch).
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeOnLaunch();
    }
}
