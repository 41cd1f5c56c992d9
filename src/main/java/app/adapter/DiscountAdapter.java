/*
 * Lists the rewards of one loyalty card, each with its title and the number of stamps still
 * needed. The count is measured against a single collected-stamp total shared by every row.
 * CardAdapter builds one of these per card, passing the size of that card's collected stamps, or 0
 * when there are none.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.card.model.RewardStamp;
import app.ui.binding.AdapterDiscountBinding;

import java.util.List;

/**
 * The Class DiscountAdapter.
 */
public class DiscountAdapter extends EventAdapter {

    /**
     * The activity.
     */
    private BaseActivity activity;

    private List<RewardStamp> items;

    /**
     * Collected stamps for the whole card, fixed at construction, so a changed count needs a new
     * adapter.
     */
    private int stamps;

    /**
     * Instantiates a new discount adapter.
     *
     * @param activity the activity
     * @param items    the items
     * @param stamps   the number of collected stamps
     */
    public DiscountAdapter(BaseActivity activity, List<RewardStamp> items, int stamps) {
        this.activity = activity;
        this.items = items;
        this.stamps = stamps;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RowHolder parent, int position) {
        RewardStamp item = items.get(position);
        DiscountHolder holder = (DiscountHolder) parent;

        holder.binding.titleTV.setText(item.title);

        // Stamps still missing for this reward.
        // Example: stampNo 10 with 7 collected gives 3.
        int remainingStamps = item.stampNo - stamps;

        // More than one missing stamp takes the plural text and exactly one takes the singular.
        // Zero or fewer means the reward can be redeemed: stampNo 8 with 9 collected gives -1,
        // which shows the ready text rather than a negative count.
        if (remainingStamps > 1)
            holder.binding.stampsTV.setText(remainingStamps + " " + activity.getString(R.string.stamps_needed));
        else if (remainingStamps > 0)
            holder.binding.stampsTV.setText(remainingStamps + " " + activity.getString(R.string.stamp_needed));
        else
            holder.binding.stampsTV.setText(R.string.ready_to_redeem);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DiscountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated unattached (false) because RecyclerView adds them itself.
        AdapterDiscountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_discount, parent, false);
        return new DiscountHolder(binding);
    }

    public class DiscountHolder extends RowHolder {

        AdapterDiscountBinding binding;

        public DiscountHolder(AdapterDiscountBinding view) {
            super(view.getRoot());
            this.binding = view;
        }
    }
}
