/*
 * Follows the rewards screen. It covers the coin balance and a coupon list whose end loads a
 * second page, plus a coupon already redeemed and shown disabled. A redeem confirmed in a dialog
 * lowers both the server's balance and the shown one. A second redeem is refused with the server's
 * message, and one coupon opens its HTML in a WebView dialog.
 */
package app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.AppRun;
import com.quarovex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coin rewards with paging, a redeem that lowers the coins, the lucky-draw page. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends MoreTestBase {

    @Test
    public void rewardsPageRedeemAndLuckyDraw() {
        launch("demo-token");
        openMore();
        click(R.id.rewardTV);
        assertTrue(screen() instanceof RewardsFragment);
        assertEquals("120", text(R.id.coinsTV));
        RecyclerView list = main.findViewById(R.id.rewardsRV);

        // Seven coupons, five a page: the end of the list brings page 1.
        View redeemed = row(list, "Bookstore gift card");
        // row() scrolled down to reach that coupon, which loaded page 1; the seven rows are five
        // from page 0 plus two.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(last("api2/user/coin-rewards").contains("page=1"));
        // The demo user has redeemed coupon 6 already.
        View done = redeemed.findViewById(R.id.soonTV);
        assertEquals(main.getString(R.string.redeemed), ((android.widget.TextView) done).getText().toString());
        assertFalse(done.isEnabled());

        View movie = row(list, "Free movie ticket");
        assertTrue(AppRun.texts(movie).contains("100 " + main.getString(R.string.coins)));
        assertTrue(AppRun.texts(movie).contains("7/10"));
        assertTrue(movie.findViewById(R.id.soonTV).isEnabled());
        assertTrue(AppRun.texts(movie).contains(main.getString(R.string.redeem)));
        movie.findViewById(R.id.soonTV).performClick();
        AppRun.idle();
        assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.are_you_wamt_to_redeem)));
        clickInDialog(R.id.yesBT);
        assertEquals("You redeemed Free movie ticket", ShadowToast.getTextOfLatestToast());
        // 120 coins less the ticket's 100 leaves 20, on the server and on screen alike.
        assertEquals(20, run.server.coins("demo@example.com"));
        assertEquals("20", text(R.id.coinsTV));
        // The row is fetched again through row(), so the check reads it as bound after the redeem.
        assertEquals(main.getString(R.string.redeemed),
                ((android.widget.TextView) row(list, "Free movie ticket").findViewById(R.id.soonTV)).getText().toString());

        // A second redeem is refused by the server and shown.
        row(list, "Spa day discount").findViewById(R.id.soonTV).performClick();
        AppRun.idle();
        clickInDialog(R.id.yesBT);
        // With 20 coins left, needing 180 more puts this coupon at 200 coins.
        assertEquals("You need 180 more coins for this reward", ShadowToast.getTextOfLatestToast());

        // The row opens the lucky-draw page: the coupon's detail as HTML, closed by its cross.
        row(list, "Lucky draw: smartwatch").performClick();
        AppRun.idle();
        Dialog luckyDraw = AppRun.dialogWith(R.id.webView);
        // Only the JavaScript setting is asserted; the HTML content is not checked.
        assertTrue(((WebView) luckyDraw.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
        // After the cross is clicked, the same Dialog object must report that it is no longer
        // showing.
        clickInDialog(R.id.cressIV);
        assertFalse(luckyDraw.isShowing());
    }
}
