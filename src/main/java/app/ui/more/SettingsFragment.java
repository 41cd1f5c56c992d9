/*
 * Builds the settings screen as an expandable list with one group per entry of a string array. It
 * then fetches the user's settings so the adapter can show their current values. When the adapter
 * reports a change, an update request is sent. A successful reply rebinds the adapter and stores
 * distance_unit in prefs, the same as for the initial fetch. Clicking certain groups opens the
 * transactions, saved-card or option screens instead.
 */
package app.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.fragment.BaseFragment;
import app.model.Label;
import app.model3.AppSettings;
import app.model3.SettingsContainer;
import app.ui.adapter.SettingsAdapter;
import app.ui.binding.ScannerBaseBinding;

import app.network.http.request.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

public class SettingsFragment extends BaseFragment implements SettingsAdapter.SettingsCallback {

    private ScannerBaseBinding binding;
    private SettingsAdapter adapter;
    /**
     * One Label per string in settings_array, rebuilt each time the view is set up. The adapter is
     * given this same list.
     */
    ArrayList<Label> settingItems = new ArrayList<>();

    private void loadSettings() {
        activity.apiClient.sendRequest("api2/user/setting", null, this);
    }

    private void setupSettingsList() {
        String[] items = getResources().getStringArray(R.array.settings_array);
        // Cleared first so recreating the view does not append a second copy of the labels.
        settingItems.clear();
        for (int i = 0; i < items.length; i++) {
            Label label = new Label();
            label.text = items[i];
            settingItems.add(label);
        }

        binding.scannerELV.setChildDivider(getResources().getDrawable(R.color.transparent));
        // The padding values are raw pixels, not density-independent units.
        binding.scannerELV.setPadding(20, 0, 20, 0);
        binding.scannerELV.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Group indexes 2, 3 and 4 open other screens, and all other groups do nothing
                // here. Returning false lets the list still run its default expand and collapse
                // handling.
                if (groupPosition == 4) {
                    activity.replaceFragment(new SettingsOptionFragment());
                } else if (groupPosition == 3) {
                    activity.replaceFragment(new SavedCardFragment());
                } else if (groupPosition == 2) {
                    activity.replaceFragment(new TransactionHistoryFragment());
                }
                return false;
            }
        });
        // The adapter is not created yet. It is built only when the settings reply arrives.
        loadSettings();
    }

    /**
     * The first reply creates the adapter with all the settings. Later replies copy the five
     * displayed flags into the existing adapter and refresh it.
     */
    private void bindSettings(AppSettings settings) {
        if (adapter == null) {
            adapter = new SettingsAdapter(activity, settingItems, settings, this);
            binding.scannerELV.setAdapter(adapter);
        } else {
            adapter.vibrate = settings.vibrate;
            adapter.sound = settings.sound;
            adapter.openUrl = settings.openUrl;
            adapter.merchantCards = settings.merchantCards;
            adapter.rewardsAndAnnouncement = settings.rewardsAndAnnouncement;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // A failed fetch shows the server error. A failed update shows nothing. A reply for
            // any other url also reaches showError. Parse failures are swallowed by the catch
            // below.
            if (response.optString("url").equalsIgnoreCase("api2/user/setting")) {
                if (response.optInt("status") == 200) {
                    SettingsContainer container = GsonUtils.fromJson(response.toString(), SettingsContainer.class);
                    bindSettings(container.detail);
                    // Stores the server's distance unit so other code can read it from prefs.
                    prefs.putInt("distance_unit", container.detail.distanceUnit);
                } else {
                    showError(response.optString("error"));
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/user/update-setting")) {
                if (response.optInt("status") == 200) {
                    SettingsContainer container = GsonUtils.fromJson(response.toString(), SettingsContainer.class);
                    bindSettings(container.detail);
                    prefs.putInt("distance_unit", container.detail.distanceUnit);
                }
            } else {
                showError(response.optString("error"));
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onSettingChanged(int group, int child, int selected) {
        if (group == 0) {
            if (child == 0) {
                activity.apiClient.sendRequest("api2/user/update-setting?id=4", null, this);
            } else {
                activity.apiClient.sendRequest("api2/user/update-setting?id=5", null, this);
            }
        } else {
            if (child == 0) {
                RequestParams params = new RequestParams();
                params.putInt("distance_unit", selected);
                activity.apiClient.sendRequest("api2/user/update-setting", params, this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ((MainActivity) activity).setTitleText(getString(R.string.settings), false);
        // Reusing the binding keeps the same list view, so setupSettingsList clears and refills
        // the labels that view's adapter already holds.
        if(binding == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_setting, viewGroup, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, SettingsFragment.class.getSimpleName(), SettingsFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSettingsList();
    }    
}
