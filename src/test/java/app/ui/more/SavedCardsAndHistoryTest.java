/*
 * Reaches saved cards and history from the Cards tab rather than from More. Saved cards are loaded
 * page by page, then one is deleted and one re-issued, with the server's stamp counts checked. The
 * history shows totals, loads a second page from the list end, shows a stamp time in 12-hour form
 * and opens that card's detail.
 */
package app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.AppRun;
import com.quarovex.R;

import app.card.ui.CardDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved cards with paging, delete and re-issue; the transaction history with its totals, rows and pages. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsAndHistoryTest extends MoreTestBase {

    @Test
    public void savedCardsPageDeleteAndReissue() {
        launch("demo-token");
        click(R.id.cards);
        click(R.id.savedMerchantIV);
        assertTrue(screen() instanceof SavedCardFragment);
        RecyclerView list = main.findViewById(R.id.savedCardRV);
        // Five a page; the end of page 0 brings card 7.
        row(list, "Brooklyn Books");
        // row() scrolls toward the end while searching, which loads the next page before this
        // count is taken.
        assertEquals(6, list.getAdapter().getItemCount());

        row(list, "Brew Corner Cafe").findViewById(R.id.deleteTV).performClick();
        AppRun.idle();
        assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.you_will_lose_all_saved_stamps)));
        // deleteBT removes the card; reIssueBT, used further down, keeps the card instead.
        clickInDialog(R.id.deleteBT);
        assertTrue(AppRun.texts(main).contains("Card removed"));
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(AppRun.texts(list).contains("Brew Corner Cafe"));
        // After the delete, the server's stamp count for card 1 reads -1, while a re-issued card
        // reads 0.
        assertEquals(-1, run.server.stampCount("demo@example.com", 1));

        // Re-issue keeps the card (delete false) and starts its stamps again.
        row(list, "Leaf & Crust Bakery").findViewById(R.id.deleteTV).performClick();
        AppRun.idle();
        clickInDialog(R.id.reIssueBT);
        assertTrue(AppRun.texts(main).contains("Card re-issued"));
        // Re-issue leaves the row count at five, since the card stays in the list.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(0, run.server.stampCount("demo@example.com", 2));
    }

    @Test
    public void historyShowsTotalsRowsAndOpensTheCard() {
        launch("demo-token");
        click(R.id.cards);
        click(R.id.stampLL);
        assertTrue(screen() instanceof TransactionHistoryFragment);
        assertEquals("14", text(R.id.stampsRecivedCountTV));
        assertEquals("2", text(R.id.rewardredeemedCountTV));
        assertEquals("120", text(R.id.connectCoinscountTV));
        RecyclerView list = main.findViewById(R.id.transactionHistoryRV);
        // Before any scroll, only page 0's five rows are in the list.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(last("api2/user/activity").contains("page=0"));
        // The end of the list brings page 1.
        list.scrollToPosition(4);
        AppRun.idle();
        assertTrue(last("api2/user/activity").contains("page=1"));
        // Scrolling to index 4, the last row, requested page 1 and doubled the list to ten rows.
        assertEquals(10, list.getAdapter().getItemCount());

        // Stamped at 12:30 (seed.json): read on the 24-hour clock, so shown after noon.
        View stamp = row(list, "Brew Corner Cafe");
        // The stored 24-hour time is expected in 12-hour form with PM.
        assertTrue(AppRun.texts(stamp).contains("12 Mar, 2024 12:30 PM"));
        assertTrue(AppRun.texts(stamp).contains(main.getString(R.string.received)));
        stamp.findViewById(R.id.transactionCV).performClick();
        AppRun.idle();
        assertTrue(screen() instanceof CardDetailFragment);
        // The detail fragment receives the card id under "id"; this stamp belongs to card 1.
        assertEquals(1, screen().getArguments().getInt("id"));
    }
}
