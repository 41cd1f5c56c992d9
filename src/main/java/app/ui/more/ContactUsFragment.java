/*
 * A contact form. The submit button calls sendEnquiry, which reads the four inputs, checks them in
 * a fixed order and posts them only when all pass. The spinner position is used directly as the
 * enquiry type id. A successful reply shows the server message and resets every field, with the
 * spinner back on its hint entry; a failed reply shows the server error and keeps the input.
 */
package app.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import app.fragment.BaseFragment;
import app.network.http.request.RequestParams;
import app.ui.adapter.EnquiryAdapter;
import app.ui.binding.SpinnerFormBaseBinding;

import org.json.JSONObject;

/**
 * Contact form: name, e-mail, enquiry type (R.array.enquiry, entry 0 is the hint) and the message,
 * sent to api2/user/contact-us. No account is needed.
 */
public class ContactUsFragment extends BaseFragment {

    private SpinnerFormBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.contact_us), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.typeEnquirySP.setAdapter(new EnquiryAdapter(activity, R.layout.spinner_item));
        binding.submitBT.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, ContactUsFragment.class.getSimpleName(), ContactUsFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submitBT) {
            sendEnquiry();
        }
    }

    private void sendEnquiry() {
        String name = activity.getEditTextValue(binding.nameET);
        String email = activity.getEditTextValue(binding.emailET);
        String detail = activity.getEditTextValue(binding.detailET);
        // This is a position, not an id. Entry 0 is the hint, and -1 means nothing is selected.
        int type = binding.typeEnquirySP.getSelectedItemPosition();
        // The checks run in order and only the first failure is shown. For example, an empty name
        // hides a bad e-mail until the name is filled in.
        if (name.isEmpty()) {
            showError(getString(R.string.please_enter_name));
        } else if (!activity.isValidEmail(email)) {
            showError(getString(R.string.enter_valid_email));
        } else if (type <= 0) {
            showError(getString(R.string.select_enquiry_type));
        } else if (detail.isEmpty()) {
            showError(getString(R.string.enter_message));
        } else {
            RequestParams params = new RequestParams();
            params.putString("ContactUs[full_name]", name);
            params.putString("ContactUs[email]", email);
            // The position is sent unchanged, so selecting the third entry sends type_id 2.
            params.putInt("ContactUs[type_id]", type);
            params.putString("ContactUs[description]", detail);
            activity.apiClient.sendRequest("api2/user/contact-us", params, this);
        }
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        if (response.optString("url").equalsIgnoreCase("api2/user/contact-us")) {
            if (response.optInt("status") == 200) {
                showToast(response.optString("message"));
                // Clearing the form only after the server accepts it keeps the user's text when
                // sending fails.
                binding.nameET.setText("");
                binding.emailET.setText("");
                binding.detailET.setText("");
                binding.typeEnquirySP.setSelection(0);
            } else {
                showError(response.optString("error"));
            }
        }
    }
}
