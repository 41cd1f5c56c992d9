/*
 * Drives the loyalty-card screens inside a CardsHost under Robolectric. Each test clicks through
 * the screens, fills fields and hands in scan or NFC results by calling the fragments directly,
 * then checks two things: the request bodies recorded under a key such as "POST
 * api2/card/loyalty-card", and the texts left on screen. setUp switches NFC on at three levels and
 * starts counting beeps before the host is built. The CameraCount shadow counts camera opens and
 * releases through static counters, and StampCardTest reuses it.
 */
package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Vibrator;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.AppRun;
import com.quarovex.R;

import app.network.MainLooperWait;

import java.io.File;
import java.nio.file.Files;

import app.card.ui.AddLoyaltyCardFragment;
import app.card.ui.BarcodeScannerFragment;
import app.card.ui.CardListFragment;
import app.card.ui.LoyaltyCardDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The user's own loyalty cards: added (with the barcode scanner), read by NFC, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardTest {
    private CardsHost host;
    /**
     * Counts MediaPlayer instances created while the test runs, through the listener registered in
     * setUp, so one created player counts as one beep.
     */
    private int beeps;

    @Before
    public void setUp() {
        // NFC is turned on at three levels: hardware presence, the package feature and the
        // adapter's enabled flag. All three are set before the host exists, so any NFC check made
        // while the host starts already sees NFC as available.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        // A non-null token starts the host as a logged-in user.
        host = new CardsHost("demo-token");
        // Fires once per MediaPlayer the app creates; the scan test expects exactly 1.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps++);
    }

    @After
    public void tearDown() {
        // Stops the host after every test so the next test starts from a new host.
        host.stop();
    }

    /** Fills the name and the front photo as the image picker would, then saves. */
    private void save(AddLoyaltyCardFragment add, String name) throws Exception {
        ((EditText) host.activity.findViewById(R.id.myLoyalityCardET)).setText(name);
        // The few bytes written only give the picked file some content on disk.
        File photo = File.createTempFile("front", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Calls the picker callback directly with the file path, so no picker activity is
        // involved.
        add.onImagePicked(photo.getPath(), 129);
        shadowOf(host.activity).clickMenuItem(R.id.done);
        // Idling lets the save request and the navigation after it finish before the caller reads
        // the recorded requests.
        host.idle();
    }

    /** Counts the cameras the scanner opens and releases. */
    @Implements(Camera.class)
    public static class CameraCount extends ShadowCamera {
        /**
         * Static because open() is static and the test reads the totals without holding a shadow
         * instance. Volatile because the scanner may open the camera off the test thread. Tests
         * reset both counters to 0 before they use them.
         */
        static volatile int opened, released;

        @Implementation
        protected static Camera open() {
            // The count goes up before delegating, so the caller still receives the ordinary
            // Robolectric camera.
            opened++;
            return ShadowCamera.open();
        }

        @Implementation
        protected void release() {
            // Counted before super.release() so the release is recorded even if the shadow's own
            // release does more work.
            released++;
            super.release();
        }
    }

    @Test
    @Config(shadows = CameraCount.class)
    public void addCardWithAScannedQrCode() throws Exception {
        // Opens the cards section, then the loyalty list, then the add screen.
        host.click(R.id.cards);
        host.click(R.id.loyalityTV);
        host.click(R.id.addIV);
        AddLoyaltyCardFragment add = (AddLoyaltyCardFragment) host.current();
        // Set before the scan so the value is read when the result arrives; 1 means vibration off.
        host.activity.prefs.putInt("vibration", 1);
        // The counters are static and shared with StampCardTest, so they must start from 0 here.
        CameraCount.opened = CameraCount.released = 0;
        host.click(R.id.scanBarcodeBT);
        // The camera opens asynchronously. The wait, the short sleep and the idle let the opening
        // work and anything it posts to the main thread settle before a result is handed in.
        MainLooperWait.until(() -> CameraCount.opened > 0);
        Thread.sleep(200);
        host.idle();
        ((BarcodeScannerFragment) host.current()).handleResult(CardsHost.qr("SWIM-77"));
        host.idle();
        // The scanner opens one camera and releases it when it closes.
        assertEquals(1, CameraCount.opened);
        assertEquals(1, CameraCount.released);
        // The beep follows "sound" (0 = on), the vibration "vibration" (1 = off).
        assertEquals(1, beeps);
        assertFalse(shadowOf((Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Reference equality: closing the scanner must return to the same add fragment, not a new
        // one, so the scanned number lands in its field.
        assertTrue(host.current() == add);
        assertEquals("SWIM-77", host.text(R.id.barcodeNumberET));

        save(add, "Swim Club");
        // get(0) is the first POST sent to this endpoint during the test.
        String sent = host.requests("POST api2/card/loyalty-card").get(0);
        // A scanned code is saved with type 0, and the picked photo goes out as a file part. The
        // body is passed as the failure message so a mismatch shows what was sent.
        assertTrue(sent, sent.contains("files[LoyaltyCard[front_image]]") && sent.contains("LoyaltyCard[type_id]=0")
                && sent.contains("LoyaltyCard[barcode_number]=SWIM-77"));
        // After adding a card, the app opens its detail screen, not the list.
        assertTrue(host.current() instanceof LoyaltyCardDetailFragment);
        assertTrue(host.screen().contains("Swim Club"));
    }

    @Test
    public void nfcReadGivesTheCardNumberAndTypeTwo() throws Exception {
        // Shown without arguments, which makes it a new card rather than an edit.
        AddLoyaltyCardFragment add = host.show(new AddLoyaltyCardFragment(), null);
        // A number typed before the image picker opens is still there when it closes.
        ((EditText) host.activity.findViewById(R.id.barcodeNumberET)).setText("TYPED-1");
        // Pausing and resuming the activity stands for leaving to the image picker and coming
        // back.
        host.controller.pause().resume();
        assertEquals("TYPED-1", host.text(R.id.barcodeNumberET));
        host.click(R.id.scanNFCBT);
        // An NDEF text record whose payload carries the number with spaces, delivered with
        // ACTION_TAG_DISCOVERED.
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", "number=4111 1111 1111 1111"))});
        // Delivered through newIntent, the way a tag reaches an activity that is already running.
        host.controller.newIntent(tag);
        host.idle();
        // The spaces are stripped: "4111 1111 1111 1111" becomes "4111111111111111", and the typed
        // "TYPED-1" is replaced.
        assertEquals("4111111111111111", host.text(R.id.barcodeNumberET));

        save(add, "Bank card");
        String sent = host.requests("POST api2/card/loyalty-card").get(0);
        // A card read over NFC is saved with type 2, not the scanned type 0.
        assertTrue(sent, sent.contains("LoyaltyCard[type_id]=2") && sent.contains("LoyaltyCard[barcode_number]=4111111111111111"));
        // A type-2 card shows "Activate NFC", which opens the tap-phone dialog.
        assertTrue(host.activity.findViewById(R.id.detailTV).isShown());
        host.click(R.id.detailTV);
        // Dismissed so the dialog opened by the click does not stay open after the test.
        AppRun.dialogWith(R.id.cancelTV).dismiss();
    }

    @Test
    public void editKeepsTheTypeAndDeleteRemovesTheCard() throws Exception {
        // Opens the stored card with id 2.
        host.show(new LoyaltyCardDetailFragment(), CardsHost.id(2));
        assertTrue(host.screen().containsAll(java.util.Arrays.asList("Public Library", "2900123456789")));

        // The edit action replaces the detail screen with the add screen in edit mode, as the cast
        // further down relies on.
        shadowOf(host.activity).clickMenuItem(R.id.edit);
        host.idle();
        ((EditText) host.activity.findViewById(R.id.descriptionET)).setText("Main branch");
        // A new back image goes out although the stored front image is only a remote path.
        File back = File.createTempFile("back", ".png");
        Files.write(back.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ((AddLoyaltyCardFragment) host.current()).onImagePicked(back.getPath(), 191);
        shadowOf(host.activity).clickMenuItem(R.id.done);
        host.idle();
        // Edits go to a separate update endpoint carrying the card id, not the POST used for new
        // cards.
        String sent = host.requests("loyalty-update?id=2").get(0);
        // The stored type 1 is sent back unchanged, together with the new description and the
        // newly picked back image.
        assertTrue(sent, sent.contains("LoyaltyCard[type_id]=1") && sent.contains("LoyaltyCard[description]=Main branch")
                && sent.contains("files[LoyaltyCard[back_image]]"));
        // Unlike adding, a finished edit returns to the card list.
        assertTrue(host.current() instanceof CardListFragment);

        host.show(new LoyaltyCardDetailFragment(), CardsHost.id(1));
        shadowOf(host.activity).clickMenuItem(R.id.delete);
        // Delete asks for confirmation first; the card is removed only after yes is pressed.
        AppRun.dialogWith(R.id.yesBT).findViewById(R.id.yesBT).performClick();
        host.idle();
        assertTrue(host.current() instanceof CardListFragment);
        host.click(R.id.loyalityTV);
        // Reopening the loyalty list after deleting card 1 shows one card left.
        assertEquals(1, ((RecyclerView) host.activity.findViewById(R.id.cardRV)).getAdapter().getItemCount());
    }
}
