/*
 * Pages through the user's activity and accumulates the reward entries of each reply into one list
 * shown by a RecyclerView. Each reply also carries summary counts, which are written into three
 * labels. The adapter's end-of-list callback requests the next page. The fields page and allLoaded
 * decide which page is next and whether another request may go out.
 */
package app.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.EventAdapter;
import app.fragment.BaseFragment;
import app.rewards.RewardCard;
import app.rewards.RewardList;
import app.rewards.RewardSummary;
import app.ui.adapter.TransactionAdapter;
import app.ui.binding.RecyclerListBaseBinding;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class TransactionHistoryFragment extends BaseFragment implements EventAdapter.OnEndReachedListener {

    private RecyclerListBaseBinding binding;
    private TransactionAdapter adapter;

    /**
     * Shared with the adapter, so each page appended here appears after notifyDataSetChanged.
     */
    private ArrayList<RewardCard> transactions = new ArrayList<>();
    private boolean allLoaded = false;
    /**
     * Zero-based index of the next page to request. It is advanced only by a successful reply.
     */
    private int page = 0;

    /**
     * allLoaded doubles as an in-flight guard: it stays true until a reply recomputes it from
     * pageCount, or a failed one clears it.
     */
    private void loadTransactions() {
        if (!allLoaded) {
            allLoaded = true;
            activity.apiClient.sendRequest("api2/user/activity?page=" + page, null, this);
        }
    }

    private void setupList() {
        // A vertical layout that is not reversed, so the first page is at the top.
        binding.transactionHistoryRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        loadTransactions();
    }

    private void updateAdapter() {
        if (adapter == null) {
            adapter = new TransactionAdapter(activity, transactions);
            adapter.setEndReachedListener(this);
            binding.transactionHistoryRV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showSummary(RewardSummary summary) {
        binding.stampsReceivedCountLabel.setText(String.valueOf(summary.stampsReceived));
        binding.rewardsRedeemedCountLabel.setText(String.valueOf(summary.rewardsRedeemed));
        binding.connectCoinsCountLabel.setText(String.valueOf(summary.connectCoins));
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            if (response.optString("url").equalsIgnoreCase("api2/user/activity")) {
                if (response.optInt("status") == 200) {
                    // The first page replaces any existing entries, and later pages append.
                    if (page == 0) {
                        transactions.clear();
                    }
                    page++;
                    RewardList list = GsonUtils.fromJson(response.toString(), RewardList.class);
                    transactions.addAll(list.cards);
                    JSONObject _meta = response.getJSONObject("_meta");
                    // Example: with pageCount 2, the second successful reply makes page 2, and 2
                    // >= 2 stops loading. A missing pageCount reads as 0 and also stops it.
                    allLoaded = page >= _meta.optInt("pageCount");
                    // Each page's summary overwrites the labels, so the counts from the latest
                    // reply are shown.
                    showSummary(list.summary);
                    updateAdapter();
                } else {
                    allLoaded = false;
                    showError(response.optString("error"));
                }
            }
        } catch (Exception ignore) {
            // Clears the guard so a later end-of-list callback sends another request. The page
            // index stays as it was when the exception was thrown.
            allLoaded = false;
        }
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        // Does nothing while a request is pending or after the last page, because of the allLoaded
        // guard.
        loadTransactions();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ((MainActivity) activity).setTitleText(getString(R.string.transaction_history), false);
        // Kept across view recreation, so the same RecyclerView and labels are returned again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_transaction_history, viewGroup, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, TransactionHistoryFragment.class.getSimpleName(), TransactionHistoryFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

}
