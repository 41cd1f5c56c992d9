/*
 * Covers the More menu rows. Logged out, the account rows raise a login prompt and leave More on
 * screen, About us opens, and accepting the prompt starts the login activity. The scanner switches
 * are stored in preferences as inverted ints and the section expands and collapses. Logout clears
 * the token, sends the logout request and restarts MainActivity.
 */
package app.ui.more;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quarovex.AppRun;
import com.quarovex.R;
import com.quarovex.common.activity.LoginSignUpActivity;
import com.quarovex.common.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More rows with and without an account, the scanner toggles, logout. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest extends MoreTestBase {

    @Test
    public void loggedOutRowsAskToLogInAndOpenRowsOpen() {
        launch(null);
        openMore();
        assertEquals(main.getString(R.string.login_register), text(R.id.logoutTV));
        assertEquals(View.GONE, main.findViewById(R.id.merchantQRCodeRL).getVisibility());

        // Each row must raise the prompt and keep MoreFragment. Clicking No closes the dialog, so
        // the next row's dialogTexts sees only the newly shown prompt.
        for (int row : new int[]{R.id.profileTV, R.id.digitalNameCardTV, R.id.settingsTV, R.id.rewardTV, R.id.inviteTV}) {
            click(row);
            assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.to_view_more_settings)));
            assertTrue(screen() instanceof MoreFragment);
            clickInDialog(R.id.noBT);
        }
        click(R.id.aboutusTV);
        assertTrue(screen() instanceof AboutUsFragment);
        // Going back returns from About us to More, so profileTV can be clicked again.
        main.onBackPressed();
        AppRun.idle();

        click(R.id.profileTV);
        clickInDialog(R.id.yesBT);
        // next() skips intents aimed at other packages, so this is the first app activity started
        // after Yes.
        assertTrue(AppRun.next() instanceof LoginSignUpActivity);
    }

    @Test
    public void scannerTogglesAreStoredInvertedAndTheSectionExpands() {
        launch(null);
        openMore();
        // The section starts collapsed; the header click expands it, and a second header click
        // further down collapses it again.
        assertEquals(View.GONE, main.findViewById(R.id.openUrlRL).getVisibility());
        click(R.id.qrScannerSettingsTV);
        assertEquals(View.VISIBLE, main.findViewById(R.id.openUrlRL).getVisibility());

        // Never set counts as on; switching off stores 1, on again 0.
        assertTrue(((androidx.appcompat.widget.SwitchCompat) main.findViewById(R.id.vibrateSCB)).isChecked());
        click(R.id.vibrateSCB);
        // The -1 default tells "never written" apart from a stored 0.
        assertEquals(1, prefs().getInt("vibration", -1));
        click(R.id.soundsSCB);
        assertEquals(1, prefs().getInt("sound", -1));
        click(R.id.vibrateSCB);
        assertEquals(0, prefs().getInt("vibration", -1));

        // Reopened, the screen shows what was stored.
        openMore();
        click(R.id.qrScannerSettingsTV);
        // Sound was switched off once (stored 1) and vibration off then on (stored 0), so sound
        // shows unchecked and vibration checked.
        assertFalse(((androidx.appcompat.widget.SwitchCompat) main.findViewById(R.id.soundsSCB)).isChecked());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) main.findViewById(R.id.vibrateSCB)).isChecked());
        click(R.id.qrScannerSettingsTV);
        assertEquals(View.GONE, main.findViewById(R.id.soundsRL).getVisibility());
    }

    @Test
    public void logoutEndsTheSession() {
        launch("demo-token");
        openMore();
        assertEquals(main.getString(R.string.logout), text(R.id.logoutTV));
        click(R.id.logoutTV);
        clickInDialog(R.id.yesBT);
        assertNull(AppRun.client().getAccessToken());
        assertEquals(1, prefs().getInt("isEnable"));
        assertTrue(AppRun.requests().contains("api2/user/logout"));
        // Logout is expected to end on a freshly built MainActivity.
        assertTrue(AppRun.next() instanceof MainActivity);
    }
}
