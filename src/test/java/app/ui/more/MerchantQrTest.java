/*
 * Checks that the merchant QR row shows only for the merchant token, and that its dialog lists
 * deals leading to a card QR screen. It also checks that refreshing a card's QR, once confirmed,
 * replaces the shown card's QR with one holding the token the server now has. The shown card is
 * read from the fragment by reflection.
 */
package app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.AppRun;
import com.quarovex.R;

import java.lang.reflect.Field;

import app.card.model.LoyaltyCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchant's QR list (role 1 only) and a card QR refresh that keeps the new QR. */
@RunWith(RobolectricTestRunner.class)
public class MerchantQrTest extends MoreTestBase {

    @Test
    public void customerSeesNoMerchantRow() {
        launch("demo-token");
        openMore();
        // GONE is asserted here, so the row still exists in the layout and findViewById finds it.
        assertEquals(View.GONE, main.findViewById(R.id.merchantQRCodeRL).getVisibility());
    }

    @Test
    public void merchantListThenCardQrRefresh() throws Exception {
        launch("merchant-token");
        openMore();
        assertTrue(main.findViewById(R.id.merchantQRCodeBT).isShown());
        click(R.id.merchantQRCodeRL);
        // The list lives in a dialog, not in main's layout, so it is looked up through the newest
        // showing dialog that holds it.
        RecyclerView list = (RecyclerView) AppRun.dialogWith(R.id.merchantDealsRV).findViewById(R.id.merchantDealsRV);
        assertEquals(2, list.getAdapter().getItemCount());

        // row() scrolls until the text is bound, so the click lands on a laid-out row.
        row(list, "Leaf & Crust Bakery").findViewById(R.id.dealCV).performClick();
        AppRun.idle();
        assertTrue(screen() instanceof CardQrFragment);
        assertEquals("Leaf & Crust Bakery", text(R.id.titleTV));
        assertEquals("48 Exmouth Market, London EC1R 4QE", text(R.id.addressTV));
        assertEquals("United Kingdom", text(R.id.countryTV));
        assertEquals("Food & Drink", text(R.id.categoryTV));
        String before = shownCard().qr;

        click(R.id.refreshBT);
        clickInDialog(R.id.yesBT);
        // cardToken(2) reads the token the server holds for card 2 after the refresh, and it must
        // differ from the seeded value.
        String token = run.server.cardToken(2);
        assertNotEquals("quarovex_card2", token);
        // The card on screen is the refreshed one.
        assertNotEquals(before, shownCard().qr);
        assertTrue(shownCard().qr.contains(token));
        assertEquals("Leaf & Crust Bakery", text(R.id.titleTV));
    }

    /**
     * Reads the private cardItem field of the current screen. Field.get throws
     * IllegalArgumentException if screen() is not a CardQrFragment.
     */
    private LoyaltyCard shownCard() throws Exception {
        Field card = CardQrFragment.class.getDeclaredField("cardItem");
        card.setAccessible(true);
        return (LoyaltyCard) card.get(screen());
    }
}
