/*
 * Shows a change-password form, checks it on the device, and posts the old, new and confirmation
 * passwords to the change-password endpoint. The reply comes back through onApiResponse, which
 * only acts on replies whose "url" is that endpoint. On status 200 it shows a success message and
 * pops the back stack. For any other status it shows the server's message.
 */
package app.auth.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.JsonBuilder;

import app.fragment.BaseFragment;
import app.ui.binding.PasswordFormBaseBinding;

import org.json.JSONObject;

public class ChangePasswordFragment extends BaseFragment {
    private PasswordFormBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.change_password), false);
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
       setClickListeners();
    }

    private void setClickListeners() {
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a click on the view with id submitBT reaches validation; super.onClick has already
        // run for every click.
        switch (v.getId()) {
            case
                    R.id.submitBT:

                if (validateForm()) {
                    // The request is sent only when validateForm returns true, so a failed check
                    // shows its message and sends nothing.
                    submitPasswordChange();
                }
                break;
        }
    }

    private void submitPasswordChange() {

        JsonBuilder jsonBuilder = new JsonBuilder();

        // The confirmation value is sent as well, even though validateForm has already checked
        // that it equals the new password.
        jsonBuilder.put("oldPassword", activity.getEditTextValue(binding.oldPasswordInput));
        jsonBuilder.put("newPassword", activity.getEditTextValue(binding.newPasswordInput));
        jsonBuilder.put("confirm_password", activity.getEditTextValue(binding.confirmPasswordInput));

        // The fields are wrapped by toNestedJson("User") before posting; this fragment is passed
        // as the callback, so the reply arrives in onApiResponse.
        activity.apiClient.postJson("api2/user/change-password", jsonBuilder.toNestedJson("User").toString(), this);

    }

    /**
     * Only the first failure is shown, in this order: empty oldPasswordInput, empty new
     * password, new password under 8 characters, empty confirmPasswordInput, then a new password that
     * differs from confirmPasswordInput. Returns true only when every check passes.
     */
    private boolean validateForm() {
        if (activity.isTextEmpty(binding.oldPasswordInput)) {
            showError(getString(R.string.please_enter_old_password));
        } else if (activity.isTextEmpty(binding.newPasswordInput)) {
            showError(getString(R.string.please_enter_new_password));
        } else if (binding.newPasswordInput.getText().length() < 8) {
            showError(getString(R.string.please_enter_valid_password));
        } else if (activity.isTextEmpty(binding.confirmPasswordInput)) {
            showError(getString(R.string.please_enter_confirm_password));
        } else if (!activity.getEditTextValue(binding.newPasswordInput).equals(activity.getEditTextValue(binding.confirmPasswordInput))) {
            showError(getString(R.string.password_does_not_match));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonResponse) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonResponse);
        try {
            // Replies are told apart by their "url" field. A reply without "url" or "status"
            // throws, and the empty catch below drops it without showing anything.
            if (jsonResponse.getString("url").equalsIgnoreCase("api2/user/change-password")) {
                if (jsonResponse.getInt("status") == 200) {
                    // The success text goes through showError, the same display used for errors;
                    // popBackStack then leaves this screen.
                    showError(getString(R.string.password_sucessfully_changed));
                    activity.getSupportFragmentManager().popBackStack();
                } else {
                    showError(jsonResponse.optString("message"));
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the class's simple name as both the screen name and the screen class.
        activity.analytics.setCurrentScreen(activity, ChangePasswordFragment.class.getSimpleName(), ChangePasswordFragment.class.getSimpleName());
    }
}
