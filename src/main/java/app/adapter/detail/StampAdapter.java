/*
 * Lays out the slots of one stamp card as totalStamps cells. The first collectedStamps.size()
 * cells are shown as collected and the rest as empty, each in reward or ordinary style according
 * to the given slot numbers, and collected cells show their collection date. Besides its own rows,
 * it writes into two caller-owned views: the missing-stamp count with its label, and a completion
 * message once every stamp is collected. Completion is also reported through
 * OnCardCompleteListener.
 */
package app.adapter.detail;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.model.stampcard.StampCard;
import app.ui.binding.StampBaseBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class StampAdapter extends EventAdapter {

    private BaseActivity activity;
    private AppCompatTextView countLabel;
    private TextView countText;
    /**
     * Only the first element is read, and getItemCount and each bind call get(0), so an empty list
     * throws IndexOutOfBoundsException.
     */
    private ArrayList<StampCard> cards;
    private OnCardCompleteListener listener;
    /**
     * One-based slot numbers as decimal strings. A slot is a reward slot only when
     * String.valueOf(pos + 1) equals an entry exactly, so "5" matches the fifth cell but "05" or "
     * 5" do not.
     */
    private String[] stampPositions;
    private boolean countShown;
    /**
     * Holds the slot number of the collected cell bound most recently; the missing-stamp count is
     * computed from it.
     */
    private int stampIndex;
    private int rewardPosition;
    private int missingCount;

    public StampAdapter(OnCardCompleteListener listener, BaseActivity baseActivity, ArrayList<StampCard> stampCards, String[] selectedRewards, TextView stampsChecked, AppCompatTextView stampsCheckedTxt) {
        this.activity = baseActivity;
        this.cards = stampCards;
        this.stampPositions = selectedRewards;
        this.countText = stampsChecked;
        this.countLabel = stampsCheckedTxt;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RowHolder row, final int pos) {
        StampCard item = cards.get(0);
        final StampViewHolder myViewHolder = (StampViewHolder) row;
        myViewHolder.binding.stampTV.setClickable(false);
        // A cell counts as collected when its zero-based position is below the number of collected
        // stamps: with 3 collected, positions 0 to 2 are filled and position 3 onward are empty.
        if (item.collectedStamps != null && pos < item.collectedStamps.size()) {
            if (Arrays.asList(stampPositions).contains(String.valueOf(pos + 1))) {
                stampIndex = pos + 1;
                if (item.stamp != null && !item.stamp.collectedRewardIcon.isEmpty()) {
                    Glide.with(activity).load(item.stamp.collectedRewardIcon)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(myViewHolder.binding.logoIV);
                } else
                    myViewHolder.binding.logoIV.setImageResource(R.mipmap.ic_red_filled_stamp);
                // Converts the stamp's createdOn text to a day/month label through the activity's
                // converter; ordinary collected cells make the same call.
                myViewHolder.binding.stampTV.setText(activity.convertDateFormat(item.collectedStamps.get(pos).createdOn, "yyy-MM-dd hh:mm:ss", "dd/MM"));

            } else {
                stampIndex = pos + 1;
                if (item.stamp != null && !item.stamp.collectedStampIcon.isEmpty()) {
                    Glide.with(activity).load(item.stamp.collectedStampIcon)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(myViewHolder.binding.logoIV);
                } else
                    myViewHolder.binding.logoIV.setImageResource(R.mipmap.ic_blue_filled_stamp);
                myViewHolder.binding.stampTV.setText(activity.convertDateFormat(item.collectedStamps.get(pos).createdOn, "yyy-MM-dd hh:mm:ss", "dd/MM"));
            }
        } else {
            if (Arrays.asList(stampPositions).contains(String.valueOf(pos + 1))) {
                // first reward slot not yet reached: show how many stamps are still missing
                if (!countShown) {
                    // countShown is never cleared, so the count is set once per adapter, at the
                    // first empty reward slot bound. It uses stampIndex from earlier binds. With 3
                    // filled slots bound and a reward at slot 5 it shows 2; with none bound it
                    // shows 5.
                    countShown = true;
                    rewardPosition = pos + 1;
                    missingCount = rewardPosition - stampIndex;
                    countLabel.setVisibility(View.VISIBLE);
                    countText.setText(String.valueOf(missingCount));
                }
                // Empty reward cells use the basic reward icon and empty ordinary cells the basic
                // stamp icon; an empty icon string falls back to a bundled image.
                if (item.stamp != null && !item.stamp.basicRewardIcon.isEmpty()) {
                    Glide.with(activity).load(item.stamp.basicRewardIcon)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(myViewHolder.binding.logoIV);
                } else
                    myViewHolder.binding.logoIV.setImageResource(R.mipmap.ic_red_stamp);
            } else {
                if (item.stamp != null && !item.stamp.basicStampIcon.isEmpty()) {
                    Glide.with(activity).load(item.stamp.basicStampIcon)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(myViewHolder.binding.logoIV);
                } else
                    myViewHolder.binding.logoIV.setImageResource(R.mipmap.ic_stamp);
            }
        }
        // Checked on every bind, so once the card is full each bound cell overwrites the count
        // text with the completion message at 16sp in the primary colour, hides the label and
        // calls onCardComplete(true) again.
        if (item.collectedStamps != null && item.totalStamps == item.collectedStamps.size()) {

            countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            countText.setText(R.string.this_stamp_card_is_complete);
            listener.onCardComplete(true);
            countText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            countLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The cell count is the first card's totalStamps, not its number of collected stamps, so
        // empty slots still get cells.
        return cards.get(0).totalStamps;
    }

    public interface OnCardCompleteListener {
        /**
         * This adapter only ever calls it with true.
         */
        void onCardComplete(boolean complete);
    }

    @Override
    public StampViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StampBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_stamp, parent, false);

        return new StampViewHolder(binding);
    }

    public class StampViewHolder extends RowHolder {
        public StampBaseBinding binding;

        public StampViewHolder(StampBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
