/*
 * Lists loyalty cards near the device's location, page by page, filtered by category or by a
 * search on reward or merchant name. Once GPS is on and location permission is granted, setupViews
 * reads the best known location, starts the first page, loads the categories and wires the toolbar
 * search field. Every list request and search shares page, loading, cards and listAdapter.
 * resetList clears them before a new filter, onApiResponse appends each returned page, and
 * onEndReached asks for the next page with the same filter. The rewardMode toggle picks the name
 * field a search sends and is passed to the adapter.
 */
package app.card.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;
import com.quarovex.utils.LocationHelper;

import app.adapter.EventAdapter;
import app.adapter.detail.NearbyAdapter;
import app.adapter.detail.SpinnerAdapter;
import app.fragment.BaseFragment;
import app.card.model.CardListResponse;
import app.card.model.LoyaltyCard;
import app.model.section.SectionItem;
import app.model.section.SectionList;
import app.ui.binding.RecyclerSpinnerBaseBinding;

import app.network.http.request.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

public class NearbyFragment extends BaseFragment implements BaseActivity.PermissionCallback, EventAdapter.OnEndReachedListener {

    private NearbyAdapter listAdapter;
    private Dialog loginDialog;
    private Location location;
    /**
     * Copied from the device location in setupViews and sent with every list and search request.
     */
    private double latitude, longitude;
    /**
     * True when a search matches reward names and false when it matches business names; the toggle
     * labels swap places when this changes.
     */
    private boolean rewardMode = true;
    private RecyclerSpinnerBaseBinding binding;
    /**
     * Number of pages received for the current list, and also the page index of the next request,
     * because the server's first page is 0.
     */
    private int page = 0;
    /**
     * The filter of the list shown, kept for its next pages: the category of loadCards, or the
     * search text of the last search (null when the list is not a search).
     */
    private int categoryId;
    private String searchTerm;
    private CardListResponse cardListResponse;
    private EditText searchField;
    /**
     * Set while a request is in flight and left set after the last page, so it also blocks
     * requests past the end until resetList clears it.
     */
    private boolean loading = false;
    private ArrayList<LoyaltyCard> cards = new ArrayList<>();
    private ArrayList<SectionItem> categories = new ArrayList<>();
    /**
     * Fixed id for the "all categories" entry that leads the spinner; it is never sent, because
     * position 0 loads category 0.
     */
    private Integer allCategoriesId = 987675;
    private boolean animating;

    private AdapterView.OnItemSelectedListener categorySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
            activity.hideKeyboard();
            searchField.setText("");
            // Position 0 is the all-categories entry added in onApiResponse, which maps to no
            // category filter; any other position sends that entry's server id.
            if (position != 0) {
                resetList();
                loadCards(categories.get(position).id);
            } else {
                resetList();
                loadCards(0);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    };

