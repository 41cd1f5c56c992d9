/*
 * Checks the nearby screen, which lists reward and merchant cards around the device's last known
 * GPS fix. The permission, the provider and the fix are set before the host is created, so they
 * are already in place when the nearby screen asks for them. Rows are compared through
 * CardsHost.rows as "name|category|address|distance" strings. The distance unit pref is changed
 * between tabs to show that km and miles follow it. Paging is triggered by scrolling to the end of
 * the list, and the page-1 request is matched by its full parameter map.
 */
package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cards near the device's location, reward and merchant modes, search, paging, distance unit. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    private CardsHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Looked up again on each call so every check reads the list's current adapter.
     */
    private RecyclerView list() {
        return host.activity.findViewById(R.id.listRV);
    }

    @Test
    public void nearbyListsCardsByDistance() {
        // Permission, enabled provider and last known fix together make a location available
        // without a real device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5145);
        here.setLongitude(-0.1300);
        // Given the current time so the fix carries a present-day age.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        host = new CardsHost("demo-token");
        // Unit 1 gives "km" labels, as the first reward row shows: "0.15 km away".
        host.activity.prefs.putInt("distance_unit", 1);
        host.click(R.id.nearBy);

        // The reply to the merchant list the user moved on from at once is dropped.
        host.activity.findViewById(R.id.merchantTV).performClick();
        host.click(R.id.rewardTV);
        // The first page holds 5 rows. Scrolling to the end loads page 1, which adds one more,
        // giving 6.
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("Free coffee|Food & Drink|12 Dean Street, London W1D 3RP|0.15 km away", CardsHost.rows(list()).get(0));
        host.scrollToEnd(list());
        assertEquals(6, list().getAdapter().getItemCount());
        // The coordinates appear as doubles, so -0.1300 prints as -0.13. Exactly one such page-1
        // request must have been sent.
        assertTrue(host.requests("page=1&nearby=1 {page=1, nearby=1, latitude=51.5145, longitude=-0.13}").size() == 1);

        // Unit 2 switches the labels to miles: the nearest merchant shows "0.09 miles away".
        host.activity.prefs.putInt("distance_unit", 2);
        host.click(R.id.merchantTV);
        assertEquals("Brew Corner Cafe|Food & Drink|12 Dean Street, London W1D 3RP|0.09 miles away", CardsHost.rows(list()).get(0));

        EditText search = host.activity.findViewById(R.id.searchET);
        search.setText("pasta");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(CardsHost.rows(list()).get(0).startsWith("Pasta Fresca|"));
        // The field is cleared once the search has been sent.
        assertEquals("", search.getText().toString());

        // The next page of a search keeps its search text.
        host.click(R.id.rewardTV);
        // "free" is sent as reward_name in the reward tab.
        search.setText("free");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
        // The page-1 request built while scrolling must still include reward_name=free.
        host.scrollToEnd(list());
        assertEquals(6, list().getAdapter().getItemCount());
        assertTrue(host.requests("page=1&nearby=1 {page=1, nearby=1, latitude=51.5145, longitude=-0.13, reward_name=free}").size() == 1);
    }
}
