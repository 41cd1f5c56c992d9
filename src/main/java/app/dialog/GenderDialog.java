/*
 * Shows a bottom sheet with two text options, reports the choice to the listener as an integer
 * code, then closes. The constructor inflates the layout, sets it as content and makes this dialog
 * the click handler for both options, so onClick is the only path that reaches the listener.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.AbstractTitleGenderBinding;

public class GenderDialog extends BottomSheetDialog implements View.OnClickListener {

    private GenderSelectionListener listener;

    public GenderDialog(Context context, GenderSelectionListener selectionListener) {
        super(context);
        listener = selectionListener;

        AbstractTitleGenderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_gender_bottom_sheet, null, false);

        setContentView(binding.getRoot());

        binding.maleTextView.setOnClickListener(this);
        binding.femaleTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID. An ID that matches neither case does nothing, so
        // the sheet neither reports nor closes. A null listener still lets the sheet dismiss.
        switch (v.getId()) {
            case R.id.maleTV:
                if (listener != null) {
                    listener.onGenderSelected(1);
                }
                dismiss();
                break;
            case R.id.femaleTV:
                if (listener != null) {
                    listener.onGenderSelected(2);
                }
                dismiss();
                break;
        }
    }

    // Receives 1 for male, 2 for female.
    public interface GenderSelectionListener {
        void onGenderSelected(int gender);
    }
}
