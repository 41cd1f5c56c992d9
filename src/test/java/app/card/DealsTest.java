package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.AppRun;
import com.quarovex.R;

import java.util.List;

import app.card.ui.CardDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deals list with paging, category, name search and the country filter. */
@RunWith(RobolectricTestRunner.class)
public class DealsTest {
    private CardsHost host;

    @Before
    public void setUp() {
        host = new CardsHost("demo-token");
        host.click(R.id.deals);
        assertEquals(5, list().getAdapter().getItemCount());
        host.scrollToEnd(list());
        assertEquals(8, list().getAdapter().getItemCount());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private RecyclerView list() {
        return host.activity.findViewById(R.id.dataRV);
    }

    @Test
    public void dealsFilterByCategoryAndName() {
        ((Spinner) host.activity.findViewById(R.id.orderTypeSpinner)).setSelection(2, false);
        // The spinner's third entry is expected to send category_id=2, and changing the category
        // starts again from page 0 with only two Beauty deals.
        host.idle();
        assertEquals(1, host.requests("list?page=0 {page=0, category_id=2}").size());
        List<String> rows = CardsHost.rows(list());
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).endsWith("|Beauty") && rows.get(1).endsWith("|Beauty"));

        // The next page of a name search is searched by name too.
        EditText search = host.activity.findViewById(R.id.searchET);
        // The search runs through the keyboard's search action, the same way a user sends it.
        search.setText("r");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
        host.scrollToEnd(list());
        // Paging the results for "r" brings the list to seven, and the page-1 request must still
        // carry the name filter.
        assertEquals(7, list().getAdapter().getItemCount());
        assertEquals(1, host.requests("list?page=1 {page=1, bussiness_name=r}").size());

        search.setText("pasta");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
        // A new search replaces the list instead of adding to it.
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(CardsHost.rows(list()).get(0).startsWith("Pasta Fresca|"));

        // Tapping a deal row opens that merchant's card detail.
        list().getChildAt(0).performClick();
        host.idle();
        assertTrue(host.current() instanceof CardDetailFragment);
    }

    @Test
    public void countryFilterStartsAgainFromPageZero() {
        // The location icon opens the country dialog, found by its list.
        host.click(R.id.locationIV);
        Dialog dialog = AppRun.dialogWith(R.id.countryListRV);
        RecyclerView countries = dialog.findViewById(R.id.countryListRV);
        host.scrollToEnd(countries);
        // The second page of countries joins the first.
        assertEquals(6, countries.getAdapter().getItemCount());
        // The second page of countries must include Japan.
        assertTrue(CardsHost.rows(countries).contains("Japan (JP)"));

        // The second country's name is tapped; it is expected to send a timezone update and a
        // page-0 reload filtered to country_id=2.
        countries.getChildAt(1).findViewById(R.id.countryNameTV).performClick();
        host.idle();
        assertEquals(1, host.requests("update?timezone").size());
        assertEquals(1, host.requests("list?page=0 {page=0, country_id=2}").size());
        // The filtered reload replaces the list with the single deal for that country.
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(CardsHost.rows(list()).get(0).startsWith("Brooklyn Books|"));
    }
}
