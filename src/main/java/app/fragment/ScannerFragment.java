/*
 * Scans QR codes from the live camera or from a picked image and acts on the decoded text. Both
 * sources meet in handleResult, which gives sound and vibration feedback as the prefs allow. It
 * then lets processResult choose among a Play Store link, a card token that collects a stamp, a
 * web address, a contact card or a web search. Stamp, settings and ads replies come back through
 * onApiResponse, told apart by their "url" field. A card token scanned while logged out is kept
 * under "scanUrl" and sent from onViewCreated once an access token exists. The camera runs only
 * from onResume, with the camera permission held, until onPause.
 */
package app.fragment;

import android.Manifest;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;
import com.quarovex.utils.ImageUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import app.card.ui.CardDetailFragment;
import app.ui.more.MoreFragment;
import app.model.ContactData;
import app.model2.ProfileResponse;
import app.model3.SettingsContainer;
import app.ui.binding.FragmentQrscanBinding;

import java.util.ArrayList;
import java.util.TimeZone;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

public class ScannerFragment extends BaseFragment implements BaseActivity.PermissionCallback, ZXingScannerView.ResultHandler {

    private FragmentQrscanBinding binding;
    private AlertDialog dialog;
    /**
     * Current torch state, false at start; each tap on the flash control flips it and passes it to
     * the scanner view.
     */
    private boolean flashOn;

