/*
 * Drives MainActivity's shell: the bottom tabs and title, Back handling, the login prompt on the
 * cards tab, the notification bell with its count badge, paging of the notification list, and the
 * ad banner. Logged-in tests seed the demo token, so launch fetches the notification count and the
 * ads flag from the run's server. Tab changes and fragment swaps finish only after AppRun.idle, so
 * every step that changes screens is followed by it before anything is checked.
 */
package com.quarovex;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarovex.common.activity.LoginSignUpActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.common.activity.SplashActivity;
import com.quarovex.utils.BadgeDrawable;

import java.lang.reflect.Field;

import app.adapter.EventAdapter;
import app.fragment.NotificationFragment;
import app.fragment.ScannerFragment;
import app.network.MainLooperWait;
import app.ui.more.MoreFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main shell, the notification badge and bell, notification paging and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.titleTV)).getText().toString();
    }

    /**
     * Setting the selected item fires the same listener as a tap; idling lets the fragment swap
     * finish.
     */
    private static void tab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(id);
        AppRun.idle();
    }

    @Test
    public void tabsTitleBackAndLoginDialogOnCards() {
        MainActivity main = AppRun.start(MainActivity.class);
        // The scanner is the starting screen, with the title Scan.
        assertTrue(AppRun.current(main, R.id.container) instanceof ScannerFragment);
        assertEquals("Scan", title(main));

        tab(main, R.id.more);
        assertTrue(AppRun.current(main, R.id.container) instanceof MoreFragment);
        // Back from another tab returns to the scanner rather than closing.
        main.onBackPressed();
        AppRun.idle();
        assertTrue(AppRun.current(main, R.id.container) instanceof ScannerFragment);
        // Back on the scanner only warns with a toast, so a single press never leaves.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_one_more_time), ShadowToast.getTextOfLatestToast());

        // Logged out, the cards tab asks to log in; Yes opens the login screen.
        tab(main, R.id.cards);
        assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.please_register_to_view_deals)));
        AppRun.dialogWith(R.id.yesBT).findViewById(R.id.yesBT).performClick();
        assertTrue(AppRun.next() instanceof LoginSignUpActivity);
    }

    @Test
    public void notificationCountBadgeAndBell() throws Exception {
        AppRun.returning("demo-token");
        MainActivity main = AppRun.start(MainActivity.class);
        // The count comes from the server on launch and is stored before the badge is drawn.
        assertEquals(3, prefs().getInt("notification_count"));
        MenuItem bell = main.toolbar.getMenu().findItem(R.id.notification);
        assertTrue(bell.isVisible());
        assertEquals("3", badgeText(bell));

        // Called directly, as the toolbar would on a tap of the bell.
        main.onOptionsItemSelected(bell);
        AppRun.idle();
        assertTrue(AppRun.current(main, R.id.container) instanceof NotificationFragment);
        assertEquals(main.getString(R.string.notifications), title(main));
        main.onBackPressed();
        AppRun.idle();
        assertTrue(AppRun.current(main, R.id.container) instanceof ScannerFragment);
        // The list was read: the rebuilt bell shows no count.
        assertEquals("0", badgeText(main.toolbar.getMenu().findItem(R.id.notification)));
    }

    /**
     * Reads BadgeDrawable's private text field from the icon layer with id ic_badge; renaming that
     * field or layer breaks every badge check.
     */
    private static String badgeText(MenuItem bell) throws Exception {
        Field text = BadgeDrawable.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(((LayerDrawable) bell.getIcon()).findDrawableByLayerId(R.id.ic_badge));
    }

    @Test
    public void notificationListPagesToTheEndAndResetsTheCount() {
        AppRun.returning("demo-token");
        MainActivity main = AppRun.start(MainActivity.class);
        main.replaceFragment(new NotificationFragment());
        AppRun.idle();
        RecyclerView list = main.findViewById(R.id.notificationRV);
        // Seven notices, five a page: scrolling to the last row of page 0 asks for page 1.
        assertEquals(5, list.getAdapter().getItemCount());
        // Scrolling to position 4 binds the last row of the first page, which asks for the next
        // one.
        list.scrollToPosition(4);
        // Idles on each pass so the page's reply reaches the adapter before the count is checked
        // again.
        MainLooperWait.until(() -> {
            AppRun.idle();
            return list.getAdapter().getItemCount() == 7;
        });
        String log = AppRun.requests();
        assertTrue(log.contains("notification-list?page=0"));
        assertTrue(log.contains("notification-list?page=1"));
        // Opening the list resets the stored count to 0.
        assertEquals(0, prefs().getInt("notification_count"));
    }

    @Test
    public void aFailedOrBrokenPageIsAskedForAgain() throws Exception {
        AppRun.returning("demo-token");
        MainActivity main = AppRun.start(MainActivity.class);
        NotificationFragment notifications = new NotificationFragment();
        main.replaceFragment(notifications);
        AppRun.idle();
        // Replies below are passed straight to the fragment rather than coming from the server, to
        // imitate a refused page and a reply without its list.
        EventAdapter adapter = (EventAdapter) ((RecyclerView) main.findViewById(R.id.notificationRV)).getAdapter();
        // Page 1 is refused, then comes without its list and _meta; each time the end of the list
        // asks for page 1 again.
        adapter.notifyEndReached();
        notifications.onApiResponse(null, null, true, new JSONObject("{\"url\":\"api2/user/notification-list\",\"status\":503}"));
        adapter.notifyEndReached();
        notifications.onApiResponse(null, null, true, new JSONObject("{\"url\":\"api2/user/notification-list\",\"status\":200}"));
        adapter.notifyEndReached();
        AppRun.idle();
        // Three requests for page 1, one for each end-of-list signal, shows neither failure
        // blocked the next attempt.
        assertEquals(3, run.server.requests().stream().filter(r -> r.contains("notification-list?page=1")).count());
    }

    @Test
    public void bannerOnlyOnScannerAndOnlyWhenTheFlagAllows() {
        // Logged out: the flag is set and the scanner shows the banner.
        prefs().putBoolean("isFirst", true);
        AppRun.start(SplashActivity.class);
        MainActivity main = (MainActivity) AppRun.next();
        assertEquals(1, prefs().getInt("isEnable"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_AdView).getVisibility());
        tab(main, R.id.more);
        // The banner shows only on the scanner; another tab hides it.
        assertEquals(View.GONE, main.findViewById(R.id.banner_AdView).getVisibility());

        // The demo user's account has ads off.
        AppRun.client().setAccessToken("demo-token");
        AppRun.start(SplashActivity.class);
        main = (MainActivity) AppRun.next();
        assertEquals(0, prefs().getInt("isEnable"));
        assertEquals(View.GONE, main.findViewById(R.id.banner_AdView).getVisibility());
    }
}
