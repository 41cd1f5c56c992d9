package com.quarovex;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quarovex.common.activity.IntroActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.common.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch routing and onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void firstRunOpensIntro() {
        AppRun.start(SplashActivity.class);
        assertTrue(AppRun.next() instanceof IntroActivity);
    }

    @Test
    public void loggedInLaunchChecksUserThenOpensMain() {
        AppRun.returning("merchant-token");
        AppRun.start(SplashActivity.class);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertTrue(AppRun.requests().contains("api2/user/check"));
        // The merchant's reply enables ads and carries the profile.
        assertEquals(1, prefs().getInt("isEnable"));
        assertTrue(prefs().getString("UserProfile").contains("merchant@example.com"));
    }

    @Test
    public void skipOrLastSlideOpensMainAndIntroIsNotShownAgain() {
        Activity intro = AppRun.start(IntroActivity.class);
        AppRun.click(intro, R.id.btnSkip);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertTrue(prefs().getBoolean("isFirst"));

        prefs().putBoolean("isFirst", false);
        intro = AppRun.start(IntroActivity.class);
        AppRun.click(intro, R.id.btnNext);
        AppRun.click(intro, R.id.btnNext);
        assertNull(AppRun.next());
        AppRun.click(intro, R.id.btnNext);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertTrue(prefs().getBoolean("isFirst"));

        // Logged out, the next launch goes straight to the main screen.
        AppRun.start(SplashActivity.class);
        assertTrue(AppRun.next() instanceof MainActivity);
    }
}
