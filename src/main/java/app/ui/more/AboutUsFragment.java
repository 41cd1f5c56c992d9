/*
 * Lists the about-us pages. onCreateView sets the title and inflates the layout, onViewCreated
 * sets up a vertical list and requests the pages of type 1, and onApiResponse fills the list from
 * the reply. The shared pages list is cleared before every refill. Only replies whose url matches
 * the pages endpoint are handled; all others are left to BaseFragment through the super call.
 */
package app.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.fragment.BaseFragment;
import app.model.item.Item;
import app.model.item.ItemList;
import app.ui.adapter.AboutUsAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * About us: the pages of type 1 from api2/user/pages, each shown with its title (AboutUsAdapter
 * mode 3 is the one that shows titles).
 */
public class AboutUsFragment extends BaseFragment {

    /**
     * Sent as the type query parameter, so the server returns only this group of pages.
     */
    private static final int ABOUT_US_TYPE = 1;
    private static final int TITLED_MODE = 3;

    private ViewDataBinding binding;
    private RecyclerView aboutUsList;
    /**
     * Owned by this fragment and handed to each new adapter. It is cleared, not replaced, on every
     * reply.
     */
    private ArrayList<Item> pages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.about_us), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aboutUsList = view.findViewById(R.id.aboutUsRV);
        aboutUsList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The fragment itself receives the reply through onApiResponse, so the list stays empty
        // until the server answers.
        activity.apiClient.sendRequest("api2/user/pages?type=" + ABOUT_US_TYPE, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, AboutUsFragment.class.getSimpleName(), AboutUsFragment.class.getSimpleName());
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        // Matched case-insensitively against the path without its query, so ?type=1 does not
        // affect the match.
        if (response.optString("url").equalsIgnoreCase("api2/user/pages")) {
            if (response.optInt("status") == 200) {
                ItemList list = GsonUtils.fromJson(response.toString(), ItemList.class);
                // Clearing first keeps a second reply from appending duplicates. A reply with no
                // items leaves an empty list rather than a crash.
                pages.clear();
                if (list.items != null) {
                    pages.addAll(list.items);
                }
                // A fresh adapter is set on each successful reply, replacing any earlier one.
                aboutUsList.setAdapter(new AboutUsAdapter(pages, TITLED_MODE));
            } else {
                showError(response.optString("error"));
            }
        }
    }
}
