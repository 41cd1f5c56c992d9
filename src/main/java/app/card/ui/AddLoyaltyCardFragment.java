/*
 * Collects a loyalty card's title, number, description and front and back images, then posts them
 * to create a card or, when opened with fromDetail, to update the card whose id came in the
 * arguments. The number can be typed, come back from the barcode scanner through EventDispatcher
 * into onBarcodeScanned, or be read from an NFC card through CardNfcAsyncTask callbacks.
 * cardNumber holds the number across pause and resume, and cardType records where it came from.
 * The image pickers fill frontImageFile and backImageFile through onImagePicked. The done menu
 * item runs validateInput, then submitNewCard or updateCard, and onApiResponse routes the reply by
 * its echoed url to the detail screen or the card list.
 */
package app.card.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.EventDispatcher;
import com.quarovex.utils.ImagePickerBuilder;
import com.quarovex.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pro100svitlo.creditCardNfcReader.CardNfcAsyncTask;

import app.card.model.CardDetail;
import app.network.http.request.RequestParams;
import app.fragment.BaseFragment;
import app.ui.binding.AddCardBaseBinding;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * Acts as its own listener for image picks, permission results, dispatched scanner events and NFC
 * reader callbacks, so every result lands in the same instance fields.
 */
public class AddLoyaltyCardFragment extends BaseFragment implements ImageUtils.ImagePickListener, BaseActivity.PermissionCallback, EventDispatcher.Listener, CardNfcAsyncTask.CardNfcInterface {

    private View rootView;
    private AddCardBaseBinding binding;
    /**
     * Set by onImagePicked or, for the front in edit mode, from the stored image path; reset to
     * null when the user taps the delete icon. Only the front one is required by validateInput.
     */
    private File frontImageFile, backImageFile;
    /**
     * Holds the number field's value: filled by a barcode scan, an NFC read, the stored card or
     * onPause, and written back into the field on each resume.
     */
    private String cardNumber;
    /**
     * Read from the "id" argument and appended to the update URL; it stays 0 when there are no
     * arguments.
     */
    private int cardId;
    private boolean fromDetail = false;
    private CardDetail cardData;

    private NfcAdapter nfcAdapter;
    private CardNfcAsyncTask nfcReader;
    private AlertDialog nfcDialog;
    /**
     * Set after a barcode scan or NFC read so that populateFromCard, which runs again when the
     * view is rebuilt after the scanner, keeps the scanned cardNumber and cardType instead of the
     * stored ones.
     */
    private boolean nfcTagRead = false;
    private EventDispatcher eventDispatcher;

    /**
     * Sent as type_id. It is 0 after a QR code scan, 1 after any other barcode scan and 2 after
     * finishNfcReadCard(). Edit mode starts from the stored card's type.
     */
    private int cardType;
    /**
     * Id taken from the create reply and passed to the detail screen.
     */
    private int savedCardId;

    // region LOAD LAYOUT AND DATA AND INITIALIZATIONS


