/*
 * Scans a barcode either live through the ZXing camera view or from a gallery image, and passes
 * the decoded text and its format on through the shared EventDispatcher. The camera opens in
 * onResume and closes in onPause, and the view calls handleResult on a hit. The gallery path asks
 * for storage permission under code 125 and comes back through the grant callback. It then opens
 * the picker under code 7383 and decodes the picked file in onImagePicked, which feeds the same
 * handleResult. handleResult records the format, gives optional sound and vibration feedback, then
 * posts the back navigation and the dispatch.
 */
package app.card.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.EventDispatcher;
import com.quarovex.utils.ImageUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.fragment.BaseFragment;
import app.ui.binding.FragmentScannerBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Fragment that scans barcodes with the camera or from an image picked from the gallery
 */
public class BarcodeScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler, BaseActivity.PermissionCallback {

    /**
     * Set in onCreateView; the scanner view and both buttons are reached through it.
     */
    private FragmentScannerBinding binding;
    /**
     * Torch state last sent to the scanner view by the flash button; false until the button is
     * first pressed.
     */
    private boolean flashOn;
    /**
     * Format name of the latest result, written by handleResult and read when the posted runnable
     * dispatches.
     */
    private String barcodeType;

    /**
     * Obtained in onViewCreated, which comes before the onResume that starts the camera and so
     * before any camera result.
     */
    private EventDispatcher eventDispatcher;

    /**
     * Posts the work to a Handler on the calling thread's looper, so it runs after the current
     * result callback has returned rather than inside it; the screen is popped first, then the
     * text and barcodeType are dispatched.
     */
    private void postScanResult(final Result result){
        ResultRunnable runnable = new ResultRunnable(result) {
            @Override
            public void run() {
                activity.onBackPressed();
                eventDispatcher.dispatch(result.getText(), barcodeType);
            }
        };

        new Handler().post(runnable);
    }

    /**
     * Initialize the barcode scanner
     */
    private void setupScanner() {
        // Both buttons go to onClick, which tells them apart by view id.
        binding.flashButton.setOnClickListener(this);
        binding.galleryButton.setOnClickListener(this);
        // The camera starts in onResume, which follows; starting it here too would open a second
        // camera and leave the first one held.
        binding.scannerView.setResultHandler(this);
        binding.scannerView.setSquareViewFinder(true);
    }

    /**
     * Requests storage access and lets the user pick an image
     * whose barcode is then decoded
     */
    private void pickImageFromGallery() {
        // 125: storage permission request, 7383: gallery image request
        if (isAdded() && activity.requestPermissionsWithCallback(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                125, this)) {
            // The picker opens only when the permission call returns true; otherwise
            // onPermissionGranted with 125 calls this method again later.
            showOptionsDialog(
                    7383, false,false);
        }
    }

    /**
     * Method for decoding a bitmap into a text
     *
     * @param bitmap bitmap of the image
     */
    private void decodeBarcodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, filled row by row with a stride equal to the width; a
        // 640x480 bitmap gives 307200 ints.
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // ZXing turns the colours into luminance, HybridBinarizer reduces that to black and white,
        // and MultiFormatReader tries each format it supports.
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        // decode throws when no barcode is found or it can't be read; any exception shows the
        // not-found message in place of a result.
        try {
            Result result = reader.decode(binaryBitmap);
            handleResult(result);
        } catch (Exception e) {
            showError(getString(R.string.qr_code_not_found));
        }
    }

    @Override
    public void onImagePicked(Uri uri, int requestCode) {
        super.onImagePicked(uri, requestCode);

        // Only the gallery request from pickImageFromGallery is decoded, and the URI's path is
        // read as a file path.
        if(requestCode == 7383){
            decodeBarcodeBitmap(ImageUtils.loadBitmap(uri.getPath()));
        }
    }

    @Override
    public void handleResult(final Result result) {
        // Stored first so the posted runnable can send the format with the text.
        barcodeType = result.getBarcodeFormat().toString();

        // A stored 0, or no stored value, turns the beep on; any other number mutes it.
        if (activity.prefs.getInt("sound", 0) == 0) {
            final MediaPlayer mp = MediaPlayer.create(activity, R.raw.beep);
            mp.start();
            // Each scan's player stops and releases itself when playback ends.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
        }

        // Same rule as the sound: 0 or no value vibrates for 500 ms.
        if (activity.prefs.getInt("vibration", 0) == 0) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //vibrate(long) is deprecated from API 26
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }

        // If posting throws, a fresh scanner fragment replaces this one.
        try {
            postScanResult(result);
        } catch (Exception e) {
            activity.replaceFragment(new BarcodeScannerFragment());
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Resumes the gallery flow once request 125 is granted.
        if(requestCode == 125){
            pickImageFromGallery();
        }
    }

    /**
     * A denial leaves the user on the camera scanner with nothing else done.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.galleryIV:
                pickImageFromGallery();
                break;
            case R.id.flashIV:
                // Flips flashOn, swaps the button icon and sends the new state to the scanner
                // view.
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanner_barcode_type, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground; onResume opens it
        // again.
        binding.scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.analytics.setCurrentScreen(activity, BarcodeScannerFragment.class.getSimpleName(), BarcodeScannerFragment.class.getSimpleName());

        // The handler is set before startCamera so results from the new session come back here.
        binding.scannerView.setResultHandler(this);
        binding.scannerView.startCamera();
        binding.scannerView.setSquareViewFinder(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventDispatcher = EventDispatcher.getInstance();

        ((MainActivity)activity).setToolbarState(getString(R.string.scan),false, true, false);
        setupScanner();
    }

    /**
     * Runnable that carries a scan Result; postScanResult's anonymous subclass supplies run().
     */
    abstract class ResultRunnable implements Runnable {
        Result result;

        public ResultRunnable(Result result) {
            this.result = result;
        }
    }
}
