/*
 * Checks where launch leads and how the onboarding slides behave. SplashActivity routes by two
 * inputs: whether a token is stored and whether isFirst is set. The intro sets isFirst whether it
 * is skipped or run to the last slide. A last test rebuilds slide views and expects the pager and
 * its dots to stay at three, not grow with each new view.
 */
package com.quarovex;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quarovex.common.activity.IntroActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.common.activity.SplashActivity;

import app.onboarding.HowItWorksFragment;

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
        // No token and isFirst unset, so the intro is shown.
        AppRun.start(SplashActivity.class);
        assertTrue(AppRun.next() instanceof IntroActivity);
    }

    @Test
    public void loggedInLaunchChecksUserThenOpensMain() {
        // A stored merchant token makes launch check the user with the server before opening the
        // main screen.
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
        // Skipping marks the intro as seen.
        assertTrue(prefs().getBoolean("isFirst"));

        // Reset so the second pass proves the last-slide path sets the flag on its own.
        prefs().putBoolean("isFirst", false);
        intro = AppRun.start(IntroActivity.class);
        // The first two Next clicks only move between slides, so no new activity starts yet.
        AppRun.click(intro, R.id.btnNext);
        AppRun.click(intro, R.id.btnNext);
        assertNull(AppRun.next());
        // Next on the third and last slide opens the main screen.
        AppRun.click(intro, R.id.btnNext);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertTrue(prefs().getBoolean("isFirst"));

        // Logged out, the next launch goes straight to the main screen.
        AppRun.start(SplashActivity.class);
        assertTrue(AppRun.next() instanceof MainActivity);
    }

    /** Three slides and three dots in the pager and its indicator. */
    private static void assertThreeSlides(Activity activity) {
        // Both counts would exceed three if slides were added again each time their view is
        // rebuilt.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pagerVP)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.indicatorLL)).getChildCount());
    }

    @Test
    public void slidesAreNotAddedAgainWhenTheirViewIsMadeAgain() {
        // How it works, left for another screen and come back to with Back.
        MainActivity main = AppRun.start(MainActivity.class);
        // Replacing the screen and coming back with Back destroys and rebuilds
        // HowItWorksFragment's view while the fragment itself is kept.
        main.replaceFragment(new HowItWorksFragment());
        AppRun.idle();
        main.replaceFragment(new Fragment());
        AppRun.idle();
        main.onBackPressed();
        AppRun.idle();
        assertThreeSlides(main);

        // The intro's slides, their view taken down and put up again.
        Activity intro = AppRun.start(IntroActivity.class);
        FragmentManager fragments = ((IntroActivity) intro).getSupportFragmentManager();
        Fragment welcome = fragments.findFragmentById(R.id.container);
        // commitNow tears the view down and rebuilds it synchronously, so the check that follows
        // sees the rebuilt pager.
        fragments.beginTransaction().detach(welcome).commitNow();
        fragments.beginTransaction().attach(welcome).commitNow();
        assertThreeSlides(intro);
    }
}