    /**
     * Dropping the adapter makes the next showCards create a fresh one. Clearing loading lets a
     * new first-page request go out, and a nearby request still in flight is cancelled so its
     * reply does not join the new list.
     */
    private void resetList() {
        activity.apiClient.getRequestQueue().cancelAll(request -> request.getUrl().contains("&nearby=1"));
        loading = false;
        page = 0;
        cards.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
            listAdapter = null;
        }
    }

    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(convertView);
        TextView title = convertView.findViewById(R.id.titleTV);
        TextView heading = convertView.findViewById(R.id.headingTV);
        Button no = convertView.findViewById(R.id.noBT);
        Button yes = convertView.findViewById(R.id.yesBT);
        title.setText(getString(R.string.please_register_to_nearby));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToLogin();
                loginDialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog = builder.create();
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loginDialog.show();
    }

    // X position of the view relative to the root view
    private float getViewX(View view) {
        // The offsets are summed up the parent chain until the parent is the root. For example, a
        // view at x 10 inside a parent at x 30 that sits on the root gives 40. The view must be
        // attached, because each parent is cast to View.
        if (view.getParent() == view.getRootView())
            return view.getX();
        else
            return view.getX() + getViewX((View) view.getParent());
    }

    // Y position of the view relative to the root view
    private float getViewY(View view) {
        if (view.getParent() == view.getRootView())
            return view.getY();
        else
            return view.getY() + getViewY((View) view.getParent());
    }

    private void loadCategories() {
        activity.apiClient.sendRequest("api2/user/category-list", null, this);
    }

    private void loadCards(int categoryId) {
        this.categoryId = categoryId;
        // Clearing the search text makes onEndReached fetch later pages of this category rather
        // than of an old search.
        searchTerm = null;

        RequestParams params = new RequestParams();

        params.putDouble("latitude", latitude);
        params.putDouble("longitude", longitude);

        // Category 0 means all categories, so no category_id is sent.
        if (categoryId != 0) {
            params.putInt("category_id", categoryId);
        }

        // The loading check stops a second request for the same page while one is pending, and
        // stops any request after the last page.
        if (!loading) {
            loading = true;
            activity.apiClient.sendRequest("api2/card/list?page=" + page + "&nearby=1", params, this);
        }
    }

    private void searchCards() {
        if (!loading) {
            loading = true;
            RequestParams params = new RequestParams();
            params.putDouble("latitude", latitude);
            params.putDouble("longitude", longitude);

            // The search text goes under "bussiness_name" in merchant mode and under "reward_name"
            // in reward mode.
            if (!rewardMode) {
                params.putString("bussiness_name", searchTerm);
            } else {
                params.putString("reward_name", searchTerm);
            }
            activity.apiClient.sendRequest("api2/card/list?page=" + page + "&nearby=1", params, this);
        }
    }

    private void setupViews() {
        // Reset first so a second setupViews, after permission is granted, starts with no old
        // cards or pending request.
        resetList();
        binding.merchantTV.setOnClickListener(this);
        binding.rewardTV.setOnClickListener(this);

        // A true return means the permission is already held; otherwise this method runs again
        // from onPermissionGranted.
        if (activity.requestPermissionsWithCallback(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123, NearbyFragment.this)) {

            if (activity.apiClient.getAccessToken() != null) {
                if (LocationHelper.getInstance(activity).isGpsEnabled(activity)) {
                    location = LocationHelper.getInstance(activity).getBestLocation(activity);
                    // A new Location reads as latitude 0 and longitude 0, so without a fix the
                    // request is sent for that point.
                    if (location == null) {
                        location = new Location("network");
                    }

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    resetList();
                    loadCards(0);
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                        LinearLayoutManager.VERTICAL, false);
                binding.listRV.setLayoutManager(linearLayoutManager);

            } else {
                // Without an access token no cards are requested, and the user is offered the
                // login screen.
                showLoginDialog();
            }
        }

        // The search field belongs to the activity's toolbar, not to this layout, so it is looked
        // up there.
        searchField = ((MainActivity) activity).toolbar.findViewById(R.id.searchET);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetList();
                    // The list is reset before the search text is stored, so the first page of the
                    // search starts from page 0.
                    searchTerm = activity.getEditTextValue(searchField);
                    searchCards();
                    return true;
                }
                return false;
            }
        });
        binding.typeSP.setOnItemSelectedListener(categorySelectedListener);
        loadCategories();
    }

    private boolean isGpsProviderEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void setupCategorySpinner() {

        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, 0, categories);
        binding.typeSP.setAdapter(spinnerAdapter);
    }

    /**
     * The adapter is given the shared cards list itself, so later pages appended to that list only
     * need a notify.
     */
    private void showCards(ArrayList<LoyaltyCard> loyaltyCards) {
        if (listAdapter == null) {

            listAdapter = new NearbyAdapter(activity, loyaltyCards, rewardMode);
            listAdapter.setEndReachedListener(this);
            binding.listRV.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    // Swaps the positions of the two toggle labels with an animation
    private void animateToggle() {

        // Taps that arrive while labels are still moving are ignored, so the two labels cannot end
        // up out of place.
        if (animating) {
            return;
        }

        animating = true;
        float rewardX = getViewX(binding.toggleRewardTV);
        float rewardY = getViewY(binding.toggleRewardTV);
        float merchantX = getViewX(binding.toggleMerchantTV);
        float merchantY = getViewY(binding.toggleMerchantTV);
        // Each label moves by the offset between the two. For example, reward at x 40 and merchant
        // at x 200 give a delta of 160: the reward label moves right 160 and the merchant label
        // moves left 160, so they trade places.
        float deltaX = merchantX - rewardX;
        float deltaY = merchantY - rewardY;
        binding.toggleRewardTV.animate().xBy(deltaX).yBy(deltaY);
        binding.toggleMerchantTV.animate().xBy(-deltaX).yBy(-deltaY);

        // The timer waits 10 ms longer than the animation duration before clearing the flag.
        long duration = binding.toggleRewardTV.animate().getDuration() + 10;
        new CountDownTimer(duration, duration) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                animating = false;
            }
        }.start();
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            if (response.optString("url").equalsIgnoreCase("api2/card/list")) {

                if (response.optInt("status") == 200) {

                    searchField.setText("");

                    // On the first page the list is cleared before anything is added.
                    if (page == 0) {
                        resetList();
                    }
                    page += 1;

                    cardListResponse = GsonUtils.fromJson(response.toString(), CardListResponse.class);
                    JSONObject meta = response.getJSONObject("_meta");
                    // With a pageCount of 3, loading is false after pages 1 and 2 arrive and stays
                    // true after page 3, so no fourth request is sent.
                    loading = page >= meta.optInt("pageCount");

                    // Each page's cards are added to the shared list, which the adapter already
                    // holds.
                    cards.addAll(cardListResponse.cards);
                    showCards(cards);

                    if (cards.size() > 0) {
                        binding.noDataSetTV.setVisibility(View.GONE);
                    } else {
                        binding.noDataSetTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    loading = false;
                    binding.noDataSetTV.setVisibility(View.VISIBLE);
                    showError(response.optString("error"));
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/user/category-list")) {
                if (response.optInt("status") == 200) {
                    // The all-categories entry is put first so spinner position 0 always means no
                    // filter.
                    categories.clear();
                    SectionList sectionList = GsonUtils.fromJson(response.toString(), SectionList.class);
                    SectionItem allCategories = new SectionItem();
                    allCategories.id = allCategoriesId;
                    allCategories.title = getString(R.string.all_categories);
                    categories.add(allCategories);
                    categories.addAll(sectionList.detail);
                    setupCategorySpinner();

                } else {
                    showError(response.optString("error"));
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Every tap on either toggle starts a fresh unfiltered list, even when the mode does not
        // change.
        resetList();
        switch (v.getId()) {
            case R.id.rewardTV:
                if (!rewardMode) {
                    rewardMode = true;
                    animateToggle();
                }
                loadCards(0);
                break;
            case R.id.merchantTV:
                if (rewardMode) {
                    rewardMode = false;
                    animateToggle();
                }

                loadCards(0);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.nearby), true);
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_near_by, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, NearbyFragment.class.getSimpleName(), NearbyFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // GPS must be on before anything is set up; otherwise the activity shows its enable-GPS
        // dialog and the list stays empty.
        if (isGpsProviderEnabled(activity)) {
            setupViews();
        } else {
            activity.showEnableGpsDialog();
        }
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        // Next pages keep the filter of the list shown.
        if (searchTerm != null) searchCards();
        else loadCards(categoryId);
    }
}
