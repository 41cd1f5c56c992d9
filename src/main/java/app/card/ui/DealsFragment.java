/*
 * Lists loyalty cards page by page for a logged-in user, filtered by category spinner,
 * business-name search or the user's country. Without an access token, only a register dialog is
 * offered. Each filter change resets paging and sends an api2/card/list request. onApiResponse,
 * keyed on the response's url field, appends each page to deals and advances cardPage. The
 * isLoadingCards and isLoadingCountries flags let only one request of each kind go out at a time,
 * and they stay set after the last page arrives. Choosing a country first updates the user's
 * profile, then loads cards for that country. onEndReached from either adapter asks for the next
 * page under the same filter.
 */
package app.card.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.EventAdapter;
import app.adapter.detail.DealAdapter;
import app.adapter.detail.SpinnerAdapter;
import app.card.model.CardListResponse;
import app.card.model.LoyaltyCard;
import app.fragment.BaseFragment;
import app.model.country.Country;
import app.model.country.CountryList;
import app.model.section.SectionItem;
import app.model.section.SectionList;
import app.ui.binding.AbstractCategoryBinding;
import app.ui.filter.FilterAdapter;

import app.network.http.request.RequestParams;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * onEndReached tells the deals adapter and the country adapter apart by comparing the caller with
 * countryAdapter.
 */
public class DealsFragment extends BaseFragment implements EventAdapter.OnEndReachedListener {

    private AbstractCategoryBinding binding;
    /**
     * Spinner position, where 0 is the added All categories entry. Category ids are read from
     * categories at this position.
     */
    private int selectedCategoryPosition;
    /**
     * Next page to request, counted from 0. Each successful card list response adds one.
     */
    private int cardPage;
    private int countryPage;
    /**
     * Blocks a second card request while one is pending. It also stays true after the last page,
     * so later end-of-list events send nothing.
     */
    private boolean isLoadingCards;
    private boolean isLoadingCountries;
    /**
     * Set by a name search, so its next pages are searched by name too; a category or country
     * choice clears it.
     */
    private boolean searchByName;
    private AlertDialog registerDialog;
    private ArrayList<SectionItem> categories = new ArrayList<>();
    /**
     * Id of the All categories entry placed at spinner position 0. Position 0 always loads all
     * cards, so this id is never sent in a request.
     */
    private Integer allCategoriesId = 987675;
    /**
     * Holds every page received under the current filter. It is cleared when a page 0 response
     * arrives.
     */
    private ArrayList<LoyaltyCard> deals = new ArrayList<>();
    /**
     * Nulled whenever a filter resets, so showDeals builds a new adapter for the next results.
     */
    private DealAdapter dealsAdapter;
    private CardListResponse cardResponse;
    /**
     * Country id chosen in the dialog; 0 means no country filter. A category choice resets it to
     * 0.
     */
    private int selectedCountry = 0;
    private FilterAdapter countryAdapter;
    private Dialog countryDialog;
    private RecyclerView countryRecycler;
    private EditText searchEdit;
    /**
     * Filters the country dialog's list as the user types in the dialog's search field.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (countryAdapter != null)
                countryAdapter.createFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private ArrayList<CountryList> countries = new ArrayList<>();
    /**
     * A spinner choice clears the name search and country filter, then reloads from page 0.
     * Position 0 loads all cards; any other position loads the chosen category.
     */
    private AdapterView.OnItemSelectedListener categorySelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            activity.hideKeyboard();
            // searchEdit is set in setupViews before loadCategories runs. The spinner only gets
            // items, and so selections, after that response.
            searchEdit.setText("");
            selectedCategoryPosition = i;
            searchByName = false;

            if (i != 0) {
                // The flag is cleared first, so the load method's guard lets the new request
                // through even while an older one is pending.
                isLoadingCards = false;
                cardPage = 0;
                dealsAdapter = null;
                selectedCountry = 0;
                loadCardsByCategory(categories.get(i).id);
            } else {
                isLoadingCards = false;
                cardPage = 0;
                dealsAdapter = null;
                selectedCountry = 0;
                loadCards();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Show register dialog
     */
    private void showRegisterDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_login_confirmation, null);
        alertDialogBuilder.setView(dialogView);

        TextView titleTV = dialogView.findViewById(R.id.titleTV);
        Button noBT = dialogView.findViewById(R.id.noBT);
        Button yesBT = dialogView.findViewById(R.id.yesBT);

