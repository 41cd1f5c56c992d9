/*
 * Checks stamp cards end to end through a CardsHost. Scans are simulated by handing QR results
 * straight to a ScannerFragment, and stamp totals are read back from host.server, keyed by account
 * email and card id. Other QR contents lead to view, contact-insert or web-search intents. The
 * detail screen is then checked for saving, its info list, its map and its dial action, and
 * rewards are checked for enabling and single redemption, including rows whose views the list has
 * recycled. A last test round-trips several model types through a Parcel. Each test builds its own
 * host; tearDown stops it only if one was made.
 */
package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quarovex.AppRun;
import com.quarovex.R;
import com.quarovex.utils.GsonUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import java.util.Arrays;

import app.card.ui.CardDetailFragment;
import app.card.ui.InfoFragment;
import app.fragment.ScannerFragment;
import app.model.country.CountryList;
import app.model.section.SectionList;
import app.model.stampcard.StampCard;
import app.model3.SettingsContainer;
import app.network.MainLooperWait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Collecting a stamp by scan, the stamp card detail (save, info, map, call) and redeeming. */
@RunWith(RobolectricTestRunner.class)
public class StampCardTest {
    private CardsHost host;
    /**
     * Written by the map callback so the assertion can read the marker's position once the main
     * looper has run.
     */
    private LatLng marker;

    @After
    public void tearDown() {
        // The parcel test never creates a host, so it can be null here.
        if (host != null) host.stop();
    }

    /**
     * Shows a new scanner and feeds it the QR token host.server issues for the card, then idles so
     * the collect request and the screen change finish.
     */
    private void scan(int cardId) {
        host.show(new ScannerFragment(), null).handleResult(CardsHost.qr(host.server.cardToken(cardId)));
        host.idle();
    }

    /**
     * getChildAt indexes the laid-out child views, so row is a visible position, not an adapter
     * position.
     */
    private View reward(int row) {
        return ((RecyclerView) host.activity.findViewById(R.id.rewardsRV)).getChildAt(row).findViewById(R.id.redeemTV);
    }

