/*
 * Shows a paged list of either saved cards or loyalty cards in one RecyclerView, switched by two
 * tab labels that swap places with an animation. pageNumber counts pages received. isLoading
 * blocks overlapping requests and, after each reply, stays true once the last page given by
 * _meta.pageCount has arrived, so onEndReached stops asking. onResume and both tab taps reset
 * paging to page 0. Replies are filtered by url and current tab, and page 0 clears the shared
 * cards list before new items go in. The summary numbers come only from the saved-card reply, and
 * the add button leads to deals or to adding a loyalty card, depending on the tab.
 */
package app.card.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.EventAdapter;
import app.adapter.detail.CardAdapter;
import app.card.model.CardListResponse;
import app.card.model.CardStats;
import app.card.model.LoyaltyCard;
import app.fragment.BaseFragment;
import app.ui.more.SavedCardFragment;
import app.ui.more.TransactionHistoryFragment;
import app.ui.binding.HomeBaseBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CardListFragment extends BaseFragment implements EventAdapter.OnEndReachedListener, BaseActivity.PermissionCallback {
    private CardAdapter cardAdapter;
    private HomeBaseBinding binding;

    /**
     * Last parsed reply; only its numbers are read.
     */
    private CardListResponse cardPage;
    /**
     * isLoyaltyTab starts false, so the saved-card tab loads first.
     */
    private boolean isLoading = false, isLoyaltyTab, isAnimating;
    /**
     * Next page to request, counted from 0. With pageCount 3, replies raise it to 1, 2, 3, and at
     * 3 isLoading stays true.
     */
    private int pageNumber = 0;

    /**
     * One list shared with the adapter; replies change it in place.
     */
    private ArrayList<LoyaltyCard> cards = new ArrayList<>();

    private float getXOnScreen(final View view) {
        // Adds the view's x to each ancestor's x up to the root's child; a view at 10 inside a
        // parent at 40 under the root gives 50. Every ancestor must be a View for the cast.
        return view.getParent() == view.getRootView() ? view.getX() :
                view.getX() + getXOnScreen((View) view.getParent());
    }

    private float getYOnScreen(final View view) {
        return view.getParent() == view.getRootView() ? view.getY() :
                view.getY() + getYOnScreen((View) view.getParent());
    }

    private void openTransactionHistory() {
        activity.replaceFragment(new TransactionHistoryFragment());
    }

    private void loadSavedCards() {
        if (!isLoading) {
            isLoading = true;
            // The page rides as a query parameter; onApiResponse matches the bare path.
            activity.apiClient.sendRequest("api2/card/saved-list?page=" + pageNumber, null, this);
        }
    }

    private void loadLoyaltyCards() {
        if (!isLoading) {
            isLoading = true;
            activity.apiClient.sendRequest("api2/card/loyalty-list?page=" + pageNumber, null, this);
        }
    }

    private void setupListeners() {
        binding.stampLL.setOnClickListener(this);
        binding.rewardLL.setOnClickListener(this);
        binding.coinsLL.setOnClickListener(this);
        binding.merchantTV.setOnClickListener(this);
        binding.loyalityTV.setOnClickListener(this);
        binding.savedMerchantIV.setOnClickListener(this);
        binding.addIV.setOnClickListener(this);
        binding.cardRV.setLayoutManager(new LinearLayoutManager(activity));
        binding.cardRV.setNestedScrollingEnabled(true);
    }

    /**
     * An adapter is built for the first response after a tab click and holds the same growing
     * list; later pages only notify it, so the list keeps its scroll position.
     */
    private void setupAdapter(ArrayList<LoyaltyCard> cards) {
        // cardAdapter is null after a tab tap, so the new adapter takes the current isLoyaltyTab.
        if (cardAdapter == null) {
            cardAdapter = new CardAdapter(activity, cards, this, isLoyaltyTab);
            cardAdapter.setEndReachedListener(this);
            binding.cardRV.setAdapter(cardAdapter);
        } else {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showSummary(CardStats cardStats) {
        binding.rewardNumberTV.setText(cardStats.rewardsRedeemed);
        binding.stampNumberTV.setText(cardStats.stampsReceived);
        binding.coinsNumberTV.setText(cardStats.connectCoins);
    }

    private void animateTabSwitch() {
        // Repeated taps during the animation do not restart it; loading still happens in onClick.
        if (isAnimating) return;
        isAnimating = true;
        float loyaltyStartX = getXOnScreen(binding.slideRightTV);
        float loyaltyStartY = getYOnScreen(binding.slideRightTV);
        float loyaltyEndX = getXOnScreen(binding.slideLeftTV);
        float loyaltyEndY = getYOnScreen(binding.slideLeftTV);

        // Each label moves by the gap to the other's position. With the right label at x 300 and
        // the left at 50, the delta is -250: the right label moves -250 and the left +250.
        float loyaltyDeltaX = (loyaltyEndX - loyaltyStartX);
        float loyaltyDeltaY = (loyaltyEndY - loyaltyStartY);
        binding.slideRightTV.animate().xBy(loyaltyDeltaX).yBy(loyaltyDeltaY);
        binding.slideLeftTV.animate().xBy(-loyaltyDeltaX).yBy(-loyaltyDeltaY);

        // The timer's interval equals its length, so only onFinish matters; it clears the guard 10
        // ms after the animation's duration.
        long duration = binding.slideRightTV.animate().getDuration() + 10;
        new CountDownTimer(duration, duration) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isAnimating = false;
            }
        }.start();
    }

    // region INTERACTION

    public void openCardDetail(Integer id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        activity.replaceFragmentWithArgs(new CardDetailFragment(), args);
    }

    public void openLoyaltyCardDetail(Integer id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        activity.replaceFragmentWithArgs(new LoyaltyCardDetailFragment(), args);
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonObject) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonObject);
        try {
            // A reply for the tab the user has left is dropped.
            if (jsonObject.optString("url").equalsIgnoreCase("api2/card/saved-list") && !isLoyaltyTab) {
                if (jsonObject.optInt("status") == 200) {
                    // Page 0 empties the shared list so a refreshed or switched tab starts over.
                    if (pageNumber == 0) cards.clear();
                    pageNumber++;
                    JSONObject meta = jsonObject.getJSONObject("_meta");
                    // optInt gives 0 when pageCount is missing, which stops paging after the first
                    // page.
                    isLoading = pageNumber >= meta.optInt("pageCount");
                    cardPage = GsonUtils.fromJson(jsonObject.toString(), CardListResponse.class);
                    for (int i = 0; i < jsonObject.getJSONArray("list").length(); i++) {
                        LoyaltyCard cardItem = new Gson().fromJson(jsonObject.getJSONArray("list").getJSONObject(i).toString(), LoyaltyCard.class);
                        cards.add(cardItem);
                    }
                    setupAdapter(cards);
                    // Only the saved-card tab updates the summary numbers.
                    showSummary(cardPage.numbers);
                } else if (jsonObject.has("error")) {
                    showError(jsonObject.getString("error"));
                }
            } else if (jsonObject.optString("url").equalsIgnoreCase("api2/card/loyalty-list") && isLoyaltyTab) {
                if (jsonObject.optInt("status") == 200) {
                    if (pageNumber == 0) cards.clear();
                    pageNumber++;
                    cardPage = GsonUtils.fromJson(jsonObject.toString(), CardListResponse.class);
                    for (int i = 0; i < jsonObject.getJSONArray("list").length(); i++) {
                        LoyaltyCard cardItem = new Gson().fromJson(jsonObject.getJSONArray("list").getJSONObject(i).toString(), LoyaltyCard.class);
                        cards.add(cardItem);
                    }
                    setupAdapter(cards);
                    JSONObject meta = jsonObject.getJSONObject("_meta");
                    // An error reply leaves isLoading true, so no further page is requested until
                    // onResume or a tab tap resets it.
                    isLoading = pageNumber >= meta.optInt("pageCount");
                } else if (jsonObject.has("error")) {
                    showError(jsonObject.getString("error"));
                }
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savedMerchantIV:
                activity.replaceFragment(new SavedCardFragment());
                break;
            case R.id.stampLL:
            case R.id.coinsLL:
            case R.id.rewardLL:
                // The history screen opens only when an access token is present.
                if (activity.apiClient.getAccessToken() != null) {
                    openTransactionHistory();
                }
                break;
            case R.id.merchantTV:
                // Dropping the adapter and resetting paging makes the next reply build a fresh
                // list; tapping the current tab reloads it without animating.
                isLoading = false;
                pageNumber = 0;
                cardAdapter = null;
                if (isLoyaltyTab) {
                    isLoyaltyTab = false;
                    animateTabSwitch();
                }
                loadSavedCards();
                break;
            case R.id.loyalityTV:
                isLoading = false;
                pageNumber = 0;
                cardAdapter = null;
                if (!isLoyaltyTab) {
                    isLoyaltyTab = true;
                    animateTabSwitch();
                }
                loadLoyaltyCards();
                break;
            case R.id.addIV:
                // The saved-card tab leads to DealsFragment with "isBack" set; the loyalty tab
                // leads to adding a loyalty card.
                if (!isLoyaltyTab) {
                    Bundle args = new Bundle();
                    args.putBoolean("isBack", true);
                    activity.replaceFragmentWithArgs(new DealsFragment(), args);
                } else {
                    activity.replaceFragment(new AddLoyaltyCardFragment());
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.cards), false);
        // The binding is built once and reused when the view is recreated.
        if (binding == null) binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, CardListFragment.class.getSimpleName(), CardListFragment.class.getSimpleName());
        // Every resume reloads the current tab from page 0.
        isLoading = false;
        pageNumber = 0;
        if (isLoyaltyTab) loadLoyaltyCards();
        else loadSavedCards();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        // Requests the next page of the current tab; the isLoading guard turns this into a no-op
        // after the last page.
        if (!isLoyaltyTab) loadSavedCards();
        else loadLoyaltyCards();
    }

    @Override
    public void onPermissionGranted(int permReqCode) {
    }

    @Override
    public void onPermissionDenied(int permReqCode) {
    }


}