    // CHECK FOR THE NFC ENABLED
    public static boolean isNfcEnabled(Context context) {
        // getDefaultAdapter returns null on devices without NFC hardware, so both conditions are
        // needed.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * Needs a string of at least four characters, or substring throws; "1234567" gives "1234".
     */
    private String firstFourChars(String str) {
        return str.substring(0, 4);
    }

    /**
     * Submit new loyalty card
     */
    private void submitNewCard() {
        RequestParams params = new RequestParams();
        params.putString("LoyaltyCard[title]", activity.getEditTextValue(binding.myLoyalityCardET));

        // Both files share one try block, so if the front image throws FileNotFoundException the
        // back image is not added either.
        try {
            params.putFile("LoyaltyCard[front_image]", frontImageFile);
            params.putFile("LoyaltyCard[back_image]", backImageFile);
        } catch (FileNotFoundException e) {
        }
        // Without a scan or NFC read, cardType keeps its default 0, the same value a QR scan
        // gives.
        params.putInt("LoyaltyCard[type_id]", cardType);
        params.putString("LoyaltyCard[barcode_number]", String.valueOf(activity.getEditTextValue(binding.barcodeNumberET)));
        params.putString("LoyaltyCard[description]", activity.getEditTextValue(binding.descriptionET));
        // The reply reaches onApiResponse, which matches it on the url "api2/card/loyalty-card".
        activity.apiClient.sendRequest("api2/card/loyalty-card", params, this);
    }

    /**
     * Update existing loyalty card
     */
    private void updateCard() {
        RequestParams params = new RequestParams();
        params.putString("LoyaltyCard[title]", activity.getEditTextValue(binding.myLoyalityCardET));

        // The stored front image is a remote path with no local file, so each image is added on
        // its own and a new back image still goes out.
        try {
            params.putFile("LoyaltyCard[front_image]", frontImageFile);
        } catch (FileNotFoundException e) {
        }
        try {
            params.putFile("LoyaltyCard[back_image]", backImageFile);
        } catch (FileNotFoundException e) {
        }
        params.putInt("LoyaltyCard[type_id]", cardType);
        params.putString("LoyaltyCard[barcode_number]", String.valueOf(activity.getEditTextValue(binding.barcodeNumberET)));
        params.putString("LoyaltyCard[description]", activity.getEditTextValue(binding.descriptionET));
        // The id travels as a query parameter, while onApiResponse compares the echoed url only
        // with the bare path "api2/card/loyalty-update".
        activity.apiClient.sendRequest("api2/card/loyalty-update?id=" + cardId, params, this);
    }

    /**
     * Used to initialized the views
     */

    private void setupViews() {
        // All four views route their taps to onClick.
        binding.cameraIV.setOnClickListener(this);
        binding.backCameraIV.setOnClickListener(this);
        binding.scanBarcodeBT.setOnClickListener(this);
        binding.scanNFCBT.setOnClickListener(this);
        binding.barcodeNumberET.setText((cardNumber != null && !cardNumber.isEmpty()) ? cardNumber : "");
        // Edit mode needs cardData from the arguments; populateFromCard resets the number field
        // right after the line above.
        if (fromDetail) populateFromCard();
    }

    /**
     * Checks run in order and only the first failure is shown. Back image and description are
     * optional. In edit mode a stored front image already satisfies the last check.
     */
    private boolean validateInput() {
        if (activity.getEditTextValue(binding.myLoyalityCardET).isEmpty()) {
            showError(getString(R.string.please_enter_the_loyality_card));
        } else if (activity.getEditTextValue(binding.barcodeNumberET).isEmpty()) {
            showError(getString(R.string.please_enter_the_barcode));
        } else if (frontImageFile == null) {
            showError(getString(R.string.please_select_front_image));
        } else {
            return true;
        }
        return false;
    }

    // region NFC FUNCTIONALITY
    private void showNfcWelcomeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The layout is inflated with no parent because the dialog supplies its own window.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_nfc_welcome, null);
        builder.setView(view);
        nfcDialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show. readNfcTag
        // starts a reader only while this dialog is showing.
        nfcDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        nfcDialog.show();
    }


    // endregion

    // region IMAGE PICKER

    private void startImagePicker(int code) {
        // The code picks the slot: 129 goes to the front image and 191 to the back in
        // onImagePicked.
        ImagePickerBuilder picker = new ImagePickerBuilder(activity, this, code);
        picker.setSize(3, 2);
        picker.launch();
    }


    /**
     * Returns a slot to its empty state: placeholder visible and a camera icon.
     */
    private void showCameraButton(ImageView centerImageIV, ImageView cameraIV) {
        centerImageIV.setVisibility(View.VISIBLE);
        cameraIV.setImageResource(R.mipmap.ic_camera_new);
    }

    private void showImagePreview(RoundedImageView imageIV, ImageView centerImageIV, ImageView cameraIV, File file) {
        Glide.with(activity)
                .load(file)
                .into(imageIV);
        centerImageIV.setVisibility(View.GONE);
        // The delete icon matches onClick, which clears a slot whose image view has a drawable
        // instead of opening the picker.
        cameraIV.setImageResource(R.mipmap.ic_delete_transparent);
    }


    // endregion

    /**
     * Intialiazed the card detail data fro the edit mode
     */
    private void populateFromCard() {
        binding.myLoyalityCardET.setText(cardData.title);
        if (!nfcTagRead) cardNumber = cardData.barcodeNumber;
        // typeId is nullable; when it is null the current cardType stays.
        if (!nfcTagRead && cardData.typeId != null) cardType = cardData.typeId;
        binding.barcodeNumberET.setText(cardData.barcodeNumber);
        binding.descriptionET.setText(cardData.description);

        // An empty path means the card has no front image; the value must not be null.
        if (!cardData.frontImage.isEmpty()) {
            // This path is not a local file; it only lets validateInput see a front image.
            frontImageFile = new File(cardData.frontImage);
            binding.cameraIV.setImageResource(R.mipmap.ic_delete_transparent);
            Glide.with(activity).load(cardData.frontImage).into(binding.imageIV);
            binding.centerImageIV.setVisibility(View.GONE);
        }

        if (!cardData.backImage.isEmpty()) {
            // backImageFile is left null here, so an update carries a back image only if the user
            // picks a new one.
            binding.backCameraIV.setImageResource(R.mipmap.ic_delete_transparent);
            Glide.with(activity).load(cardData.backImage).into(binding.backImageIV);
            binding.backCenterImageIV.setVisibility(View.GONE);
        }
    }
    // endregion

    // region NFC INTERACTION

    /**
     * Prompt the user to turn on NFC
     */
    public void promptEnableNfc() {
        // Reached from onClick only when an adapter exists; the dialog appears only while NFC is
        // off.
        if (!nfcAdapter.isEnabled()) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
            alertbox.setTitle(R.string.info);
            alertbox.setMessage(getString(R.string.msg_nfcon));
            alertbox.setPositiveButton(R.string.turn_on, (arg0, arg1) -> {
                // Newer releases have a dedicated NFC settings screen, and older ones only the
                // wireless settings. If no activity handles the intent, the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Android 4.1 (Api Level 16) or after
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // Before Android 4.1 (Api Level lower than 16)
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });

            alertbox.setNegativeButton(R.string.close, (arg0, arg1) -> {
                // Cancel
            });

            alertbox.show();
        }
    }


    public void readNfcTag(Intent intent) {
        // A tag that arrives while the welcome dialog is not shown is ignored.
        if (nfcDialog != null && nfcDialog.isShowing()) {
            nfcReader = new CardNfcAsyncTask.Builder(this, intent, true).build();
        }
    }

    @Override
    public void cardIsReadyToRead() {
        cardNumber = "";
        // The local variable shadows the field; the field is cleared above and set from this value
        // after the dialog closes.
        String cardNumber = nfcReader.getCardNumber();
        nfcReader.getCardExpireDate();
        nfcReader.getCardType();
        nfcDialog.dismiss();
        this.cardNumber = cardNumber;
        // cardType is set later, in finishNfcReadCard.
        nfcTagRead = true;
        binding.barcodeNumberET.setText(cardNumber);
    }

    @Override
    public void onBarcodeScanned(String value, String format) {
        // The scanned value is shown only when onResume copies cardNumber into the field. A format
        // matching the localized qr_code string, ignoring case, gives 0; anything else gives 1.
        nfcTagRead = true;
        cardNumber = value;
        // For example a format equal to the qr_code string gives 0, and "EAN_13" gives 1.
        if (format.equalsIgnoreCase(getString(R.string.qr_code))) {
            this.cardType = 0;
        } else this.cardType = 1;
    }

    @Override
    public void finishNfcReadCard() {
        nfcReader = null;
        // Marks the number as NFC-sourced and drops the finished reader.
        cardType = 2;
    }

    @Override
    public void unknownEmvCard() {
        showError(getString(R.string.this_nfc_card_is_not_yet_supported));
    }

    @Override
    public void cardWithLockedNfc() {
        showError(getString(R.string.snack_lockedNfcCard));
    }

    @Override
    public void startNfcReadCard() {
    }

    @Override
    public void doNotMoveCardSoFast() {
        showError(getString(R.string.snack_doNotMoveCard));
    }

    // endregion

    /**
     * After save the card value it will show the data in the card detail screen
     */
    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject jsonObject) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, jsonObject);
        // Any missing key or other exception is swallowed, and then nothing is shown.
        try {
            if (jsonObject.getString("url").equalsIgnoreCase("api2/card/loyalty-card")) {
                if (jsonObject.getInt("status") == 200) {
                    showError(getString(R.string.card_added_sucessfully));
                    // The new card's id comes from the "detail" object and opens its detail
                    // screen.
                    savedCardId = jsonObject.getJSONObject("detail").getInt("id");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", savedCardId);
                    activity.showFragment(new LoyaltyCardDetailFragment(), bundle);
                } else {
                    showError(jsonObject.optString("error"));
                }
            } else if (jsonObject.getString("url").equalsIgnoreCase("api2/card/loyalty-update")) {
                if (jsonObject.getInt("status") == 200) {
                    // The server's success text is shown through the same showError path used for
                    // errors.
                    showError(jsonObject.getString("success"));
                    // The list replaces this screen without a back stack entry.
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new CardListFragment());
                    transaction.commit();
                } else if (jsonObject.has("error")) {
                    showError(jsonObject.getString("error"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPermissionGranted(int permReqCode) {
        // 101 belongs to the front camera button; any other code is treated as the back one (107).
        if (permReqCode == 101) startImagePicker(129);
        else startImagePicker(191);
    }

    @Override
    public void onPermissionDenied(int permReqCode) {
    }

    //region ACTION AND VIEW INTERACTION


    /**
     * Hides the progress once the api call is done
     */
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // Pairs with refreshContent, which shows the progress.
        activity.hideProgress();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        activity.showProgress();
    }

    /**
     * To handle the click events
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cameraIV:
                // A drawable means an image is shown, so the tap clears that slot instead of
                // picking.
                if (binding.imageIV.getDrawable() != null) {
                    binding.imageIV.setImageBitmap(null);
                    frontImageFile = null;
                    showCameraButton(binding.centerImageIV, binding.cameraIV);
                } else if (activity.requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101, this)) {
                    startImagePicker(129);
                }
                break;

            case R.id.backCameraIV:
                if (binding.backImageIV.getDrawable() != null) {
                    binding.backImageIV.setImageBitmap(null);
                    backImageFile = null;
                    showCameraButton(binding.backCenterImageIV, binding.backCameraIV);
                } else if (activity.requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 107, this)) {
                    startImagePicker(191);
                }
                break;

            case R.id.scanBarcodeBT:
                // Registers this fragment so the scanner's result arrives in onBarcodeScanned.
                eventDispatcher.setListener(this);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new BarcodeScannerFragment());
                // The back stack entry lets back return here, rebuilding the view through
                // onViewCreated and setupViews.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;

            case R.id.scanNFCBT:
                // A null adapter means the device has no NFC hardware.
                if (nfcAdapter == null) {
                    Toast.makeText(activity, getString(R.string.this_device_doesnt_support_nfc), Toast.LENGTH_LONG).show();
                } else if (isNfcEnabled(activity)) {
                    showNfcWelcomeDialog();
                } else promptEnableNfc();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (getArguments() != null) {
            cardId = getArguments().getInt("id");
            fromDetail = getArguments().getBoolean("fromDetail");
            // cardData is null unless the caller supplies it, and populateFromCard needs it
            // whenever fromDetail is true.
            cardData = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_card_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding and root are built once, so returning from the scanner reuses the same views
        // and their contents.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_add_loyality_card, viewGroup, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The super call runs whether or not validation passed.
        if (item.getItemId() == R.id.done && validateInput()) {
            if (fromDetail) updateCard();
            else submitNewCard();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, AddLoyaltyCardFragment.class.getSimpleName(), AddLoyaltyCardFragment.class.getSimpleName());
        // After every resume the field shows cardNumber or is empty. onPause keeps typed text in
        // cardNumber, so it survives the image picker.
        binding.barcodeNumberET.setText((cardNumber != null && !cardNumber.isEmpty()) ? cardNumber : "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the typed text here lets onResume restore it after the picker or scanner.
        cardNumber = activity.getEditTextValue(binding.barcodeNumberET);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) activity).setToolbarState(getString(R.string.cards), false, true, false);
        rootView = view;
        // EventDispatcher is a shared instance; onClick registers this fragment on it before
        // opening the scanner.
        eventDispatcher = EventDispatcher.getInstance();
        setHasOptionsMenu(true);
        setupViews();
    }

    @Override
    public void onImagePicked(String path, int requestCode) {
        // Any code other than 129 goes to the back slot.
        if (requestCode == 129) {
            frontImageFile = new File(path);
            showImagePreview(binding.imageIV, binding.centerImageIV, binding.cameraIV, new File(path));
        } else {
            backImageFile = new File(path);
            showImagePreview(binding.backImageIV, binding.backCenterImageIV, binding.backCameraIV, new File(path));
        }

    }
    //endregion


}
