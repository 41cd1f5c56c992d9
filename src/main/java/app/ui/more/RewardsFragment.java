/*
 * Lists coupons that can be bought with coins, page by page, and lets the user redeem one.
 * onViewCreated requests page 0. Each coin-rewards reply, routed by the body's "url" field in
 * onApiResponse, appends coupons, shows the coin balance and creates or refreshes the
 * RedeemAdapter, whose end-of-list callback asks for the next page. A successful redeem resets
 * page and loading and fetches again from page 0, which clears the list when the reply arrives.
 * page, loading and rewards are shared by fetchRewards, onApiResponse and the adapter.
 */
package app.ui.more;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.EventAdapter;
import app.adapter.detail.RedeemAdapter;
import app.fragment.BaseFragment;
import app.model.coupon.Coupon;
import app.model.coupon.CouponList;
import app.ui.binding.AbstractWebImageBinding;
import app.ui.binding.FragmentRewardsBinding;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONObject;

public class RewardsFragment extends BaseFragment implements EventAdapter.OnEndReachedListener {

    private FragmentRewardsBinding binding;
    /**
     * The latest balance from a rewards reply; it is passed to the adapter only when the adapter
     * is first built.
     */
    private int coins;
    private RedeemAdapter rewardAdapter;
    /**
     * Holds whichever dialog opened last, and the dismiss handlers close that one.
     */
    private AlertDialog dialog;

    /**
     * page is the next page to request; loading is true while a request is in flight or once the
     * last page has arrived.
     */
    private int page = 0;
    private boolean loading = false;
    private ArrayList<Coupon> rewards = new ArrayList<>();

    // ================= LIFECYCLE =================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.quarovex_rewads),false);
        // The binding is inflated only once and reused when the view is recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rewards, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.shimmerLayout.stopShimmerAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.shimmerLayout.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, RewardsFragment.class.getSimpleName(), RewardsFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // The shimmer runs until the first rewards reply or until fetchRewards finds loading
        // already set.
        binding.shimmerLayout.startShimmerAnimation();
        fetchRewards();
    }

    // ================= UI =================
    @SuppressLint("SetTextI18n")
    private void setupRecyclerView() {
        binding.rewardsList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    }

    /**
     * The first call builds the adapter over the shared rewards list, so later pages added to that
     * list appear on notifyDataSetChanged.
     */
    private void refreshRewards() {
        if (rewardAdapter == null) {
            rewardAdapter = new RedeemAdapter(activity, rewards, coins, this);
            rewardAdapter.setEndReachedListener(this);
            binding.rewardsList.setAdapter(rewardAdapter);
        } else {
            rewardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses the confirmation layout with an empty heading; Accept redeems the coupon and Decline
     * only closes the dialog.
     */
    public void showRedeemDialog(Coupon reward) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(dialogView);
        final TextView title = dialogView.findViewById(R.id.titleTV);
        final TextView description = dialogView.findViewById(R.id.headingTV);
        final Button btnNegative = dialogView.findViewById(R.id.noBT);
        final Button btnPositive = dialogView.findViewById(R.id.yesBT);
        description.setText("");
        btnPositive.setText(R.string.accept);
        btnNegative.setText(R.string.decline);

        title.setText(getString(R.string.are_you_wamt_to_redeem));
        // An anonymous subclass overrides the empty onClick, and the reward passed in is the
        // coupon redeemed.
        btnPositive.setOnClickListener(new RewardClaimListener(reward) {
            @Override
            public void onClick(View v) {
                redeemReward(reward);
                dialog.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Only holds the coupon; its own onClick does nothing, so behaviour comes from the override in
     * showRedeemDialog.
     */
    class RewardClaimListener implements View.OnClickListener {
        Coupon reward;

        RewardClaimListener(Coupon reward) {
            this.reward = reward;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Renders the coupon's detail HTML in a WebView with JavaScript and zoom gestures on and zoom
     * buttons hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void showLuckyDraw(Coupon reward) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        AbstractWebImageBinding dialogBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_lucky_draw,null,false);
        builder.setView(dialogBinding.getRoot());
        dialogBinding.webView.getSettings().setJavaScriptEnabled(true);
        dialogBinding.webView.loadData(reward.detail, "text/html; charset=utf-8", "UTF-8");
        dialogBinding.webView.setHorizontalScrollBarEnabled(false);
        dialogBinding.webView.getSettings().setBuiltInZoomControls(true);
        dialogBinding.webView.getSettings().setDisplayZoomControls(false);
        dialogBinding.cressIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // The dialog cannot be cancelled by back or an outside touch, so only the close icon
        // dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The coupon id and the device time zone go in the query; the reply is handled by the redeem
     * branch of onApiResponse.
     */
    public void redeemReward(Coupon reward) {
        activity.apiClient.sendRequest("api2/user/redeem-coin-reward?id=" + reward.id + "&timezone=" + TimeZone.getDefault().getID(), null, this);
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // optString returns an empty string when "url" is missing, so such a reply matches no
            // branch and changes nothing.
            if (response.optString("url").equalsIgnoreCase("api2/user/coin-rewards")) {
                if (response.optInt("status") == 200) {
                    if (page == 0) {
                        rewards.clear();
                    }
                    page++;
                    coins = response.optInt("coins");
                    binding.coinsText.setText(String.valueOf(coins));
                    CouponList list = GsonUtils.fromJson(response.toString(), CouponList.class);
                    rewards.addAll(list.list);
                    JSONObject meta = response.getJSONObject("_meta");
                    // With pageCount 2, the first reply leaves page 1 and loading false, so the
                    // next page can be fetched; the second makes page 2 and loading true, which
                    // stops paging.
                    loading = page >= meta.optInt("pageCount");
                    refreshRewards();
                    binding.shimmerLayout.stopShimmerAnimation();
                } else {
                    binding.shimmerLayout.stopShimmerAnimation();
                    showError(response.optString("error"));
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/user/redeem-coin-reward")) {
                if (response.optInt("status") == 200) {
                    showToast(response.optString("message"));
                    // After a redeem the list is reloaded from page 0, which also refreshes the
                    // coin balance.
                    loading = false;
                    page = 0;
                    fetchRewards();
                } else {
                    showToast(response.optString("error"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        fetchRewards();
    }

    /**
     * When a request is in flight or the last page is in, nothing is sent and only the shimmer is
     * stopped.
     */
    private void fetchRewards() {
        if (!loading) {
            loading = true;
            activity.apiClient.sendRequest("api2/user/coin-rewards?page=" + page, null, this);
        } else {
            binding.shimmerLayout.stopShimmerAnimation();
        }
    }
}
