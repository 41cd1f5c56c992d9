/*
 * Shows one loyalty card fetched from the server by the id in the arguments, and lets the user
 * edit it, delete it, or open its barcode or tap-to-pay flow. onCreate reads the id and the device
 * NFC adapter. onViewCreated wires the clicks and requests the card. onApiResponse tells the view
 * and delete replies apart by the "url" field in the body: a view reply fills the layout through
 * bindCard, and a delete reply leaves the screen. The two confirmation dialogs share one dialog
 * field.
 */
package app.card.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import app.dialog.QrCodeDialog;
import app.fragment.BaseFragment;
import app.card.model.CardDetail;
import app.ui.binding.FragmentLoyalityCardDetailBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyCardDetailFragment extends BaseFragment {

    /**
     * Taken from the "id" argument in onCreate; it stays 0 when there are no arguments, and that 0
     * is then sent in both requests.
     */
    private int cardId;
    private CardDetail loyaltyCard;
    private FragmentLoyalityCardDetailBinding binding;
    /**
     * Holds whichever of the delete or tap dialog was shown last; each button dismisses the dialog
     * stored here when it is clicked.
     */
    private AlertDialog dialog;
    /**
     * Looked up once in onCreate and null on devices without NFC; onClick relies on that null to
     * report missing support.
     */
    private NfcAdapter nfcAdapter;

    private void deleteCard() {
        // The reply comes back through onApiResponse under the "api2/card/loyalty-delete" url.
        activity.apiClient.sendRequest("api2/card/loyalty-delete?id=" + cardId, null, this);
    }

    private void loadCard() {
        activity.apiClient.sendRequest("api2/card/loyalty-view?id=" + cardId, null, this);
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_confirmation, null);
        builder.setView(convertView);
        Button no = convertView.findViewById(R.id.noBT);
        Button yes = convertView.findViewById(R.id.yesBT);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard();
                // Dismissal comes after the request is queued; the reply is handled later in
                // onApiResponse, which navigates back on status 200.
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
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

    private void showTapPhoneDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_tap_phone, null);
        TextView cancel = convertView.findViewById(R.id.cancelTV);
        builder.setView(convertView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void bindCard() {
        // Nothing is drawn until a successful view reply has filled loyaltyCard.
        if (loyaltyCard != null) {
            Glide.with(activity).load(loyaltyCard.frontImage).into(binding.frontIV);
            Glide.with(activity).load(loyaltyCard.barcode).into(binding.qrCodeIV);
            binding.qrCodeTV.setText(loyaltyCard.barcodeNumber);
            binding.cardNameTV.setText(loyaltyCard.title);
            binding.descriptionTV.setText(loyaltyCard.description);
            // Type 2 cards show the detail text, whose click starts the NFC flow, instead of the
            // barcode image. Any other type shows the barcode image, which opens a larger QR
            // dialog.
            if (loyaltyCard.typeId == 2) {
                binding.detailTV.setVisibility(View.VISIBLE);
                binding.qrCodeIV.setVisibility(View.GONE);
            } else {
                binding.detailTV.setVisibility(View.GONE);
                binding.qrCodeIV.setVisibility(View.VISIBLE);
            }
        }
    }

    public void promptEnableNfc() {
        // The dialog appears only when NFC exists but is switched off; this method reads the
        // field, so it expects a non-null adapter, as onClick ensures.
        if (!nfcAdapter.isEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.info);
            builder.setMessage(getString(R.string.msg_nfcon));
            builder.setPositiveButton(R.string.turn_on, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_NFC_SETTINGS needs API 16 (Jelly Bean); older systems fall back to
                    // the general wireless settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }

    public boolean isNfcEnabled() {
        // This method asks for the default adapter again rather than reading the field, and it
        // reports false when the device has none.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter != null) {
            return nfcAdapter.isEnabled();
        }
        return false;
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Responses are told apart by the "url" field inside the body, not by an
            // argument. A missing key throws JSONException, which silently ends handling.
            if (response.getString("url").equalsIgnoreCase("api2/card/loyalty-view")) {

                // The card object is decoded from the "detail" member only; a non-200 status shows
                // the server's "error" text if one is present.
                if (response.getInt("status") == 200) {
                    loyaltyCard = new Gson().fromJson(response.getJSONObject("detail").toString(), CardDetail.class);
                    bindCard();
                } else if (response.has("error")) {
                    showError(response.getString("error"));
                }
            } else if (response.getString("url").equalsIgnoreCase("api2/card/loyalty-delete")) {
                if (response.getInt("status") == 200) {
                    // The success text from the server is shown through the same message helper
                    // that is used for errors, before returning to the previous screen.
                    showError(response.getString("success"));
                    activity.onBackPressed();
                }
            }

        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.qrCodeIV) {
            // The barcode URL and title are taken from the loaded card, so this path expects a
            // view reply to have arrived first.
            Dialog qrCodeDialog = new QrCodeDialog(activity, loyaltyCard.barcode, loyaltyCard.title);
            qrCodeDialog.setCancelable(true);
            qrCodeDialog.setCanceledOnTouchOutside(true);
            qrCodeDialog.show();
        } else if (id == R.id.detailTV) {
            if (nfcAdapter == null) {
                showError(getString(R.string.this_device_doesnt_support_nfc));
            } else {
                // NFC enabled leads to the tap-phone dialog; NFC disabled leads to the prompt that
                // offers the system settings.
                if (isNfcEnabled()) {
                    showTapPhoneDialog();
                } else {
                    promptEnableNfc();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);

        if (getArguments() != null) {
            cardId = getArguments().getInt("id");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.card_update_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivity) activity).setTitleText(getString(R.string.card_detail), false);

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyality_card_detail, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.edit) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", cardId);
            // The edit screen gets the loaded card along with its id, and "fromDetail" set to
            // true.
            bundle.putParcelable("data", loyaltyCard);
            bundle.putBoolean("fromDetail", true);
            activity.replaceFragmentWithArgs(new AddLoyaltyCardFragment(), bundle);

        } else if (id == R.id.delete) {
            showDeleteDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, LoyaltyCardDetailFragment.class.getSimpleName(), LoyaltyCardDetailFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This makes the system call onCreateOptionsMenu, which adds the edit and delete items
        // handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        binding.qrCodeIV.setOnClickListener(this);
        binding.detailTV.setOnClickListener(this);
        // The request is sent on every view creation, so returning from the edit screen fetches
        // the card again.
        loadCard();
    }
}
