/*
 * Shows a picker list with camera and gallery, plus a remove entry when setWithCancel(true) was
 * passed. Builder fills the private fields before the dialog is shown, and the picked source goes
 * to ImageUtils.startPick with the stored activity and requestCode. The picked file path comes
 * back as a file Uri to ImagePickListener. Remove, the cancel button and cancelling all go through
 * answer, which reports to DialogListener with the same requestCode.
 */
package app.ui.dimens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarovex.R;
import com.quarovex.utils.ImageUtils;

import java.io.File;

/**
 * Offers the camera and the gallery (and "remove" when built with setWithCancel(true)). The
 * picture comes back as a file Uri through ImagePickListener; remove answers
 * onDialogAction(true, requestCode), cancel answers onDialogAction(false, requestCode).
 */
public class OptionsDialog extends DialogFragment {

    public interface ImagePickListener {
        void onImagePicked(Uri imageUri, int requestCode);
    }

    public interface DialogListener {
        void onDialogAction(boolean positive, int requestCode);
    }

    private FragmentActivity activity;
    private int requestCode;
    private ImagePickListener listener;
    private DialogListener cancelListener;
    /**
     * Decides whether the third list entry exists. It is the only way onClick can see which == 2.
     */
    private boolean withCancel;

    public static class Builder {
        /**
         * Each Builder wraps one dialog instance and writes straight into its fields, so build
         * returns that same configured object.
         */
        private final OptionsDialog dialog = new OptionsDialog();

        public Builder(FragmentActivity activity, int requestCode) {
            dialog.activity = activity;
            dialog.requestCode = requestCode;
        }

        public Builder setListener(ImagePickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public Builder setCancelListener(DialogListener cancelListener) {
            dialog.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // This is the DialogFragment setting itself, which decides whether back or an outside
            // tap cancels the dialog and triggers onCancel.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setWithCancel(Boolean withCancel) {
            // A null Boolean counts as false, so passing null shows only camera and gallery.
            dialog.withCancel = Boolean.TRUE.equals(withCancel);
            return this;
        }

        public OptionsDialog build() {
            return dialog;
        }
    }

    public void show(FragmentManager manager) {
        // Shows under a fixed tag, so every instance is added under the same name.
        show(manager, "OptionsDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list order fixes the click indices: 0 is camera, 1 is gallery and 2 is remove.
        CharSequence[] options = withCancel
                ? new CharSequence[]{getString(R.string.options_dialog_camera), getString(R.string.options_dialog_gallery),
                getString(R.string.options_dialog_remove)}
                : new CharSequence[]{getString(R.string.options_dialog_camera), getString(R.string.options_dialog_gallery)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.options_dialog_title)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 2 exists only with withCancel, and it reports a positive action
                        // instead of picking an image.
                        if (which == 2) {
                            answer(true);
                        } else {
                            // Any other index is 0 or 1, so 0 maps to the camera and 1 to the
                            // gallery.
                            pick(which == 0 ? ImageUtils.SOURCE_CAMERA : ImageUtils.SOURCE_GALLERY);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        answer(false);
    }

    private void answer(boolean positive) {
        // With no DialogListener set, remove and cancel are silently ignored.
        if (cancelListener != null) cancelListener.onDialogAction(positive, requestCode);
    }

    private void pick(int source) {
        // The two zeros are passed to startPick as they stand. The result arrives asynchronously
        // through the anonymous listener.
        ImageUtils.startPick(activity, source, requestCode, 0, 0, new ImageUtils.ImagePickListener() {
            @Override
            public void onImagePicked(String path, int code) {
                // The string path becomes a file Uri, and the code from ImageUtils is forwarded
                // rather than the stored requestCode. Without an ImagePickListener the picked
                // image is dropped.
                if (listener != null) listener.onImagePicked(Uri.fromFile(new File(path)), code);
            }
        });
    }
}
