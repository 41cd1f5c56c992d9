/*
 * Shows a list of LoyaltyCard entries as rows, one per list element, each with a logo, title,
 * category, address and distance. In reward mode the title is the card's first reward; otherwise
 * it is the business name. The distance string is parsed and shown in kilometres or miles,
 * depending on the activity's "distance_unit" preference. Tapping a row opens CardDetailFragment
 * for that card's id, and binding the last row calls the inherited notifyEndReached hook.
 */
package app.adapter.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.utils.DistanceConstants;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.LoyaltyCard;
import app.card.ui.CardDetailFragment;
import app.ui.binding.RewardItemBaseBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NearbyAdapter extends EventAdapter {
    /**
     * Held by reference as passed to the constructor, so getItemCount and every bind read the
     * caller's list as it currently stands.
     */
    private ArrayList<LoyaltyCard> items;
    private BaseActivity activity;
    private boolean rewardMode;

    public NearbyAdapter(BaseActivity activity, ArrayList<LoyaltyCard>items, boolean rewardMode){
        this.rewardMode=rewardMode;
        this.activity=activity;
        this.items=items;
    }

    /**
     * When mile is true the value is multiplied by DistanceConstants.KM_TO_MILES, then formatted
     * to at most two decimals without trailing zeros. With mile false, 3.456 becomes "3.46" and
     * 2.0 becomes "2". The decimal separator follows the default locale, and negative input throws
     * IllegalArgumentException.
     */
    private String formatDistance(Double d,boolean mile) {
        if (d < 0.0) throw new IllegalArgumentException();
        double resultValue = mile? d * DistanceConstants.KM_TO_MILES : d;
        return new DecimalFormat("#.##").format(resultValue);

    }

    @SuppressLint("SetTextI18n")

    @Override
    public void onBindViewHolder(RowHolder row, final int pos) {
        LoyaltyCard card = items.get(pos);
        NearbyViewHolder myViewHolder = (NearbyViewHolder) row;

        if (rewardMode)
            myViewHolder.binding.titleText.setText(card.firstReward);
        else
            myViewHolder.binding.titleText.setText(card.businessName);
        myViewHolder.binding.categoryText.setText(card.category.title);
        myViewHolder.binding.addressText.setText(card.addressToDisplay);


            // unit 1 shows kilometres, anything else miles
            if (activity.prefs.getInt("distance_unit", 0) == 1) {

                // Double.parseDouble throws NumberFormatException for non-numeric text, so the
                // card's distance must be a plain number in the unit this branch shows
                // unconverted.
                myViewHolder.binding.distanceText.setText(formatDistance(Double.parseDouble(card.timeDistance.distance), false) + " " + activity.getString(R.string.km) + " " + activity.getString(R.string.away));
            } else {

                myViewHolder.binding.distanceText.setText(formatDistance(Double.parseDouble(card.timeDistance.distance), true) + " " + activity.getString(R.string.miles) + " " + activity.getString(R.string.away));
            }

        final String imageUrl = card.logo;
        if (imageUrl != null && !imageUrl.isEmpty()) {

            // Glide skips its memory cache but keeps source and transformed images on disk; a null
            // or empty logo falls back to the default image instead.
            Glide.with(activity).load(imageUrl)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(myViewHolder.binding.logoImage);

        } else myViewHolder.binding.logoImage.setImageResource(R.mipmap.ic_default_img);
        myViewHolder.binding.logoImage.setBackground(ContextCompat.getDrawable(activity,  !card.isCardAdded?R.drawable.card_border_selector:R.drawable.gender_selector));

        myViewHolder.binding.actionIcon.setImageResource(rewardMode?R.mipmap.ic_reward:R.mipmap.ic_blue_next);

        myViewHolder.binding.itemLayout.setTag(pos);
        myViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position comes from the tag written on each bind rather than the bind
                // parameter, so a recycled row opens the card it currently shows; the card id is
                // passed under the "id" key.
                final int pos = (int) view.getTag();
                Bundle args = new Bundle();
                args.putInt("id", items.get(pos).id);
                activity.replaceFragmentWithArgs(new CardDetailFragment(), args);
            }
        });

        // call when reach at end
        if (pos == items.size() - 1) {
            notifyEndReached();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardItemBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_nearby, parent, false);

        return new NearbyViewHolder(binding);
    }

    public class NearbyViewHolder extends RowHolder {
        private RewardItemBaseBinding binding;

        public NearbyViewHolder(RewardItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