        titleTV.setText(getString(R.string.please_register_to_view_deals));

        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goToLogin();
                registerDialog.dismiss();
            }
        });
        noBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerDialog.dismiss();
            }
        });

        registerDialog = alertDialogBuilder.create();
        registerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        registerDialog.show();
    }

    /**
     * Loads a page of the country list, one request at a time.
     */
    private void loadCountries() {
        if (!isLoadingCountries) {
            isLoadingCountries = true;
            activity.apiClient.sendRequest("api2/user/country-list?page=" + countryPage, null, this);
        }
    }

    /**
     * Saves the selected country to the user's profile. The success response to this update is
     * what starts loading that country's cards.
     */
    private void updateCountry() {
        RequestParams reqParams = new RequestParams();
        // Sent as the form field User[country].
        reqParams.putInt("User[country]", selectedCountry);

        String timeZone = TimeZone.getDefault().getID();
        activity.apiClient.sendRequest("api2/user/update?timezone=" + timeZone, reqParams, this);
    }

    /**
     * Loads a page of the card list, one request at a time.
     */
    private void loadCards() {
        if (!isLoadingCards) {
            isLoadingCards = true;
            // The page number goes in the query string. The filtered variants below send their
            // filter as request parameters on the same path.
            activity.apiClient.sendRequest("api2/card/list?page=" + cardPage, null, this);
        }
    }

    /**
     * Call Categories List API
     */
    private void loadCategories() {
        activity.apiClient.sendRequest("api2/user/category-list", null, this);
    }

    /**
     * Call Cards By Country API
     */
    private void loadCardsByCountry() {
        if (!isLoadingCards) {
            isLoadingCards = true;
            RequestParams reqParams = new RequestParams();
            reqParams.putInt("country_id", selectedCountry);

            activity.apiClient.sendRequest("api2/card/list?page=" + cardPage, reqParams, this);
        }
    }

    /**
     * Call Cards By Category Id API
     */
    private void loadCardsByCategory(int id) {
        if (!isLoadingCards) {
            isLoadingCards = true;
            RequestParams reqParams = new RequestParams();
            reqParams.putInt("category_id", id);

            activity.apiClient.sendRequest("api2/card/list?page=" + cardPage, reqParams, this);
        }
    }

    /**
     * Call Cards By Business Name API
     */
    private void loadCardsByName() {
        if (!isLoadingCards) {
            isLoadingCards = true;
            RequestParams reqParams = new RequestParams();
            // Reads the search field at each page request, so editing the field between pages
            // changes the later pages.
            reqParams.putString("bussiness_name", activity.getEditTextValue(searchEdit));

            activity.apiClient.sendRequest("api2/card/list?page=" + cardPage, reqParams, this);
        }
    }

    /**
     * Sets up the views.
     */
    private void setupViews() {
        binding.dataList.setLayoutManager(new LinearLayoutManager(activity));

        binding.orderTypeSpinner.setOnItemSelectedListener(categorySelectListener);

        ((MainActivity) activity).locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadingCountries = false;
                countryPage = 0;
                countryAdapter = null;
                loadCountries();
            }
        });

        // Categories are fetched once per view creation. Once the spinner gets its adapter, it
        // reports its initial selection of position 0, which starts the first card load.
        loadCategories();

        searchEdit = ((MainActivity) activity).toolbar.findViewById(R.id.searchET);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a name search from page 0. The adapter
                // is kept: the page 0 response clears deals and showDeals refreshes the adapter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isLoadingCards = false;
                    cardPage = 0;
                    searchByName = true;
                    loadCardsByName();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets up the country list by initializing the adapter.
     */
    private void setupCountryList() {
        if (countryAdapter == null) {
            // The adapter shows the first page's list, and later pages are merged into that same
            // list in onApiResponse. An existing adapter is left in place.
            countryAdapter = new FilterAdapter(countries.get(0).list, this);
            countryAdapter.setEndReachedListener(this);
            countryRecycler.setAdapter(countryAdapter);
        }
    }

    /**
     * Sets up the category spinner by populating it with adapter.
     */
    private void setupCategorySpinner() {
        // Built anew on each category list response, from the categories list including the All
        // entry.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, 0, categories);
        binding.orderTypeSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Shows a list of deals.
     */
    private void showDeals(List<LoyaltyCard> result) {
        // A new adapter is created after a filter reset. Otherwise the existing one is refreshed
        // after deals has grown.
        if (dealsAdapter == null) {
            dealsAdapter = new DealAdapter(activity, result);
            dealsAdapter.setEndReachedListener(this);
            binding.dataList.setAdapter(dealsAdapter);
        } else {
            dealsAdapter.notifyDataSetChanged();
        }
    }

    private void showCountryDialog() {
        // A new full-screen dialog is made for each first country page, and countryRecycler is
        // repointed at this dialog's list.
        countryDialog = new Dialog(activity, R.style.DialogFullScreen);
        countryDialog.setContentView(R.layout.dialog_country);

        ImageView backIV = countryDialog.findViewById(R.id.backIV);
        EditText searchET = countryDialog.findViewById(R.id.searchET);
        countryRecycler = countryDialog.findViewById(R.id.countryListRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        countryRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                countryRecycler.getContext(),
                layoutManager.getOrientation()
        );

        Drawable dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.view_shape);
        dividerItemDecoration.setDrawable(dividerDrawable);
        countryRecycler.addItemDecoration(dividerItemDecoration);

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryDialog.dismiss();
            }
        });

        searchET.addTextChangedListener(searchWatcher);
        setupCountryList();
        countryDialog.show();
    }

    /**
     * Resets country paging and the adapter, so the next icon tap starts fresh. It then saves the
     * choice; card loading waits for the update response.
     */
    public void onCountrySelected(Country country) {
        isLoadingCountries = false;
        countryPage = 0;
        selectedCountry = country.id;
        countryAdapter = null;
        updateCountry();

        countryDialog.dismiss();
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonRes) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonRes);

        try {
            if (jsonRes.optString("url").equalsIgnoreCase("api2/card/list")) {
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    // A page 0 response replaces the list; later pages append to it.
                    if (cardPage == 0) {
                        deals.clear();
                    }

                    cardPage++;
                    cardResponse = GsonUtils.fromJson(jsonRes.toString(), CardListResponse.class);
                    JSONObject meta = jsonRes.getJSONObject("_meta");
                    // After the increment, cardPage counts the pages received, and loading stays
                    // blocked once it reaches pageCount. With pageCount 3, the flag stays false
                    // after the first two pages and true after the third. A missing pageCount
                    // reads as 0 and blocks further pages.
                    isLoadingCards = !(cardPage < meta.optInt("pageCount"));
                    deals.addAll(cardResponse.cards);
                    showDeals(deals);

                    if(deals.size()>0) {
                        binding.noDataText.setVisibility(View.GONE);
                    }
                    else {
                        binding.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed card request lets paging try again, and shows the empty-state
                    // text only when no results are listed.
                    isLoadingCards = false;
                    if (deals.isEmpty()) binding.noDataText.setVisibility(View.VISIBLE);
                    showError(jsonRes.optString("error"));
                }
            } else if (jsonRes.optString("url").equalsIgnoreCase("api2/user/category-list")) {
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    categories.clear();
                    SectionList sectionList = GsonUtils.fromJson(jsonRes.toString(), SectionList.class);
                    // The All categories item goes first, so spinner position 0 means no category
                    // and positions 1 onward match the server's categories in order.
                    SectionItem allSectionItem = new SectionItem();
                    allSectionItem.id = allCategoriesId;
                    allSectionItem.title = getString(R.string.all_categories);
                    categories.add(allSectionItem);
                    categories.addAll(sectionList.detail);

                    setupCategorySpinner();
                } else {
                    showError(jsonRes.optString("error"));
                }
            } else if (jsonRes.optString("url").equalsIgnoreCase("api2/user/country-list")) {
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    if (countryPage == 0) {
                        countries.clear();
                    }

                    countryPage++;
                    CountryList countryList = GsonUtils.fromJson(jsonRes.toString(), CountryList.class);
                    // Each page is added to countries as its own entry. The adapter shows only
                    // entry 0's list, into which later pages are merged.
                    countries.add(countryList);
                    JSONObject meta = jsonRes.getJSONObject("_meta");
                    // Same rule as for cards: once countryPage reaches pageCount, no further
                    // country pages are requested.
                    isLoadingCountries = !(countryPage < meta.optInt("pageCount"));
                    // A later page is appended to the open dialog's list.
                    if (countryPage > 1 && countryAdapter != null) {
                        countries.get(0).list.addAll(countryList.list);
                        countryAdapter.notifyDataSetChanged();
                    } else {
                        // Taken for the first page, or when no adapter exists; it opens a new
                        // dialog.
                        showCountryDialog();
                    }
                } else {
                    showError(jsonRes.optString("error"));
                }
            } else if (jsonRes.optString("url").equalsIgnoreCase("api2/user/update")) {
                if (jsonRes.optInt("status") == HttpURLConnection.HTTP_OK) {
                    // Cards are loaded by country only after the profile update succeeds, from
                    // page 0 into a new list.
                    isLoadingCards = false;
                    cardPage = 0;
                    dealsAdapter = null;
                    searchByName = false;
                    loadCardsByCountry();
                } else {
                    showError(jsonRes.optString("error"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // An isBack argument set to true switches the second toolbar flag on.
        if (getArguments() != null && getArguments().getBoolean("isBack")) {
            ((MainActivity) activity).setToolbarState(getString(R.string.deals), true, true, true);
        } else {
            ((MainActivity) activity).setToolbarState(getString(R.string.deals), true, false, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The binding is kept across view recreation. onViewCreated still runs each time, so
        // setupViews re-registers listeners and fetches categories again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_deals, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, DealsFragment.class.getSimpleName(),
                DealsFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an access token, no listener or request is set up and only the register dialog
        // shows.
        if (activity.apiClient.getAccessToken() != null) {
            setupViews();
        } else {
            showRegisterDialog();
        }
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        // The country dialog's list asks for its next page.
        if (adapter == countryAdapter) {
            loadCountries();
            return;
        }
        // Paging continues the active filter: a name search first, then country, then all cards
        // when the category position is 0, otherwise the selected category.
        if (searchByName) {
            // A name search takes precedence, so its later pages stay name searches even if a
            // country had been chosen earlier.
            loadCardsByName();
        } else if (selectedCountry != 0) {
            loadCardsByCountry();
        } else if (selectedCategoryPosition == 0) {
            loadCards();
        } else {
            // selectedCategoryPosition is the spinner position, the request needs the category id
            loadCardsByCategory(categories.get(selectedCategoryPosition).id);
        }
    }
}
