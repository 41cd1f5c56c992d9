/*
 * Drives the settings screen's ExpandableListView by flat position. Group 0's two switches each
 * send update-setting with their own id. Group 1's radio buttons store the distance unit in
 * preferences and send it. Groups 2 to 4 open other screens, the last of them leading to account
 * deletion, which clears the token.
 */
package app.ui.more;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import com.quarovex.AppRun;
import com.quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings from user/setting: the notification switches, the distance unit and the sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MoreTestBase {

    /**
     * The test looks this up again after every return to the settings screen, so it always points
     * at the list on screen.
     */
    private ExpandableListView groups;

    /**
     * Flat positions count groups and expanded children together, while getChildAt takes an index
     * among visible children, hence the subtraction. The idle first finishes any pending layout.
     */
    private View at(int flatPosition) {
        AppRun.idle();
        return groups.getChildAt(flatPosition - groups.getFirstVisiblePosition());
    }

    private void tap(int flatPosition) {
        // The row's view is passed along with its flat position, used as both position and id.
        // This runs the list's own click handling, which expands groups and opens screens.
        groups.performItemClick(at(flatPosition), flatPosition, flatPosition);
        AppRun.idle();
    }

    private void tapGroup(int group) {
        // A group's flat index moves as earlier groups expand: with groups 0 and 1 open (two and
        // one children), group 2 sits at flat 5.
        tap(groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    @Test
    public void switchesAndDistanceUnitGoToTheServer() {
        launch("demo-token");
        openMore();
        click(R.id.settingsTV);
        assertTrue(screen() instanceof SettingsFragment);
        groups = main.findViewById(R.id.scannerELV);
        assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(1, prefs().getInt("distance_unit"));

        // Group 0: the two notification switches, both on for the demo user.
        tap(0);
        // Once group 0 is expanded, flats 1 and 2 are its two children, and both use the
        // openUrlSCB id.
        SwitchCompat merchantCards = at(1).findViewById(R.id.openUrlSCB);
        assertTrue(merchantCards.isChecked());
        merchantCards.performClick();
        AppRun.idle();
        assertTrue(last("api2/user/update-setting").contains("id=4"));
        assertFalse(((SwitchCompat) at(1).findViewById(R.id.openUrlSCB)).isChecked());
        ((SwitchCompat) at(2).findViewById(R.id.openUrlSCB)).performClick();
        AppRun.idle();
        assertTrue(last("api2/user/update-setting").contains("id=5"));
        assertFalse(((SwitchCompat) at(2).findViewById(R.id.openUrlSCB)).isChecked());

        // Group 1: kilometres is checked from prefs; miles is stored at once and sends distance_unit 2.
        tap(3);
        // Group 0's two children push group 1 to flat 3, so its child is flat 4.
        assertTrue(((RadioButton) at(4).findViewById(R.id.kilometersRB)).isChecked());
        at(4).findViewById(R.id.milesRB).performClick();
        // The preference changes on the click itself, before any idle, and it still reads 2 after
        // the reply.
        assertEquals(2, prefs().getInt("distance_unit"));
        AppRun.idle();
        assertTrue(last("api2/user/update-setting").contains("distance_unit=2"));
        assertEquals(2, prefs().getInt("distance_unit"));

        // Groups 2, 3 and 4 open their screens.
        tapGroup(2);
        assertTrue(screen() instanceof TransactionHistoryFragment);
        main.onBackPressed();
        AppRun.idle();
        groups = main.findViewById(R.id.scannerELV);
        tapGroup(3);
        assertTrue(screen() instanceof SavedCardFragment);
        main.onBackPressed();
        AppRun.idle();
        groups = main.findViewById(R.id.scannerELV);
        tapGroup(4);
        assertTrue(screen() instanceof SettingsOptionFragment);
        click(R.id.deleteAccountTV);
        assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.delete_account)));
        clickInDialog(R.id.yesBT);
        assertNull(AppRun.client().getAccessToken());
        assertTrue(last("api2/user/delete-account") != null);
    }
}