    /** The label of a new reward row bound to row first, then rebound to row then, as scrolling recycles it. */
    @SuppressWarnings("unchecked")
    private View reboundReward(int first, int then) {
        // Creates a holder outside the list's own pool and binds it twice. The second bind must
        // undo anything the first one set. For example, a holder bound first to the disabled row 1
        // and then to row 0 must come back enabled.
        RecyclerView list = host.activity.findViewById(R.id.rewardsRV);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, first);
        adapter.bindViewHolder(row, then);
        return row.itemView.findViewById(R.id.redeemTV);
    }

    /**
     * Writes the value, rewinds to position 0 and reads it back with the creator. Without the
     * rewind, reading would start at the end of the written data.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void scanWhileLoggedOutKeepsTheTokenUntilLogin() {
        // A null token means logged out; the cast below shows the host then opens on the scanner.
        host = new CardsHost(null);
        ((ScannerFragment) host.current()).handleResult(CardsHost.qr("quarovex_card4"));
        host.idle();
        // While logged out, the scanned token is kept under "scanUrl" and no collect-stamp request
        // is sent.
        assertEquals("quarovex_card4", host.activity.prefs.getString("scanUrl"));
        assertTrue(host.requests("collect-stamp").isEmpty());

        host.activity.apiClient.setAccessToken("demo-token");
        // Once a token exists, showing the scanner again uses the kept token. The card opens, the
        // pref is cleared and one stamp is recorded on card 4.
        host.show(new ScannerFragment(), null);
        assertTrue(host.current() instanceof CardDetailFragment);
        assertTrue(host.screen().contains("Urban Threads"));
        assertNull(host.activity.prefs.getString("scanUrl"));
        assertEquals(1, host.server.stampCount("demo@example.com", 4));
    }

    @Test
    public void otherScanResultsOpenTheLinkTheContactOrASearch() {
        host = new CardsHost(null);
        ScannerFragment scanner = (ScannerFragment) host.current();
        Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A URL opens as ACTION_VIEW. The vibration pref is not yet set to 1, so the scan
        // vibrates.
        scanner.handleResult(CardsHost.qr("https://example.com/menu"));
        Intent link = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/menu", link.getDataString());
        assertTrue(shadowOf(vibrator).isVibrating());

        host.activity.prefs.putInt("vibration", 1);
        // Cancelling resets the vibrator after the first scan, so the next check sees only what
        // the vCard scan did.
        vibrator.cancel();
        // A vCard becomes a contact-insert intent named after its FN line; with vibration set to
        // 1, it does not vibrate.
        scanner.handleResult(CardsHost.qr("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Example\nTEL;TYPE=CELL:+441234\nEND:VCARD"));
        Intent contact = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Ann Example", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertFalse(shadowOf(vibrator).isVibrating());
        // A phone and an email with no type are offered too.
        scanner.handleResult(CardsHost.qr("BEGIN:VCARD\nVERSION:3.0\nFN:Bo Example\nTEL:+445678\nEMAIL:bo@example.com\nEND:VCARD"));
        contact = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("Bo Example", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));

        // Text that is neither a link nor a vCard becomes a web search for the whole text.
        scanner.handleResult(CardsHost.qr("just some words"));
        Intent search = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("just some words", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    @Config(shadows = LoyaltyCardTest.CameraCount.class)
    public void theScannerOpensOneCameraAndReleasesItWhenLeft() throws Exception {
        // With camera permission, the scanner the host opens on starts its camera without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoyaltyCardTest.CameraCount.opened = LoyaltyCardTest.CameraCount.released = 0;
        host = new CardsHost(null);
        // Waits for the asynchronous open, then sleeps and idles so startup settles before the
        // scanner is left.
        MainLooperWait.until(() -> LoyaltyCardTest.CameraCount.opened > 0);
        Thread.sleep(200);
        host.idle();
        // Leaving the scanner through seeMoreIV must release the single camera it opened.
        host.click(R.id.seeMoreIV);
        assertEquals(1, LoyaltyCardTest.CameraCount.opened);
        assertEquals(1, LoyaltyCardTest.CameraCount.released);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryImageIsDecodedLikeAScan() throws Exception {
        // Native graphics mode lets the picked image be decoded for real instead of through
        // Robolectric's default bitmap shadows.
        host = new CardsHost("demo-token");
        // The merchant QR picture that the stand-in serves for card 5 (its "qr" URL).
        File file = new File(host.activity.getCacheDir(), "qr.png");
        // Downloads card 5's QR picture from host.server into the cache dir, so the scanner gets a
        // real file URI.
        try (InputStream in = new URL(host.server.baseUrl() + "files/qr-" + host.server.cardToken(5) + ".png").openStream()) {
            Files.copy(in, file.toPath());
        }
        ((ScannerFragment) host.current()).onImagePicked(Uri.fromFile(file), 7383);
        host.idle();
        assertTrue(host.current() instanceof CardDetailFragment);
        // The decoded picture collects a stamp on card 5, bringing its count for this user to 2.
        assertEquals(2, host.server.stampCount("demo@example.com", 5));
    }

    @Test
    public void detailSavesTheCardAndShowsInfoMapAndCall() {
        // Both location permissions are granted so the map screen can open without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        host = new CardsHost("demo-token");
        host.show(new CardDetailFragment(), CardsHost.id(8));
        assertTrue(host.screen().containsAll(Arrays.asList("Chai Point Express", "Food & Drink", "Save card", "Free masala chai - Large cup")));

        host.click(R.id.cardSaveTV);
        // Saving shows the card's rewards as "Pending".
        assertTrue(host.screen().containsAll(Arrays.asList("Card saved", "Free masala chai", "Pending")));
        // Saving a card adds no stamp; the count stays 0.
        assertEquals(0, host.server.stampCount("demo@example.com", 8));

        host.click(R.id.infoIV);
        assertTrue(host.current() instanceof InfoFragment);
        assertTrue(host.screen().contains("One stamp for every chai."));
        // The links header is hidden for this card; its view, recycled for the expiry, shows again.
        ExpandableListAdapter info = ((ExpandableListView) host.activity.findViewById(R.id.infoELV)).getExpandableListAdapter();
        // Group 4 built with no view to reuse gives a fresh view whose root is GONE. That same
        // view is then passed as convertView for group 1, which must show it again.
        View links = info.getGroupView(4, false, null, null);
        assertEquals(View.GONE, links.findViewById(R.id.rootLL).getVisibility());
        assertEquals(View.VISIBLE, info.getGroupView(1, false, links, null).findViewById(R.id.rootLL).getVisibility());

        host.activity.onBackPressed();
        host.idle();
        // The map opens from the detail fragment's own location button; the back press before it
        // left the info screen.
        host.current().getView().findViewById(R.id.locationIV).performClick();
        host.idle();
        SupportMapFragment map = (SupportMapFragment) host.current().getChildFragmentManager().findFragmentById(R.id.map);
        // The callback runs only when the main looper is idled on the next line, which is why
        // marker is a field.
        map.getMapAsync(googleMap -> marker = googleMap.getMarkers().get(0).getPosition());
        host.idle();
        // A small tolerance is enough because the latitude is compared as a double.
        assertEquals(19.06, marker.latitude, 1e-6);

        host.activity.onBackPressed();
        host.idle();
        host.current().getView().findViewById(R.id.phoneIV).performClick();
        // The call goes ahead only after yes is pressed in the confirmation dialog.
        AppRun.dialogWith(R.id.yesBT).findViewById(R.id.yesBT).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number keeps its spaces inside the tel: URI.
        assertEquals("tel:+91 22 5550 0108", dial.getData().toString());

        // With no dialer app on the device the call button does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.current().getView().findViewById(R.id.phoneIV).performClick();
        AppRun.dialogWith(R.id.yesBT).findViewById(R.id.yesBT).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rewardReachedAtTheLastStampIsRedeemedOnce() {
        host = new CardsHost("demo-token");
        // After three scans of card 4, the first reward is redeemable and the second is not yet.
        for (int i = 0; i < 3; i++) scan(4);
        assertTrue(reward(0).isEnabled());
        assertFalse(reward(1).isEnabled());
        // A holder first bound to the disabled row 1 and then to row 0 must not keep the disabled
        // state.
        assertTrue(reboundReward(1, 0).isEnabled());

        // The fourth scan completes the card and unlocks the second reward.
        scan(4);
        assertTrue(host.screen().contains("This stamp card is complete"));
        assertTrue(reward(1).isEnabled());
        reward(1).performClick();
        AppRun.dialogWith(R.id.yesBT).findViewById(R.id.yesBT).performClick();
        host.idle();
        // Confirming sends exactly one redeem request, for reward 404.
        assertEquals(1, host.requests("redeem-reward?id=404").size());
        // The redeemed row then shows "Requested".
        assertEquals("Free tote bag|Requested", CardsHost.rows((RecyclerView) host.activity.findViewById(R.id.rewardsRV)).get(1));

        // A second click, through the visible row or through a holder rebound to row 1, must not
        // open the redeem confirmation again.
        reward(1).performClick();
        reboundReward(0, 1).performClick();
        assertFalse(AppRun.dialogTexts().contains("Are you sure you want to redeem this reward?"));
    }

    @Test
    public void cardsAndListsSurviveAParcelRoundTrip() {
        // Each model is parsed from JSON with GsonUtils, then sent through a Parcel; the checks
        // look at a nested field to see that it survived.
        StampCard card = GsonUtils.fromJson("{\"id\":8,\"stamp\":{\"id\":1,\"title\":\"Default\"}}", StampCard.class);
        assertEquals("Default", parcelled(card, StampCard.CREATOR).stamp.title);
        CountryList countries = GsonUtils.fromJson("{\"list\":[{\"id\":3,\"country_name\":\"India\"}]}", CountryList.class);
        assertEquals("India", parcelled(countries, CountryList.CREATOR).list.get(0).countryName);
        SectionList sections = GsonUtils.fromJson("{\"detail\":[{\"id\":1,\"title\":\"Food & Drink\"}]}", SectionList.class);
        assertEquals("Food & Drink", parcelled(sections, SectionList.CREATOR).detail.get(0).title);
        SettingsContainer settings = GsonUtils.fromJson("{\"detail\":{\"distance_unit\":1}}", SettingsContainer.class);
        assertEquals(Integer.valueOf(1), parcelled(settings, SettingsContainer.CREATOR).detail.distanceUnit);
    }
}
