/*
 * Lets the user delete their account. Tapping deleteAccountTV opens a custom confirmation dialog,
 * and only its yes button posts the delete request. A successful reply clears the access token and
 * saved profile, sets the enabled flag to 1 and goes to the main screen. A failed reply shows the
 * server error and keeps the session.
 */
package app.ui.more;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import app.fragment.BaseFragment;

import org.json.JSONObject;

/**
 * Settings group 4, the account options (fragment_account_detail): deleting the account after a
 * confirmation. A deleted account is signed out like a logout.
 */
public class SettingsOptionFragment extends BaseFragment {

    private ViewDataBinding binding;
    /**
     * Kept so the yes and no handlers can dismiss the dialog. It is assigned before show, so the
     * handlers never see it unset.
     */
    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.account), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.deleteAccountTV).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, SettingsOptionFragment.class.getSimpleName(), SettingsOptionFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.deleteAccountTV) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.titleTV)).setText(getString(R.string.are_you_sure));
        ((TextView) view.findViewById(R.id.headingTV)).setText(getString(R.string.delete_account));
        Button noBT = view.findViewById(R.id.noBT);
        Button yesBT = view.findViewById(R.id.yesBT);
        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes. The outcome arrives later in
                // onApiResponse, with no progress shown here.
                activity.apiClient.sendRequest("api2/user/delete-account", null, SettingsOptionFragment.this);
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
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        if (response.optString("url").equalsIgnoreCase("api2/user/delete-account")) {
            if (response.optInt("status") == 200) {
                showToast(response.optString("message"));
                // Sign-out order: clear the token and the stored profile first, so goToMain starts
                // with no account data left.
                activity.apiClient.setAccessToken(null);
                activity.saveUserProfile(null);
                activity.setEnabledFlag(1);
                activity.goToMain();
            } else {
                showError(response.optString("error"));
            }
        }
    }
}
