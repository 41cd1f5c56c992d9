/*
 * An invite screen. onViewCreated wires the share button and requests the profile, and a
 * successful reply stores and shows the referral code. Tapping share then sends a plain-text
 * invite containing that code through a system chooser. Until the reply arrives, the share tap
 * does nothing.
 */
package app.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.fragment.BaseFragment;
import app.model2.ProfileResponse;
import app.ui.binding.ShareBaseBinding;

import org.json.JSONObject;

/**
 * Invite friends: shows the user's referral code from the profile and shares an invite text that
 * carries it.
 */
public class InviteFragment extends BaseFragment {

    private ShareBaseBinding binding;
    /**
     * Stays null until a 200 profile reply arrives. The share handler checks it for exactly that
     * reason.
     */
    private String referralCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.invite), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.shareBT.setOnClickListener(this);
        activity.apiClient.sendRequest("api2/user/profile", null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, InviteFragment.class.getSimpleName(), InviteFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Nothing is shared until the profile has brought the referral code.
        if (v.getId() == R.id.shareBT && referralCode != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The code is formatted into invite_message, so the shared text always carries the
            // current code.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message, referralCode));
            // A chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(intent, getString(R.string.invite)));
        }
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        if (response.optString("url").equalsIgnoreCase("api2/user/profile")) {
            if (response.optInt("status") == 200) {
                // The same value feeds both the label and later shares, so what is shown is what
                // gets sent.
                referralCode = GsonUtils.fromJson(response.toString(), ProfileResponse.class).detail.referralCode;
                binding.referralCodeTV.setText(referralCode);
            } else {
                showError(response.optString("error"));
            }
        }
    }
}