    /**
     * Web address waiting for the user's choice. It is set when the "open_url" pref is not 0, then
     * opened by the open-link dialog's yes button or after an update-setting reply.
     */
    private String pendingUrl;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A token parked by processResult while logged out is sent here on a later view creation.
        // Every stamp reply, success or not, writes null over "scanUrl".
        if (activity.apiClient.getAccessToken() != null && activity.prefs != null
            && activity.prefs.getString("scanUrl") != null) {
            activity.apiClient.sendRequest("api2/card/collect-stamp" + "?card_token="
                + activity.prefs.getString("scanUrl") + "&timezone=" + TimeZone.getDefault().getID(), null, this);

        }
        setupCamera();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getArguments()!=null && getArguments().getBoolean("isBack")){
            ((MainActivity) activity).setToolbarState(getString(R.string.scan), false,true, false);
        }else {
            ((MainActivity) activity).setToolbarState(getString(R.string.scan), false,false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this the options-menu callback never runs; with it, the invalidateOptionsMenu in
        // BaseFragment.onResume sets the scan toolbar on every resume.
        setHasOptionsMenu(true);

        View root = inflater.inflate(R.layout.fragment_qrscan, container, false);
        binding = DataBindingUtil.bind(root);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, ScannerFragment.class.getSimpleName(), ScannerFragment.class.getSimpleName());

        // The camera starts here only when the call returns true. Otherwise onPermissionGranted
        // with id 121 calls setupCamera, and the resume after the permission request starts it.
        if (activity.requestPermissionsWithCallback(
            new String[]{
                Manifest.permission.CAMERA,
            },
            121, this)) {
            binding.scannerView.setResultHandler(this);
            binding.scannerView.startCamera();
            binding.scannerView.setSquareViewFinder(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startCamera in onResume, so the camera is held only while the fragment is in
        // the foreground.
        binding.scannerView.stopCamera();
    }

    /**
     * Called from onViewCreated and again after the camera permission is granted. The camera
     * starts in onResume, which follows; starting it here too would open a second camera and
     * leave the first one held.
     */
    private void setupCamera() {
        binding.flashButton.setOnClickListener(this);
        binding.galleryButton.setOnClickListener(this);
        binding.seeMoreButton.setOnClickListener(this);

        binding.scannerView.setResultHandler(this);
        binding.scannerView.setSquareViewFinder(true);
    }

    @Override
    public void onImagePicked(Uri imageUri, int requestCode) {
        super.onImagePicked(imageUri, requestCode);
        // 7383 is the code pickImage hands to the options dialog; results for other codes are left
        // alone.
        if (requestCode == 7383) {

            // The Uri's path is read as a file path on the device.
            Bitmap inputBitmap = ImageUtils.loadBitmap(imageUri.getPath());

            decodeQrBitmap(inputBitmap);
        }
    }

    /**
     * Works like the camera gate. If storage permission is not held yet, onPermissionGranted with
     * 125 calls back here, and the dialog opens on that second pass. isAdded keeps a detached
     * fragment from reaching for its activity.
     */
    private void pickImage() {
        if (isAdded() && activity.requestPermissionsWithCallback(
            new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
            125, this)) {
            showOptionsDialog(7383, false, false);
        }
    }


    /**
     * Feeds a still image into the same handling as the live camera. Pixels are copied row by row
     * as ARGB ints, so a 640 by 480 image fills a 307200-entry array. The hybrid binarizer turns
     * luminance into black and white, and MultiFormatReader tries the formats it supports before
     * the Result goes to handleResult.
     */
    public void decodeQrBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(binaryBitmap);
            handleResult(result);
        } catch (Exception ignored) {
            // decode throws NotFoundException when no code is present; that and any other failure
            // in decoding or in handleResult end in the not-found message.
            showError(getString(R.string.qr_code_not_found));
        }
    }

    @Override
    public void handleResult(Result rawResult) {

        // Logs one scan_QrCode analytics event per decoded code, from either source.
        Bundle bundle = new Bundle();
        bundle.putInt("scan_QrCode", 1);
        activity.analytics.logEvent("scan_QrCode", bundle);


        // A "sound" pref of 0, which is also the default when unset, plays the beep. Each player
        // releases itself when playback ends, so repeated scans don't keep players open.
        if (activity.prefs.getInt("sound", 0) == 0) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.beep);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });

        }

        // The same 0-means-on rule applies to "vibration": a 500 ms buzz, through VibrationEffect
        // on API 26 and up and the older long overload below that.
        if (activity.prefs.getInt("vibration", 0) == 0) {

            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            /* deprecated in API 26 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(500);
            }
        }

        // Any exception from processResult, such as the contact cast below meeting another result
        // type, replaces this screen with a fresh ScannerFragment so scanning starts over.
        try {
            if (activity != null) {
                processResult(rawResult);
            }
        } catch (Exception exception) {
            activity.replaceFragment(new ScannerFragment());
        }
    }

    /**
     * Order matters. Play Store links and "quarovex_" card tokens are checked before the generic
     * URL pattern, so they never reach the open_url prompt. Text containing "BEGIN:" is treated as
     * a contact, and anything else becomes a web search.
     */
    private void processResult(Result rawResult) {
        // A contains test, so any text holding a Play Store address is opened whole through
        // ACTION_VIEW; with no app to handle it, nothing happens.
        if (rawResult.getText().contains("https://play.google.com/")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(rawResult.getText()));
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {

            }
        } else if (rawResult.getText().contains("quarovex_")) {

            // Logged in, the stamp is collected now and the reply lands in onApiResponse. Logged
            // out, the token is parked in "scanUrl" for onViewCreated and the user is offered the
            // login screen.
            if (activity.apiClient.getAccessToken() != null) {
                activity.apiClient.sendRequest("api2/card/collect-stamp" + "?card_token="
                    + rawResult.getText() + "&timezone=" + TimeZone.getDefault().getID(), null, this);
            } else {
                activity.prefs.putString("scanUrl", rawResult.getText());
                showCollectDialog();
            }


        } else if (Patterns.WEB_URL.matcher(rawResult.getText()).matches()) {
            // An "open_url" of 0, the default, opens the page at once; any other value shows the
            // address and asks first.
            if (activity.prefs != null && activity.prefs.getInt("open_url", 0) == 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                if (rawResult.getText().startsWith("http")) {
                    i.setData(Uri.parse(rawResult.getText()));
                    try {
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {

                    }
                } else {
                    i.setData(Uri.parse("http://" + rawResult.getText()));
                    try {
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {

                    }
                }
            } else {
                pendingUrl = rawResult.getText();
                showError(rawResult.getText());
                showOpenLinkDialog();
            }

        } else if (rawResult.getText().contains("BEGIN:")) {
            // The cast assumes the parser returned an address-book result, as it does for vCard
            // text. Its arrays are copied into ContactData for insertContact.
            ParsedResult parsedResult = ResultParser.parseResult(rawResult);
            ContactData contactData = new ContactData();
            AddressBookParsedResult addressBook = (AddressBookParsedResult) parsedResult;
            contactData.names = addressBook.getNames();
            contactData.phoneNumbers = addressBook.getPhoneNumbers();
            contactData.phoneTypes = addressBook.getPhoneTypes();
            contactData.emails = addressBook.getEmails();
            contactData.emailTypes = addressBook.getEmailTypes();
            contactData.addresses = addressBook.getAddresses();
            contactData.org = addressBook.getOrg();
            contactData.urls = addressBook.getURLs();
            contactData.title = addressBook.getTitle();
            insertContact(contactData);
        } else {
            // Text that matches none of the cases above goes to a web search.
            searchWeb(rawResult.getText());
        }
    }

    /**
     * Asks a logged-out user to sign in after a card token scan. The shared dialog field is
     * assigned before show, so both button handlers close this dialog. Any dismissal restarts the
     * camera through the listener attached after show.
     */
    private void showCollectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(view);
        Button noButton = view.findViewById(R.id.noBT);
        Button yesButton = view.findViewById(R.id.yesBT);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToLogin();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                binding.scannerView.startCamera();
            }
        });
    }

    private void showOpenLinkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_confirmation, null);
        builder.setView(view);
        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView headingTV = view.findViewById(R.id.headingTV);
        Button noButton = view.findViewById(R.id.noBT);
        Button yesButton = view.findViewById(R.id.yesBT);
        headingTV.setText("");
        titleTV.setText(getString(R.string.when_to_open_this_link));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                if (pendingUrl.startsWith("http")) {
                    i.setData(Uri.parse(pendingUrl));
                    try {
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {

                    }
                } else {
                    i.setData(Uri.parse("http://" + pendingUrl));
                    try {
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {

                    }
                }
                dialog.dismiss();

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Fills the system insert-contact screen from the scanned card instead of writing to the
     * contacts store, so the user confirms the save. Only the first name, address and web address
     * are used, and null fields become empty strings. Example: phoneTypes {"CELL", "WORK"} with
     * numbers {"111", "222"} puts 111 in the tertiary phone and 222 in the primary phone, marked
     * as work.
     */
    private void insertContact(ContactData data) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, data.names != null ? data.names[0] : "");
        if (data.phoneTypes != null) {
            for (int i = 0; i < data.phoneTypes.length; i++) {
                // phoneNumbers is indexed in parallel with phoneTypes. HOME goes to the secondary
                // phone, CELL to the tertiary, and WORK to the primary with TYPE_WORK. Other types
                // or none are dropped, and a later number of the same type overwrites an earlier one.
                switch (data.phoneTypes[i] != null ? data.phoneTypes[i] : "") {
                    case "HOME":
                        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, data.phoneNumbers != null ? data.phoneNumbers[i] : "");
                        break;
                    case "CELL":
                        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, data.phoneNumbers != null ? data.phoneNumbers[i] : "");
                        break;
                    case "WORK":
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, data.phoneNumbers != null ? data.phoneNumbers[i] : "");
                        break;
                    default:
                        break;
                }
            }
        }

        if (data.emailTypes != null) {
            // Same mapping as phones. HOME goes to the secondary email and WORK to the primary;
            // other types or none are dropped.
            for (int i = 0; i < data.emailTypes.length; i++) {
                switch (data.emailTypes[i] != null ? data.emailTypes[i] : "") {
                    case "HOME":
                        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, data.emails != null ? data.emails[i] : "");
                        break;
                    case "WORK":
                        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, data.emails != null ? data.emails[i] : "");
                        break;
                    default:
                        break;
                }
            }
        }

        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, data.org != null ? data.org : "");
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, data.addresses != null ? data.addresses[0] : "");
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, data.title != null ? data.title : "");


        ArrayList<ContentValues> contactData = new ArrayList<ContentValues>();

        ContentValues website = new ContentValues();
        website.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
        website.put(ContactsContract.CommonDataKinds.Website.URL, data.urls != null ? data.urls[0] : "");
        website.put(ContactsContract.CommonDataKinds.Website.LABEL, "");
        website.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK);
        contactData.add(website);

        // Fields without their own insert extra, such as the website, travel as ContentValues rows
        // in Insert.DATA, each tagged with its MIME type.
        intent.putExtra(ContactsContract.Intents.Insert.DATA, contactData);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
        }
    }

    /**
     * Opens the text in a web search app, in a new and separate task; if no app answers
     * ACTION_WEB_SEARCH, nothing happens.
     */
    public void searchWeb(String query) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * 121 and 125 are the ids passed with the camera request in onResume and the storage request
     * in pickImage. A storage grant reruns pickImage, which now gets past its gate and opens the
     * picker.
     */
    @Override
    public void onPermissionGranted(int permissionId) {
        if (permissionId == 121) {
            setupCamera();
        } else if (permissionId == 125) {
            pickImage();
        }
    }

    @Override
    public void onPermissionDenied(int permissionId) {
        showToast(activity.getString(R.string.camera_request_denied));
    }

    /**
     * Dispatches on the clicked view's id. The flash branch flips flashOn, swaps the icon and
     * passes the new state on, so from off a tap turns the torch on and shows ic_flash.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.galleryIV:
                pickImage();
                break;
            case R.id.flashIV:
                if (flashOn) {
                    flashOn = false;
                    binding.flashButton.setImageResource(R.mipmap.ic_flash_on);
                    binding.scannerView.setFlash(flashOn);
                } else {
                    flashOn = true;
                    binding.flashButton.setImageResource(R.mipmap.ic_flash);
                    binding.scannerView.setFlash(flashOn);
                }
                break;
            case R.id.seeMoreIV:
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromScanner",true);
                activity.replaceFragmentWithArgs(new MoreFragment(),bundle);
                break;

        }
    }


    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Replies are told apart by the "url" they echo. For a stamp, both outcomes clear
            // "scanUrl". Success restarts the camera and opens CardDetailFragment for the returned
            // "id"; failure shows the server error and swaps in a fresh ScannerFragment.
            if (response.optString("url").equalsIgnoreCase("api2/card/collect-stamp")) {
                if (response.optInt("status") == 200) {
                    binding.scannerView.startCamera();
                    activity.prefs.putString("scanUrl", null);
                    int cardId = response.optInt("id");
                    // Go to card details
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", cardId);
                    activity.replaceFragmentWithArgs(new CardDetailFragment(), bundle);
                } else {
                    activity.prefs.putString("scanUrl", null);
                    showError(response.optString("error"));
                    activity.replaceFragment(new ScannerFragment());
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/user/update-setting")) {
                if (response.optInt("status") == 200) {
                    // Stores the returned sound, vibration, distance and open-link settings, so
                    // the next scan follows them, then opens pendingUrl.
                    SettingsContainer settingsContainer = GsonUtils.fromJson(response.toString(), SettingsContainer.class);
                    activity.prefs.putInt("sound", settingsContainer.detail.sound);
                    activity.prefs.putInt("vibration", settingsContainer.detail.vibrate);
                    activity.prefs.putInt("distance_unit", settingsContainer.detail.distanceUnit);
                    activity.prefs.putInt("open_url", settingsContainer.detail.openUrl);


                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(pendingUrl));
                    try {
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {

                    }
                }
            } else if (response.optString("url").equalsIgnoreCase("api2/user/ads-status")) {
                if (response.optInt("status") == 200) {
                    ProfileResponse profileResponse = GsonUtils.fromJson(response.toString(), ProfileResponse.class);
                    // A missing adsEnabled counts as 0 before the flag is set and ad visibility is
                    // updated.
                    activity.setEnabledFlag(profileResponse.adsEnabled != null ? profileResponse.adsEnabled : 0);
                    ((MainActivity)activity).updateAdVisibility();
                }
            } else {
                // Any reply whose url matches none of the three above, whatever its status, shows
                // its "error" text; exceptions in this method are dropped without a message.
                showError(response.optString("error"));
            }
        } catch (Exception exception) {

        }
    }


}
