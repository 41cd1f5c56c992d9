/*
 * Covers the More tab's informational screens end to end through MoreTestBase. Each test launches
 * the app logged out or with a token, opens More and clicks a row. It then checks the shown texts,
 * the form request the server received, a QR code decoded back from the drawn pixels, or the share
 * intent that was started.
 */
package app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarovex.AppRun;
import com.quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The About us, Contact us, Digital name card and Invite screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends MoreTestBase {

    @Test
    public void aboutUsShowsTheTitledPagesWithoutAnAccount() {
        // The null token launches the app logged out, because About us is one of the rows that
        // opens without asking to log in.
        launch(null);
        openMore();
        click(R.id.aboutusTV);
        assertEquals(main.getString(R.string.about_us), text(R.id.titleTV));
        assertTrue(AppRun.texts(main.findViewById(R.id.aboutUsRV)).contains("About us"));
        assertTrue(AppRun.texts(main.findViewById(R.id.aboutUsRV)).contains(
                "Collect stamps at your favourite places and keep all your loyalty cards in one wallet."));
    }

    @Test
    public void contactFormChecksItsFieldsThenSends() {
        launch(null);
        openMore();
        click(R.id.contactUsTV);
        // The first email has no dot after the @, so the first submit is expected to stop with the
        // invalid-email message.
        assertTrue(screen() instanceof ContactUsFragment);
        ((EditText) main.findViewById(R.id.nameET)).setText("Ann Example");
        ((EditText) main.findViewById(R.id.emailET)).setText("ann@example");
        // No request is checked here, because the form is still invalid.
        click(R.id.submitBT);
        assertTrue(AppRun.texts(main).contains(main.getString(R.string.enter_valid_email)));
        ((EditText) main.findViewById(R.id.emailET)).setText("ann@example.com");
        click(R.id.submitBT);
        // Once the email is valid, the next missing field reported is the enquiry type, so the
        // email is checked before the type.
        assertTrue(AppRun.texts(main).contains(main.getString(R.string.select_enquiry_type)));
        ((Spinner) main.findViewById(R.id.typeEnquirySP)).setSelection(2);
        ((EditText) main.findViewById(R.id.detailET)).setText("Where is my stamp?");
        // Spinner position 2 is expected to go out as type_id 2.
        click(R.id.submitBT);
        // last() returns the most recent request line for the path, and it is passed as the
        // assertion message so that a failure prints what was actually sent.
        String sent = last("api2/user/contact-us");
        assertTrue(sent, sent.contains("ContactUs[full_name]=Ann Example"));
        assertTrue(sent, sent.contains("ContactUs[email]=ann@example.com"));
        assertTrue(sent, sent.contains("ContactUs[type_id]=2"));
        assertTrue(sent, sent.contains("ContactUs[description]=Where is my stamp?"));
        // A successful send clears the detail field, and that cleared field is how the test sees
        // the reply was handled.
        assertEquals("", text(R.id.detailET));
    }

    @Test
    public void digitalNameCardShowsTheCardAndItsVcardQr() throws Exception {
        launch("demo-token");
        openMore();
        click(R.id.digitalNameCardTV);
        assertTrue(screen() instanceof DigitalNameCardFragment);
        assertEquals("Demo User", text(R.id.nameTV));
        assertEquals("Designer", text(R.id.positionTV));
        assertEquals("Example Ltd", text(R.id.companyTV));
        assertEquals("+44 20 7946 0001", text(R.id.phoneTV));
        // The QR is read back from the ImageView's bitmap, so the test checks what is drawn rather
        // than the string that was encoded.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.qrIV)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, and getText
        // returns the decoded payload.
        String vcard = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Only the vCard header and the FN line are asserted; the other fields of the card are not
        // checked.
        assertTrue(vcard, vcard.startsWith("BEGIN:VCARD") && vcard.contains("FN:Demo User"));
    }

    @Test
    public void inviteSharesTheReferralCode() {
        launch("demo-token");
        openMore();
        click(R.id.inviteTV);
        assertEquals("DEMO01", text(R.id.referralCodeTV));
        click(R.id.shareBT);
        // The share goes through a chooser, so the referral text is inside the chooser's
        // EXTRA_INTENT rather than in its own extras.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("DEMO01"));
    }
}
