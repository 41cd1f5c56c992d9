/*
 * Shows one stamp card, fetched by the id given in the fragment arguments. onViewCreated starts a
 * shimmer and requests the card. onApiResponse, keyed on the response's url field, parses the
 * detail, binds the header views and builds the stamp grid and the reward list. The cards and
 * rewards lists are shared state filled from that one parsed detail. Clicks on the save button,
 * info, location, phone and next-reward views go through onClick, which sends an add request,
 * shows a dialog or replaces the fragment in the activity. A successful redeem reloads the card
 * and may open a browser link.
 */
package app.card.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.detail.RewardAdapter;
import app.adapter.detail.SimpleRewardAdapter;
import app.adapter.detail.StampAdapter;
import app.card.model.RewardStamp;
import app.fragment.BaseFragment;
import app.fragment.ScannerFragment;
import app.model.stampcard.CardDetail;
import app.model.stampcard.StampCard;
import app.ui.binding.ShimmerListBaseBinding;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view listener and API callback in this class is this fragment itself. StampAdapter reports
 * card completion back through onCardComplete.
 */
public class CardDetailFragment extends BaseFragment implements BaseActivity.PermissionCallback, StampAdapter.OnCardCompleteListener {

    private ShimmerListBaseBinding binding;
    private StampAdapter stampAdapter;
    private RewardAdapter rewardAdapter;
    private SimpleRewardAdapter simpleRewardAdapter;
    /**
     * Empty until the first successful get or add response; after one, it holds exactly the parsed
     * detail. The stamp adapter and splitRewardKeys both read this list.
     */
    private ArrayList<StampCard> cards = new ArrayList<>();
    /**
     * Rewards for a card the user has not added, one per key from splitRewardKeys, each note
     * looked up in rewards_data. SimpleRewardAdapter shows them.
     */
    private ArrayList<RewardStamp> rewards = new ArrayList<>();
    private int cardId;
    /**
     * Null until a get or add response succeeds. Every onClick branch that reads detail checks it
     * first.
     */
    private CardDetail cardDetail;
    /**
     * Shared by the call and redeem dialogs. Each show replaces it, and a button click dismisses
     * whichever dialog it holds at that moment.
     */
    private AlertDialog confirmDialog;
    /**
     * Link from the last showRedeemDialog call. A successful redeem response opens it.
     */
    private String redirectUrl;
    /**
     * Set only through onCardComplete. While it is true, tapping the next-reward row does not open
     * the scanner.
     */
    private boolean isRedeeming = false;

    /**
     * Extracts the reward data from the API response.
     */
    private void populateRewards(JSONObject jsonRes) throws JSONException {
        // Only a card the user has not added takes its rewards from rewards_data. For an added
        // card this list is not touched, and setupRewardList uses userRewards instead.
        if (!cardDetail.detail.cardAdded) {
            String[] keys = splitRewardKeys(cards);
            rewards.clear();

            // getJSONObject throws JSONException when detail or rewards_data is absent.
            // onApiResponse catches it, so setupRewardList is then skipped for that response.
            JSONObject rewardsData = jsonRes.getJSONObject("detail").getJSONObject("rewards_data");
            for (int i = 0; i < keys.length; i++) {
                RewardStamp reward = new RewardStamp();
                // A key missing from rewards_data still adds a reward, with optString's empty
                // default as its note. For example, keys {a, b} with only a present give two
                // rewards.
                reward.setLocalNote(rewardsData.optString(keys[i]));
                rewards.add(reward);
            }
        }
    }

    /**
     * Send Add to Card request
     */
    private void addCard() {
        // Handled in the api2/card/add branch of onApiResponse, which rebuilds the views from the
        // returned detail.
        activity.apiClient.sendRequest("api2/card/add?id=" + cardId, null, this);
    }

    /**
     * Fetch card data from API.
     */
    private void fetchCard() {
        // Sent on view creation and again after a successful redeem. Each successful get response
        // rebuilds the grid and reward adapters.
        activity.apiClient.sendRequest("api2/card/get?id=" + cardId, null, this);
    }

