/*
 * Base class for the app's fragments. onCreate copies the host BaseActivity's apiClient and prefs
 * into public fields so subclasses can reach them directly. The error, toast and request-lifecycle
 * callbacks are passed on to that activity. Every listener interface gets an empty body, so a
 * subclass overrides only the callbacks it registers for and can call super first.
 * showOptionsDialog registers this fragment as the dialog's listener, so picks and actions come
 * back through onImagePicked and onDialogAction with the request code given to it.
 */
package app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.quarovex.common.activity.BaseActivity;
import com.quarovex.utils.PreferenceHelper;

import app.network.ApiError;
import app.network.ApiResponse;
import app.network.api.ApiClient;
import app.network.api.ApiListener;
import app.ui.dimens.OptionsDialog;

import org.json.JSONObject;

public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener,
    ApiListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, OptionsDialog.ImagePickListener, OptionsDialog.DialogListener {

    public ApiClient apiClient;
    public PreferenceHelper prefs;
    public BaseActivity activity;

    public void showError(String errorMessage) {
        activity.showSnackbar(errorMessage);
    }

    public void showToast(String toastMessage) {
        activity.showToast(toastMessage);
    }

    @Override
    public void onRequestFinished() {
        activity.onRequestFinished();
    }

    @Override
    public void refreshContent() {
        activity.refreshContent();
    }

    @Override
    public void handleRequestError(ApiResponse request, ApiError error) {
        activity.handleRequestError(request, error);
    }

    /**
     * activity, apiClient and prefs stay null until this runs. The host must be a BaseActivity, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ((BaseActivity) getActivity());
        apiClient = activity.apiClient;
        prefs = activity.prefs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideKeyboard();
        // Makes the host rebuild its options menu, so a subclass that called setHasOptionsMenu
        // gets onCreateOptionsMenu again and can set the toolbar for itself on each resume.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onImagePicked(Uri imageUri, int requestCode) {

    }

    @Override
    public void onDialogAction(boolean positive, int requestCode) {

    }

    /**
     * Does nothing by default. Subclasses call super and then pick out the responses they care
     * about by the "url" field.
     */
    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {

    }

    @Override
    public void onError(String errorMessage) {

    }

    /**
     * requestCode travels through the builder and comes back with the result, so one fragment can
     * tell several pickers apart; ScannerFragment uses 7383 for its gallery pick.
     */
    public void showOptionsDialog(int requestCode, Boolean isImage, Boolean isRemovable) {
        OptionsDialog.Builder dialogBuilder = new OptionsDialog.Builder(activity, requestCode);
        dialogBuilder.setListener(this);
        dialogBuilder.setCancelListener(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setWithCancel(isRemovable);

        OptionsDialog dialog = dialogBuilder.build();
        dialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void showAlert(String message){
        activity.logError(message);
    }

}
