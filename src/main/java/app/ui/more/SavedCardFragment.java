/*
 * Shows the user's saved loyalty cards in a list that loads page by page and lets the user remove
 * a card after confirming. Opening the view starts a shimmer placeholder and requests page 0. Each
 * time the adapter reports that the end of the list was reached, the next page is requested, with
 * allLoaded and page tracking progress. A delete event from the adapter opens a dialog and stores
 * the card's position. The reply to the delete request then removes the card at that position from
 * the shared list.
 */
package app.ui.more;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.EventAdapter;
import app.card.model.CardListResponse;
import app.card.model.LoyaltyCard;
import app.fragment.BaseFragment;
import app.ui.adapter.SavedCardAdapter;
import app.ui.binding.SavedCardListBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's saved loyalty cards page by page and lets a card be deleted or
 * reset-and-deleted from a confirmation dialog. List and delete replies both arrive in onApiResponse.
 */
public class SavedCardFragment extends BaseFragment implements
        EventAdapter.OnEndReachedListener, EventAdapter.OnEventListener {
    /**
     * Index into cards of the card whose delete dialog was opened last. The delete reply removes
     * this index when the server reports delete=true.
     */
    private int selectedPosition;
    /**
     * Zero-based number of the next page to request. It is incremented only when a list reply
     * succeeds.
     */
    private int page = 0;
    private SavedCardListBinding binding;
    private AlertDialog dialog;
    private boolean allLoaded;
    /**
     * The same list instance is handed to the adapter, so adding or removing items here shows on
     * screen after notifyDataSetChanged.
     */
    private ArrayList<LoyaltyCard> cards = new ArrayList<>();
    private SavedCardAdapter adapter;

    /**
     * onApiResponse recognises the reply by its url field, which must equal the path without the
     * query string.
     */
    private void deleteCard(LoyaltyCard card) {
        activity.apiClient.sendRequest("api2/card/delete-saved-card?id=" + card.id, null, this);
    }

    /**
     * Sends the same delete endpoint as deleteCard, with reset=1 added. The reply takes the same
     * branch in onApiResponse.
     */
    private void resetAndDeleteCard(LoyaltyCard card) {
        activity.apiClient.sendRequest("api2/card/delete-saved-card?reset=1&id=" + card.id, null, this);
    }

    /**
     * allLoaded is set before the request so repeated end-of-list callbacks cannot send a second
     * request while one is pending. A successful list reply sets it back from page and pageCount,
     * a refused one clears it.
     */
    private void loadNextPage() {
        if (!allLoaded) {
            allLoaded = true;
            activity.apiClient.sendRequest("api2/card/saved-list?page=" + page, null, this);
        }
    }

    /**
     * The first call creates the adapter over the shared list and registers this fragment for
     * end-of-list and item events. Later calls only refresh, because the adapter already holds the
     * list.
     */
    private void updateList(ArrayList<LoyaltyCard> cards) {
        if (adapter == null) {
            adapter = new SavedCardAdapter(activity, cards);
            adapter.setEndReachedListener(this);
            adapter.setEventListener(this);
            binding.savedCardRV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        binding.shimmerFL.stopShimmerAnimation();
    }

    public void showDeleteDialog(final LoyaltyCard card, int position) {
        // Kept so the delete reply knows which list entry to remove.
        this.selectedPosition = position;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_card, null);
        builder.setView(mView);
        TextView titleTV = mView.findViewById(R.id.titleTV);
        TextView headingTV = mView.findViewById(R.id.headingTV);
        Button cancelButton = mView.findViewById(R.id.cancelBT);
        Button reIssueButton = mView.findViewById(R.id.reIssueBT);
        Button deleteButton = mView.findViewById(R.id.deleteBT);
        headingTV.setText(R.string.you_will_lose_all_saved_stamps);
        titleTV.setText(getString(R.string.sure));
        deleteButton.setOnClickListener(new CardClickListener(card) {
            @Override
            public void onClick(View v) {
                deleteCard(card);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new CardClickListener(card) {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        reIssueButton.setOnClickListener(new CardClickListener(card) {
            @Override
            public void onClick(View v) {
                resetAndDeleteCard(card);
                dialog.dismiss();
            }
        });
        // The dialog field is assigned before show(), so it is set by the time any button listener
        // calls dialog.dismiss().
        dialog = builder.create();
        // Makes the window background transparent so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onEvent(Object... params) {
        // params[0] names the event. For "delete_saved_card", params[1] is the list position.
        // Other events are ignored.
        String event = (String) params[0];
        switch (event) {
            case "delete_saved_card":
                int listPosition = (int) params[1];
                showDeleteDialog(cards.get(listPosition), listPosition);
                break;
        }
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            if (response.optString("url").equalsIgnoreCase("api2/card/saved-list")) {
                if (response.optInt("status") == 200) {
                    binding.shimmerFL.stopShimmerAnimation();
                    // The reply for the first page replaces the list contents, and later pages
                    // append to it.
                    if (page == 0) {
                        cards.clear();
                    }
                    page++;
                    JSONObject _meta = response.getJSONObject("_meta");
                    // Example: with pageCount 3, the third successful reply makes page 3, and 3 >=
                    // 3 stops further loading. A missing pageCount reads as 0 and also stops it. A
                    // reply without _meta throws and is swallowed below, which leaves allLoaded
                    // true.
                    allLoaded = page >= _meta.optInt("pageCount");
                    CardListResponse data = GsonUtils.fromJson(response.toString(), CardListResponse.class);
                    cards.addAll(data.cards);
                    updateList(this.cards);
                } else {
                    allLoaded = false;
                    binding.shimmerFL.stopShimmerAnimation();
                    showError(response.optString("error"));
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/card/delete-saved-card")) {
                if (response.optInt("status") == 200) {
                    if (response.optBoolean("delete")) {
                        // A non-200 delete reply shows nothing. A 200 reply shows the server
                        // message whether or not the card was removed.
                        cards.remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                        showError(response.optString("message"));
                    } else {
                        showError(response.optString("message"));
                    }
                }
            }
        } catch (JSONException ignore) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ((MainActivity) activity).setTitleText(getString(R.string.saved_card_list), false);
        // The binding is kept across view recreation, so the same root view and RecyclerView are
        // returned again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_saved_card_list, viewGroup, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.shimmerFL.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, SavedCardFragment.class.getSimpleName(),
                SavedCardFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs until a list reply arrives, which stops it on success and on failure alike.
        binding.shimmerFL.startShimmerAnimation();
        binding.savedCardRV.setLayoutManager(new LinearLayoutManager(activity));
        loadNextPage();
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        // Repeated calls while a request is pending do nothing, because loadNextPage sets
        // allLoaded first.
        loadNextPage();
    }

    // Click listener that carries the card the dialog was opened for.
    abstract class CardClickListener implements View.OnClickListener {
        /**
         * Receives the card passed to the constructor.
         */
        LoyaltyCard card;

        CardClickListener(LoyaltyCard card) {
            this.card = card;
        }
    }
}