    /**
     * Initializes the view components.
     */
    private void initViews() {
        // Each of these five listeners is this fragment, so all their clicks go through the
        // onClick switch.
        binding.phoneIV.setOnClickListener(this);
        binding.cardSaveTV.setOnClickListener(this);
        binding.locationIV.setOnClickListener(this);
        binding.infoIV.setOnClickListener(this);
        binding.stampNextRewardLL.setOnClickListener(this);

        // The stamp grid shows five stamps per row.
        binding.stampsRV.setLayoutManager(new GridLayoutManager(activity, 5));
        binding.stampsRV.setNestedScrollingEnabled(true);

        binding.rewardsRV.setLayoutManager(new LinearLayoutManager(activity));
        binding.rewardsRV.setNestedScrollingEnabled(true);
    }

    /**
     * Splits the reward string by comma into an array of keys.
     */
    private String[] splitRewardKeys(ArrayList<StampCard> cards) {
        // Keys come only from the first card's rewards string, and null is returned when the list
        // is empty. For example, a,b,c gives {a, b, c}.
        if (cards.size() > 0) {
            StampCard card = cards.get(0);

            // String.split drops trailing empty pieces, so a,b, gives {a, b}. A string without a
            // comma becomes a one-element array.
            if (card.rewards.contains(",")) {
                return card.rewards.split(",");
            }

            return new String[]{card.rewards};
        }

        return null;
    }

