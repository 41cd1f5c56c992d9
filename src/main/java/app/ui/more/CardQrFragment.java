/*
 * Shows one loyalty card's QR image and details, and lets the user ask the server for a new QR
 * code. The card comes from the fragment arguments on first render. After a successful update-qr
 * reply, the parsed card replaces it and populateCard redraws the same views. The refresh button
 * opens a yes/no dialog, only the yes button sends the request, and the reply returns through
 * onApiResponse.
 */
package app.ui.more;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import app.card.model.LoyaltyCard;
import app.fragment.BaseFragment;
import app.ui.binding.ImageButtonBaseBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class CardQrFragment extends BaseFragment {

    private ImageButtonBaseBinding binding;
    /**
     * Null until populateCard first reads the arguments; after that it is only replaced by a card
     * parsed from an update-qr reply.
     */
    private LoyaltyCard cardItem;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it; each showRefreshDialog call
     * replaces it with a new dialog.
     */
    private androidx.appcompat.app.AlertDialog refreshDialog;

    private void refreshQrCode() {
        // The card id goes in the query string and no body is sent; this fragment is the callback,
        // so the reply lands in onApiResponse.
        activity.apiClient.sendRequest("api2/card/update-qr?id=" + cardItem.id, null, this);
    }

    private void populateCard() {
        Bundle args = getArguments();
        if (args != null && cardItem == null) {
            // This key must match the one MoreFragment.showCardDetail writes. A card refreshed by
            // update-qr is kept.
            cardItem = args.getParcelable("cardList");
        }

        if (cardItem.businessName != null) {
            ((MainActivity)activity).setTitleText(cardItem.businessName, false);
        }else {
            ((MainActivity) activity).setTitleText(activity.getString(R.string.first_reward), false);
        }

        binding.refreshBT.setOnClickListener(this);

        // A null or empty qr shows the bundled placeholder image instead of starting a load.
        if (cardItem.qr != null && !cardItem.qr.isEmpty()) {
            // Both the memory and disk caches are skipped, so each render fetches the image again,
            // even when a refreshed card keeps the same qr URL.
            com.bumptech.glide.Glide.with(activity).load(cardItem.qr).skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.qrIV);
        } else {
            binding.qrIV.setImageResource(R.mipmap.ic_qr_code);
        }

        binding.titleTV.setText(cardItem.businessName);
        binding.addressTV.setText(cardItem.addressToDisplay);
        binding.countryTV.setText(cardItem.country);
        binding.categoryTV.setText(cardItem.category.title);
    }

    public void showRefreshDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_refresh_qr_code, null);
        builder.setView(view);
        final Button btNo = view.findViewById(R.id.noBT);
        final Button btYes = view.findViewById(R.id.yesBT);

        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQrCode();
                refreshDialog.dismiss();
            }
        });
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDialog.dismiss();
            }
        });

        refreshDialog = builder.create();
        refreshDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refreshDialog.show();
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        try {
            // Only update-qr replies are handled here; a reply missing url, status or detail
            // throws JSONException, which is ignored and leaves the current card on screen.
            if (response.getString("url").equalsIgnoreCase("api2/card/update-qr")) {
                if(response.getInt("status") == 200) {
                    // The whole detail object becomes the new card, so every field shown
                    // afterwards, the title included, comes from the reply.
                    cardItem = new com.google.gson.Gson().fromJson(response.getJSONObject("detail").toString(), LoyaltyCard.class);
                    populateCard();
                } else if (response.has("error")) {
                    showError(response.getString("error"));
                }
            }

        } catch (JSONException e) {
            // Nothing to do
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the refresh button is handled here; any other click reaches just the base class.
        if (id == R.id.refreshBT) {
            showRefreshDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_merchent_deals_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, CardQrFragment.class.getSimpleName(), CardQrFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is already set when populateCard uses it.
        populateCard();
    }
}
