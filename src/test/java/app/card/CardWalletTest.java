package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.RowHolder;
import app.adapter.detail.CardAdapter;
import app.card.model.LoyaltyCard;
import app.card.model.RewardStamp;
import app.card.ui.CardListFragment;
import app.card.ui.LoyaltyCardDetailFragment;
import app.ui.more.TransactionHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cards tab, saved merchant cards with stats and paging, and the own loyalty cards. */
@RunWith(RobolectricTestRunner.class)
public class CardWalletTest {
    private CardsHost host;

    @Before
    public void setUp() {
        // Any non-null token logs in as the demo user.
        host = new CardsHost("demo-token");
        host.click(R.id.cards);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private RecyclerView list() {
        return host.activity.findViewById(R.id.cardRV);
    }

    @Test
    public void savedTabShowsStatsAndPages() {
        assertTrue(host.current() instanceof CardListFragment);
        // The stamp and coin totals come from the saved-list reply.
        assertEquals("14", host.text(R.id.stampNumberTV));
        assertEquals("120", host.text(R.id.coinsNumberTV));
        // The first page holds five saved cards.
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("Brew Corner Cafe|12 Dean Street, London W1D 3RP|United Kingdom|Food & Drink"
                + "|Free coffee|2 stamps needed|Free breakfast|7 stamps needed", CardsHost.rows(list()).get(0));

        RecyclerView.Adapter<?> firstPage = list().getAdapter();
        host.scrollToEnd(list());
        // Scrolling to the end loads page 1, which adds one card, and exactly one request for it
        // is sent.
        assertEquals(6, list().getAdapter().getItemCount());
        assertEquals(1, host.requests("saved-list?page=1").size());
        // The next page joins the same adapter, so the list stays where it was scrolled.
        assertTrue(list().getAdapter() == firstPage);

        // A reply for the tab the user has left before it came is dropped.
        host.activity.findViewById(R.id.loyalityTV).performClick();
        host.click(R.id.merchantTV);
        // Had the loyalty reply been applied, the list would show the two loyalty cards instead of
        // the five saved ones.
        assertEquals(5, list().getAdapter().getItemCount());

        // Tapping the stamps block opens the transaction history.
        host.click(R.id.stampLL);
        assertTrue(host.current() instanceof TransactionHistoryFragment);
    }

    @Test
    public void aRowBoundBeforeLayoutShowsItsOwnCard() {
        // The first card has one reward and the second none, so binding both in turn to one row
        // checks that the first card's rewards do not stay on the row.
        LoyaltyCard withRewards = new LoyaltyCard();
        RewardStamp reward = new RewardStamp();
        reward.stampNo = 2;
        withRewards.rewardData = Collections.singletonList(reward);
        ArrayList<LoyaltyCard> cards = new ArrayList<>();
        cards.add(withRewards);
        cards.add(new LoyaltyCard());
        cards.get(1).rewardData = null;
        CardAdapter adapter = new CardAdapter(host.activity, cards, (CardListFragment) host.current(), false);
        // Not yet laid out, so the row has no adapter position.
        RowHolder row = adapter.createViewHolder(list(), 0);
        // The list is only the parent for inflation, and the row is never attached to it.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // After rebinding to the card with null rewards, the inner rewards list must have no
        // adapter.
        assertNull(((RecyclerView) row.itemView.findViewById(R.id.rewardsRV)).getAdapter());
    }

    @Test
    public void loyaltyTabListsOwnCardsAndOpensOne() {
        host.click(R.id.loyalityTV);
        assertEquals(2, list().getAdapter().getItemCount());

        // Tapping the first card's front image opens its detail screen, which must show the
        // library card's name.
        list().getChildAt(0).findViewById(R.id.frontImageIV).performClick();
        host.idle();
        assertTrue(host.current() instanceof LoyaltyCardDetailFragment);
        assertTrue(host.screen().contains("Public Library"));
    }
}
