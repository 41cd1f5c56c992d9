/*
 * Shows a full-screen dialog with no title bar, holding an image loaded from a URL and a caption
 * below it. It closes from its close control, the back button or a touch outside. The constructor
 * has to request the no-title feature before setContentView, because Android rejects window
 * features once content is set. bindViews then fills the views.
 */
package app.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.ui.binding.QrCodeDialogBinding;

public class QrCodeDialog extends Dialog implements View.OnClickListener {

    private BaseActivity activity;
    private String imageUrl, text;

    private QrCodeDialogBinding binding;

    public QrCodeDialog(BaseActivity activity, String imageUrl, String text) {
        super(activity, R.style.DialogFullScreen);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.text = text;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_qr_code, null, false);

        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    private void bindViews() {
        // Glide loads the image asynchronously and ties the request to the activity's lifecycle,
        // so the picture can appear after the dialog is already showing.
        Glide.with(activity).load(imageUrl).into(binding.qrImageView);
        binding.qrTextView.setText(text);
        binding.closeImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crossIV:
                dismiss();
                break;
        }
    }
}
