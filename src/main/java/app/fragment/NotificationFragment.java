/*
 * Shows the user's notifications as a paged vertical list. onViewCreated asks for page 0 and
 * prepares the RecyclerView. Each successful response appends a page to mNotifications, advances
 * mPage, and then creates the adapter on first use or refreshes it. The adapter reports reaching
 * the end through onEndReached, which asks for the next page, while mLoading allows one request at
 * a time. The host must be a MainActivity, since onCreateView casts to it.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.adapter.EventAdapter;
import app.adapter.NotificationAdapter;
import app.notification.Notification;
import app.notification.NotificationList;
import app.ui.binding.AbstractNotificationBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class NotificationFragment extends BaseFragment implements EventAdapter.OnEndReachedListener {

    private AbstractNotificationBinding binding;

    /**
     * Index of the next page to request, counting from 0; a reply while it is 0 replaces the list
     * instead of extending it.
     */
    private int mPage = 0;
    /**
     * Blocks overlapping requests. After a successful page it stays true once every page is
     * loaded, which stops further requests; a failed page clears it.
     */
    private boolean mLoading = false;
    private ArrayList<Notification> mNotifications = new ArrayList<>();
    private NotificationAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity)activity).setTitleText(getString(R.string.notifications),false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, NotificationFragment.class.getSimpleName(), NotificationFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPage();
        setupList();
    }

    /**
     * Runs at start and on each end-of-list event; while a request is out, or once paging has
     * finished, the call does nothing.
     */
    private void loadPage() {
        if (!mLoading) {
            mLoading = true;
            activity.apiClient.sendRequest("api2/user/notification-list" + "?page=" + mPage, null, this);
        }
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.notificationList.setLayoutManager(layoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(binding.notificationList.getContext(),
            layoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.view_shape));
        binding.notificationList.addItemDecoration(mDividerItemDecoration);
    }

    /**
     * The adapter is built on the first successful page, not in setupList, and is handed
     * mNotifications itself; later pages only change that list and call notifyDataSetChanged.
     */
    private void refreshList() {
        if (mAdapter == null) {
            mAdapter = new NotificationAdapter(activity, mNotifications);
            mAdapter.setEndReachedListener(this);
            binding.notificationList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Responses for other urls are ignored. A missing "_meta" or a parse failure is
            // swallowed by the catch below, which lets the next end of the list ask again.
            if (response.optString("url").equalsIgnoreCase("api2/user/notification-list")) {
                if (response.optInt("status") == 200) {
                    if (mPage == 0) mNotifications.clear();
                    NotificationList notificationList = GsonUtils.fromJson(response.toString(), NotificationList.class);
                    mNotifications.addAll(notificationList.notifications);
                    mPage++;

                    // Set loading
                    JSONObject meta = response.getJSONObject("_meta");
                    // With pageCount 3, page 0 leaves mPage at 1 and 1 >= 3 is false, so loading
                    // is released; page 2 leaves mPage at 3, 3 >= 3 keeps mLoading true and paging
                    // ends. A "_meta" without pageCount reads as 0, which ends paging after the
                    // first page.
                    mLoading = mPage >= meta.optInt("pageCount");
                    refreshList();
                    // Reading the list resets the stored notification count to 0.
                    prefs.putInt("notification_count",0);
                } else {
                    mLoading = false;
                    // A failed page shows the empty-state text and the server's "error" text.
                    // mPage is not advanced, so the next end-of-list event retries the same page.
                    binding.noDataText.setVisibility(View.VISIBLE);
                    showError(response.optString("error"));
                }
            }
        } catch (Exception ignored) {
            mLoading = false;
        }
    }

    @Override
    public void onEndReached(EventAdapter adapter) {
        loadPage();
    }
}