    /**
     * Dial Phone number
     */
    private void dialPhone() {
        // A device with no dialer, such as a tablet without telephony, has nothing to open.
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cardDetail.detail.phoneNumber)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Binds the card's data to the views.
     */
    private void bindCard(StampCard stampCard) {
        // The saved state picks the logo border and the save button's background and label.
        // onClick uses the same flag to add the card or open the card list.
        if (stampCard.cardAdded) {
            binding.logoIV.setBackground(ContextCompat.getDrawable(activity, R.drawable.gender_selector));
            binding.cardSaveTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_state_selector));
            binding.cardSaveTV.setText(getString(R.string.card_saved));
        } else {
            binding.logoIV.setBackground(ContextCompat.getDrawable(activity, R.drawable.card_border_selector));
            binding.cardSaveTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_card_save_selector));
            binding.cardSaveTV.setText(getString(R.string.save_card));
        }

        binding.openingHoursTV.setText(stampCard.openingHours);
        binding.vendorNameTV.setText(stampCard.businessName);
        binding.addressTV.setText(stampCard.addressToDisplay);
        binding.countryTV.setText(stampCard.country);
        binding.totalStampsTV.setText(String.valueOf(stampCard.totalStamps));
        binding.categoryTV.setText(stampCard.category.title);

        String logoUrl = stampCard.logo;
        if (logoUrl != null && !logoUrl.isEmpty()) {
            // Memory and disk caching are both off, so each bind loads the logo again from its
            // URL.
            Glide.with(activity)
                    .load(logoUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.logoIV);
        } else {
            // A null or empty logo URL shows the bundled default image.
            binding.logoIV.setImageResource(R.mipmap.ic_default_img);
        }
    }

    /**
     * Shows Reward and User reward List accordingly.
     */
    private void setupRewardList() {
        // Added cards list the user's own rewards. RewardAdapter also gets the collected-stamp
        // count, which is 0 when collectedStamps is null. Other cards list the rewards built by
        // populateRewards.
        StampCard stampCard = cardDetail.detail;
        if (stampCard.cardAdded) {
            rewardAdapter = new RewardAdapter(activity, stampCard.userRewards, stampCard.cardAdded,
                    stampCard.collectedStamps == null ? 0 : stampCard.collectedStamps.size(), this);
            binding.rewardsRV.setAdapter(rewardAdapter);

            // More than three rows fix the list height to the _140sdp dimension. With three or
            // fewer rows, the height is left as it was.
            if (rewardAdapter.getItemCount() > 3) {
                ViewGroup.LayoutParams layoutParams = binding.rewardsRV.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen._140sdp);
                binding.rewardsRV.setLayoutParams(layoutParams);
            }
        } else {
            simpleRewardAdapter = new SimpleRewardAdapter(activity, rewards);
            binding.rewardsRV.setAdapter(simpleRewardAdapter);

            if (simpleRewardAdapter.getItemCount() > 3) {
                ViewGroup.LayoutParams layoutParams = binding.rewardsRV.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen._140sdp);
                binding.rewardsRV.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows details of the card based on the reward keys.
     */
    private void setupStampGrid(String[] keys) {
        // A new adapter is built on each response. It is given the cards list, the reward keys,
        // the total and next-reward text views, and this fragment as completion listener.
        stampAdapter = new StampAdapter(this, activity, cards, keys, binding.totalStampsTV, binding.nextRewardTV);
        binding.stampsRV.setAdapter(stampAdapter);
        // The grid being ready ends the loading shimmer.
        binding.shimmerFL.stopShimmerAnimation();
    }

    /**
     * Asks before dialing the card's phone number. It reads cardDetail.detail, so cardDetail must
     * already be set; the phone click checks this, but onPermissionGranted calls this method
     * without that check.
     */
    public void showCallDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_login_confirmation, null);
        alertDialogBuilder.setView(dialogView);

        TextView titleTV = dialogView.findViewById(R.id.titleTV);
        TextView headingTV = dialogView.findViewById(R.id.headingTV);
        Button noBT = dialogView.findViewById(R.id.noBT);
        Button yesBT = dialogView.findViewById(R.id.yesBT);

        // The login confirmation layout is reused here, so its heading is blanked and its buttons
        // relabelled.
        headingTV.setText("");
        yesBT.setText(R.string.call);
        noBT.setText(R.string.cancel);

        String phoneNumber = cardDetail.detail.phoneNumber;
        // With no number, the title keeps the text from the layout.
        if (phoneNumber != null) {
            titleTV.setText(phoneNumber);
        }

        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone();
                // confirmDialog is assigned in create below before show, so it is set by the time
                // either button can be clicked.
                confirmDialog.dismiss();
            }
        });
        noBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog = alertDialogBuilder.create();
        // A transparent window background lets the layout's own shape show without the default
        // frame.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
    }

    /**
     * The url is stored before showing, so the redeem response handler can open it. A later call
     * replaces it even if this dialog is cancelled.
     */
    public void showRedeemDialog(Integer rewardId, String url) {
        this.redirectUrl = url;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_login_confirmation, null);
        alertDialogBuilder.setView(dialogView);

        TextView titleTV = dialogView.findViewById(R.id.titleTV);
        TextView headingTV = dialogView.findViewById(R.id.headingTV);
        Button noBT = dialogView.findViewById(R.id.noBT);
        Button yesBT = dialogView.findViewById(R.id.yesBT);

        headingTV.setText("");
        titleTV.setText(R.string.are_you_sure_you_want_to_redeem_reward);

        // Inside this listener, the name rewardId refers to the field inherited from
        // RedeemClickListener, which holds the value passed here.
        yesBT.setOnClickListener(new RedeemClickListener(rewardId) {
            @Override
            public void onClick(View view) {
                redeemReward(rewardId);
                confirmDialog.dismiss();
            }
        });
        noBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog = alertDialogBuilder.create();
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
    }

    public void redeemReward(Integer rewardId) {
        // The device's time zone id, such as Europe/Berlin, is appended to the query string as is.
        String timeZone = TimeZone.getDefault().getID();
        activity.apiClient.sendRequest("api2/card/redeem-reward?id=" + rewardId + "&timezone=" + timeZone, null, this);
    }

    @Override
    public void onCardComplete(boolean isRedeeming) {
        // Only stores the flag; onClick reads it for the next-reward row.
        this.isRedeeming = isRedeeming;
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonRes) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonRes);

        try {
            // Responses are routed by the "url" field inside the response body, compared
            // case-insensitively, not by an argument.
            if (jsonRes.optString("url").equalsIgnoreCase("api2/card/get")) {
                // Success is decided by the status field inside the body. A missing status reads
                // as 0 and takes the error branch.
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    binding.shimmerFL.stopShimmerAnimation();
                    // cards is rebuilt to hold exactly one entry, the fetched detail. It must be
                    // filled before setupStampGrid and populateRewards, which read cards, and
                    // populateRewards must run before setupRewardList, which hands the rewards list
                    // to SimpleRewardAdapter.
                    cards.clear();
                    // The whole response is parsed, and its detail object becomes both
                    // cardDetail.detail and the only entry in cards.
                    cardDetail = GsonUtils.fromJson(jsonRes.toString(), CardDetail.class);
                    bindCard(cardDetail.detail);
                    cards.add(cardDetail.detail);
                    setupStampGrid(splitRewardKeys(cards));
                    populateRewards(jsonRes);
                    setupRewardList();
                } else {
                    binding.shimmerFL.stopShimmerAnimation();
                    showError(jsonRes.optString("error"));
                }
            } else if (jsonRes.optString("url").equalsIgnoreCase("api2/card/add")) {
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    // The server's success message is shown through showError. After that, the
                    // views are rebuilt from the returned detail in the same order as for a fetch.
                    showError(jsonRes.optString("message"));
                    cards.clear();
                    cardDetail = GsonUtils.fromJson(jsonRes.toString(), CardDetail.class);
                    bindCard(cardDetail.detail);
                    cards.add(cardDetail.detail);
                    setupStampGrid(splitRewardKeys(cards));
                    populateRewards(jsonRes);
                    setupRewardList();
                } else {
                    showError(jsonRes.optString("error"));
                }
            } else if (jsonRes.optString("url").equalsIgnoreCase("api2/card/redeem-reward")) {
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    showToast(getString(R.string.your_request_send_to_merchant_successfully));
                    // The card is fetched again to show its new state, while the link, if any,
                    // opens straight away.
                    fetchCard();
                    if (redirectUrl != null && !redirectUrl.equalsIgnoreCase("")) {
                        if (redirectUrl.startsWith("http")) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(redirectUrl));
                            startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("http://" + redirectUrl));
                            startActivity(i);
                        }
                    }
                } else {
                    showError(jsonRes.optString("error"));
                }
            }
        } catch (JSONException | ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Any granted request code shows the call dialog.
        showCallDialog();
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSaveTV:
                // Before the first response, cardDetail is null and the button opens the card
                // list. After it, an unsaved card is added and a saved one opens the card list.
                if (cardDetail != null && !cardDetail.detail.cardAdded) {
                    addCard();
                } else {
                    activity.replaceFragment(new CardListFragment());
                }
                break;

            case R.id.infoIV: {
                if (cardDetail != null) {
                    Bundle bundle = new Bundle();
                    // The whole detail is handed to InfoFragment as a Parcelable.
                    bundle.putParcelable("cardDetailData", cardDetail.detail);
                    activity.replaceFragmentWithArgs(new InfoFragment(), bundle);
                }
                break;
            }

            case R.id.locationIV: {
                if (cardDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", cardDetail.detail.latitude);
                    bundle.putString("longitude", cardDetail.detail.longitude);
                    activity.replaceFragmentWithArgs(new MapFragment(), bundle);
                }
                break;
            }

            case R.id.phoneIV: {
                // A null or empty phone number shows the no-contact message instead of the dialog.
                if (cardDetail != null && cardDetail.detail.phoneNumber != null && !cardDetail.detail.phoneNumber.isEmpty()) {
                    showCallDialog();
                    binding.shimmerFL.stopShimmerAnimation();
                } else {
                    showError(getString(R.string.no_contact_number));
                }
                break;
            }

            case R.id.stampNextRewardLL:
                // The scanner opens only for a saved card, and only while isRedeeming is false.
                if (!isRedeeming) {
                    if (cardDetail != null && cardDetail.detail.cardAdded) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBack", true);
                        activity.replaceFragmentWithArgs(new ScannerFragment(), bundle);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.cards), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_deal_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shimmer is stopped on both pause and stop, in case no response arrived to stop it.
        binding.shimmerFL.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, CardDetailFragment.class.getSimpleName(),
                CardDetailFragment.class.getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.shimmerFL.stopShimmerAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.shimmerFL.startShimmerAnimation();
        // Without arguments, cardId stays 0 and the fetch still goes out with id=0.
        Bundle bundle = getArguments();

        if (bundle != null) {
            cardId = bundle.getInt("id");
        }

        // Layout managers and listeners are set before the fetch, so the response has views ready
        // to fill.
        initViews();
        fetchCard();
    }

    /**
     * Click listener that keeps the id of the reward to redeem.
     */
    abstract class RedeemClickListener implements View.OnClickListener {

        /**
         * Set once in the constructor. In a subclass body, the simple name rewardId reads this
         * field, which hides any local of the same name outside it.
         */
        Integer rewardId;

        RedeemClickListener(Integer rewardId) {
            this.rewardId = rewardId;
        }
    }
}
