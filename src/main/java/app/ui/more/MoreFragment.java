/*
 * Builds the account menu: navigation rows, login or logout, a collapsible group of three scanner
 * preference switches, and a merchant dialog that lists cards loaded from the server. onCreate
 * reads the arguments, onCreateView sets the toolbar and inflates the layout, and onViewCreated
 * wires the listeners, restores the switch states and applies the expand state. The logout and
 * card-list requests both answer through onApiResponse, which tells them apart by the reply's url
 * field.
 */
package app.ui.more;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.ui.adapter.MerchantDealsAdapter;
import app.card.model.CardListResponse;
import app.card.model.LoyaltyCard;
import app.fragment.BaseFragment;
import app.model2.UserProfile;
import app.ui.binding.FragmentMoreBinding;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class MoreFragment extends BaseFragment {

    private FragmentMoreBinding binding;
    /**
     * Starts from the fromScanner argument when one is present, and flips on each tap of the
     * scanner settings row.
     */
    private boolean scannerSettingsExpanded = false;
    private boolean fromScanner = false;
    /**
     * Holds whichever of the logout, login-required or merchant deals dialogs was created last;
     * the button handlers and showCardDetail all dismiss through this field.
     */
    private AlertDialog dialog;
    /**
     * The same list object is handed to the deals adapter, so each card-list reply refills it in
     * place rather than replacing it.
     */
    private ArrayList<LoyaltyCard> merchantCards = new ArrayList<>();

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(view);
        final TextView titleTV = view.findViewById(R.id.titleTV);
        final TextView headingTV = view.findViewById(R.id.headingTV);
        final Button noBT = view.findViewById(R.id.noBT);
        final Button yesBT = view.findViewById(R.id.yesBT);

        titleTV.setText(getString(R.string.are_you_sure));
        headingTV.setText(getString(R.string.logout));

        yesBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes at once; the token and profile are cleared only when the reply
                // reports status 200.
                activity.apiClient.sendRequest("api2/user/logout", null, MoreFragment.this);
                dialog.dismiss();
            }
        });
        noBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void loadMerchantCards() {
        // The reply arrives in onApiResponse, which refills merchantCards only on status 200.
        activity.apiClient.sendRequest("api2/merchant/card-list", null, this);
    }

    @SuppressLint("SetTextI18n")
    private void setupListeners() {
        binding.profileText.setOnClickListener(this);
        binding.qrScannerSettingsText.setOnClickListener(this);
        binding.contactUsText.setOnClickListener(this);
        binding.logoutText.setOnClickListener(this);
        binding.inviteText.setOnClickListener(this);
        binding.rewardText.setOnClickListener(this);
        binding.settingsText.setOnClickListener(this);
        binding.merchantQrLayout.setOnClickListener(this);
        binding.aboutUsText.setOnClickListener(this);
        binding.digitalNameCardText.setOnClickListener(this);

        UserProfile userProfile = activity.getUserProfile();
        // The merchant row is shown only for a profile whose roleId is 1; with no saved profile it
        // stays hidden.
        if (userProfile != null && userProfile.roleId == 1) {
            binding.merchantQrLayout.setVisibility(View.VISIBLE);
        } else {
            binding.merchantQrLayout.setVisibility(View.GONE);
        }

        binding.versionNameText.setText(getString(R.string.version) + " 2.1.5");

        // The card list is requested only when a token is present, so a signed-out user who opens
        // the deals dialog sees whatever merchantCards holds, empty on a new fragment.
        if (activity.apiClient.getAccessToken() != null) {
            loadMerchantCards();
            binding.logoutText.setText(getString(R.string.logout));
        } else {
            binding.logoutText.setText(getString(R.string.login_register));
        }

        // Each switch stores the inverse of its state: checked writes 0 and unchecked writes 1,
        // matching restoreToggleStates, where any value but 1 means checked.
        binding.openUrlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.putInt("open_url", 0);
                } else {
                    prefs.putInt("open_url", 1);
                }

            }
        });
        binding.vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.putInt("vibration", 0);
                } else {
                    prefs.putInt("vibration", 1);
                }

            }
        });
        binding.soundsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.putInt("sound", 0);
                } else {
                    prefs.putInt("sound", 1);
                }
            }
        });
        binding.openUrlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.vibrateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.soundsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The listeners are attached before the states are restored, so when setChecked changes a
        // switch it fires its listener, which writes back the value just read.
        restoreToggleStates();
    }

    private void showMerchantDealsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_merchant_deals, null);
        builder.setView(view);
        final RecyclerView merchantDealsRV = view.findViewById(R.id.merchantDealsRV);

        dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        merchantDealsRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter gets this fragment and the shared list, so it shows whatever the last
        // card-list reply stored, or an empty list before any reply.
        merchantDealsRV.setAdapter(new MerchantDealsAdapter(activity, this, merchantCards));
    }

    private void restoreToggleStates() {
        //for opening urls
        if (activity.prefs.getInt("open_url", 0) == 1) {
            binding.openUrlSwitch.setChecked(false);
        } else {
            binding.openUrlSwitch.setChecked(true);
        }

        //for vibration
        if (activity.prefs.getInt("vibration", 0) == 1) {
            binding.vibrateSwitch.setChecked(false);
        } else {
            binding.vibrateSwitch.setChecked(true);
        }

        //for sounds
        if (activity.prefs.getInt("sound", 0) == 1) {
            binding.soundsSwitch.setChecked(false);
        } else {
            binding.soundsSwitch.setChecked(true);
        }
    }

    /**
     * The arrow icon and the three scanner rows all follow the single scannerSettingsExpanded flag.
     */
    private void updateQrScannerVisibility() {
        if (scannerSettingsExpanded) {
            binding.qrScannerSettingsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_dropdown, 0);

            binding.openUrlLayout.setVisibility(View.VISIBLE);
            binding.vibrateLayout.setVisibility(View.VISIBLE);
            binding.soundsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.qrScannerSettingsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_blue_next, 0);

            binding.openUrlLayout.setVisibility(View.GONE);
            binding.vibrateLayout.setVisibility(View.GONE);
            binding.soundsLayout.setVisibility(View.GONE);
        }
    }

    public void showCardDetail(LoyaltyCard cardItem) {
        // Dismisses through the shared field before navigating, so a dialog must already have been
        // created before this call.
        dialog.dismiss();
        Fragment fragment = new CardQrFragment();
        Bundle args = new Bundle();
        args.putParcelable("cardList", cardItem);
        fragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The card screen replaces the container content and is put on the back stack, so Back
        // returns to this menu.
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showLoginRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(view);
        final TextView titleTV = view.findViewById(R.id.titleTV);
        final Button noBT = view.findViewById(R.id.noBT);
        final Button yesBT = view.findViewById(R.id.yesBT);

        titleTV.setText(getString(R.string.to_view_more_settings));

        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToLogin();
                dialog.dismiss();
            }
        });

        noBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Both url checks run on every reply; a missing url or status, or any other exception,
            // is caught and ignored.
            if (response.getString("url").equalsIgnoreCase("api2/user/logout")) {
                if (response.getInt("status") == 200) {
                    showError(getString(R.string.logout_successfully));
                    // Clears the token and the saved profile before returning to the main screen,
                    // so later getAccessToken checks treat the user as signed out.
                    activity.apiClient.setAccessToken(null);
                    activity.saveUserProfile(null);
                    activity.setEnabledFlag(1);
                    activity.goToMain();
                }
            }
            if (response.getString("url").equalsIgnoreCase("api2/merchant/card-list")) {
                if (response.getInt("status") == 200) {
                    // The list is cleared before parsing; if parsing fails or cards is null, the
                    // exception is swallowed and the list stays empty.
                    merchantCards.clear();
                    CardListResponse cardResponse = GsonUtils.fromJson(response.toString(), CardListResponse.class);
                    merchantCards.addAll(cardResponse.cards);
                }
            }
        } catch (Exception e) {
            // Nothing to do
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rows that need an account check the token first and otherwise show the login-required
        // dialog; About and Contact open without one, and the logout row starts login when signed
        // out.
        switch (v.getId()) {
            case R.id.aboutusTV:
                activity.replaceFragment(new AboutUsFragment());
                break;
            case R.id.contactUsTV:
                activity.replaceFragment(new ContactUsFragment());
                break;
            case R.id.digitalNameCardTV:
                if (activity.apiClient.getAccessToken() != null) {
                    activity.replaceFragment(new DigitalNameCardFragment());
                } else {
                    showLoginRequiredDialog();
                }
                break;
            case R.id.inviteTV:
                if (activity.apiClient.getAccessToken() != null) {
                    activity.replaceFragment(new InviteFragment());
                } else {
                    showLoginRequiredDialog();
                }
                break;
            case R.id.logoutTV:
                if (activity.apiClient.getAccessToken() != null) {
                    showLogoutDialog();
                } else {
                    activity.goToLogin();
                }
                break;
            case R.id.merchantQRCodeRL:
                // Opens without a token check; the list shown is whatever merchantCards currently
                // holds.
                showMerchantDealsDialog();
                break;
            case R.id.profileTV:
                if (activity.apiClient.getAccessToken() != null) {
                    activity.replaceFragment(new ProfileFragment());
                } else {
                    showLoginRequiredDialog();
                }
                break;
            case R.id.qrScannerSettingsTV:
                // Toggling the flag and then redrawing keeps the arrow icon and all three rows
                // matched to it.
                scannerSettingsExpanded = !scannerSettingsExpanded;
                updateQrScannerVisibility();
                break;
            case R.id.rewardTV:
                if (activity.apiClient.getAccessToken() != null) {
                    activity.replaceFragment(new RewardsFragment());
                } else {
                    showLoginRequiredDialog();
                }
                break;
            case R.id.settingsTV:
                if (activity.apiClient.getAccessToken() != null) {
                    activity.replaceFragment(new SettingsFragment());
                } else {
                    showLoginRequiredDialog();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("fromScanner")) {
            // Both fields take the same value, so a screen opened from the scanner starts with the
            // scanner settings expanded and passes true as the toolbar's third flag.
            fromScanner = scannerSettingsExpanded = getArguments().getBoolean("fromScanner");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fromScanner) {
            ((MainActivity) activity).setToolbarState(getString(R.string.more), false, true, false);
        } else {
            ((MainActivity) activity).setToolbarState(getString(R.string.more), false, false, false);
        }
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, MoreFragment.class.getSimpleName(), MoreFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        // This runs after setupListeners so the initial scannerSettingsExpanded value from the arguments
        // is applied to the new views.
        updateQrScannerVisibility();
    }
}
