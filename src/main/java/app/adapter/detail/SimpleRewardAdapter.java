/*
 * Shows a read-only list of RewardStamp entries using the same row layout as RewardAdapter. Only
 * the title is filled, with each reward's local note, and every button gets the unselected redeem
 * background. Rows get no click handler and no end-of-list callback.
 */
package app.adapter.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.RewardStamp;
import app.ui.binding.TwoLabelBinding;

import java.util.ArrayList;

public class SimpleRewardAdapter extends EventAdapter {

    private ArrayList<RewardStamp> items;
    private BaseActivity activity;

    public SimpleRewardAdapter(BaseActivity activity, ArrayList<RewardStamp> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RowHolder row, final int pos) {


        SimpleRewardViewHolder myViewHolder = (SimpleRewardViewHolder) row;

        // The text comes from getLocalNote rather than the title field that RewardAdapter shows.
        myViewHolder.binding.titleTV.setText(items.get(pos).getLocalNote());

        // Set on every bind, so recycled rows always show this background; the button's text and
        // enabled state are never changed here.
        myViewHolder.binding.redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.redeem_btn_unselector));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SimpleRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TwoLabelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_reward, parent, false);

        return new SimpleRewardViewHolder(binding);
    }

    public class SimpleRewardViewHolder extends RowHolder {

        private TwoLabelBinding binding;

        public SimpleRewardViewHolder(TwoLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
