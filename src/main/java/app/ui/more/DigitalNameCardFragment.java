/*
 * Shows the user's digital name card. onViewCreated requests the profile, onApiResponse parses the
 * detail from a 200 reply and showCard fills six text views. showCard then draws the vCard text as
 * a QR bitmap. An empty vCard, or one the encoder rejects, shows the ic_qr_code placeholder
 * instead. Views are found by id on the binding root each time.
 */
package app.ui.more;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.GsonUtils;

import app.fragment.BaseFragment;
import app.model2.ProfileResponse;
import app.model2.UserProfile;

import org.json.JSONObject;

/**
 * The user's digital name card: the digital_* and work fields of the profile, and a QR code of its
 * vCard text for others to scan (placeholder ic_qr_code when there is none).
 */
public class DigitalNameCardFragment extends BaseFragment {

    /**
     * The QR code is drawn as a square of this many pixels per side.
     */
    private static final int QR_SIZE = 400;

    private ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.digital_name_card), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_name_card, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.apiClient.sendRequest("api2/user/profile", null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, DigitalNameCardFragment.class.getSimpleName(), DigitalNameCardFragment.class.getSimpleName());
    }

    private void showCard(UserProfile profile) {
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.nameTV)).setText(profile.digitalName);
        ((TextView) root.findViewById(R.id.emailTV)).setText(profile.digitalEmail);
        ((TextView) root.findViewById(R.id.companyTV)).setText(profile.company);
        ((TextView) root.findViewById(R.id.positionTV)).setText(profile.position);
        ((TextView) root.findViewById(R.id.phoneTV)).setText(profile.workPhone);
        ((TextView) root.findViewById(R.id.websiteTV)).setText(profile.website);
        ImageView qrImage = root.findViewById(R.id.qrIV);
        Bitmap qr = null;
        // Null and empty both skip encoding, leaving qr null so the placeholder is shown.
        if (profile.vcard != null && !profile.vcard.isEmpty()) {
            qr = encodeQr(profile.vcard, QR_SIZE);
        }
        if (qr != null) {
            qrImage.setImageBitmap(qr);
        } else {
            qrImage.setImageResource(R.mipmap.ic_qr_code);
        }
    }

    /**
     * Renders text into a size-by-size QR bitmap, one pixel per matrix cell. It returns null when
     * the writer throws, and the caller treats that as no code.
     */
    private static Bitmap encodeQr(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // The pixels are stored row by row. At size 400 that is 160000 ints, one per pixel.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The index is row times width plus column, so x=3, y=2 at size 400 lands at
                    // 2*400+3 = 803. Set cells are drawn black and the rest white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure is turned into null, so the card still shows with the
            // placeholder image.
            return null;
        }
    }

    @Override
    public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
        super.onApiResponse(errorCode, errorMessage, isSuccess, response);
        if (response.optString("url").equalsIgnoreCase("api2/user/profile")) {
            if (response.optInt("status") == 200) {
                // A 200 reply is parsed as a ProfileResponse, and only its detail profile is
                // shown.
                showCard(GsonUtils.fromJson(response.toString(), ProfileResponse.class).detail);
            } else {
                showError(response.optString("error"));
            }
        }
    }
}
