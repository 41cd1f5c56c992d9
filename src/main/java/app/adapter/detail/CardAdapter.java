/*
 * Lists loyalty cards in one of two layouts chosen by compactMode. Full mode shows the logo,
 * business name, address, country, category and a nested list of the card's rewards, while compact
 * mode shows only the card's front image. Both modes share one row layout, and the unused part is
 * hidden on each bind. Clicks call back into the CardListFragment with the card's id, and binding
 * the last row calls notifyEndReached.
 */
package app.adapter.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.DiscountAdapter;
import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.CollectedStamp;
import app.card.model.LoyaltyCard;
import app.card.ui.CardListFragment;
import app.ui.binding.AdapterCardBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class CardAdapter.
 */
public class CardAdapter extends EventAdapter {

    /**
     * The activity.
     */
    private BaseActivity activity;


    /**
     * This is read both when binding and when a holder is created. The click listener is chosen in
     * the holder constructor, so holders made before a change keep the listener of the old mode.
     */
    public boolean compactMode;

    /**
     * The items.
     */
    private ArrayList<LoyaltyCard> items;

    /**
     * Gets openCardDetail in full mode and openLoyaltyCardDetail in compact mode, each with the clicked
     * card's id.
     */
    private CardListFragment selectionCallback;

    /**
     * Instantiates a new card adapter.
     *
     * @param activity           the activity
     * @param items              the items
     * @param selectionCallback  receives the id of a clicked card
     * @param compactMode        whether only the card image is shown
     */
    public CardAdapter(BaseActivity activity, ArrayList<LoyaltyCard> items, CardListFragment selectionCallback, boolean compactMode) {
        this.activity = activity;
        this.items = items;
        this.selectionCallback = selectionCallback;
        this.compactMode = compactMode;
    }

    @Override
    public void onBindViewHolder(RowHolder parent, int position) {
        // The card is taken from the position argument; the holder's adapter position is -1 while
        // updates are pending. The end-reached check below uses the same value.
        LoyaltyCard card = items.get(position);
        if (!compactMode) {
            CardHolder holder = (CardHolder) parent;
            holder.binding.detailLayout.setVisibility(View.VISIBLE);
            holder.binding.frontImageIV.setVisibility(View.GONE);
            // Logos are fetched with Glide, skipping the memory cache but caching on disk. A null
            // or empty logo shows the default image instead, which also replaces any logo left by
            // the row's previous card.
            if (card.logo != null && !card.logo.isEmpty())
                Glide.with(activity).
                        load(card.logo).
                        skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(holder.binding.logoIV);
            else
                holder.binding.logoIV.setImageResource(R.mipmap.ic_default_img);

            holder.binding.logoIV.setBackground(activity.getResources().getDrawable(R.drawable.gender_selector));
            holder.binding.businessNameTV.setText(card.businessName);
            holder.binding.businessNameTV.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.binding.addressTV.setText(card.addressToDisplay);
            holder.binding.countryTV.setText(card.country);
            // A missing category or title clears the text, so a reused row doesn't keep the
            // previous card's category.
            if (card.category != null && card.category.title != null)
                holder.binding.categoryTV.setText(card.category.title);
            else
                holder.binding.categoryTV.setText(null);
            holder.binding.getRoot().setVisibility(View.VISIBLE);
            holder.binding.rewardsRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // The nested DiscountAdapter gets the number of collected stamps, or 0 when that list
            // is null; with 4 collected and a reward needing 6, the reward row shows 2 stamps
            // needed. Without reward data the adapter is set to null, so the previous card's
            // rewards disappear.
            if (card.rewardData != null) {
                List<CollectedStamp> collectedStamps = card.collectedStamps;
                holder.binding.rewardsRV.setAdapter(new DiscountAdapter(activity, card.rewardData, collectedStamps != null ? collectedStamps.size() : 0));
            } else
                holder.binding.rewardsRV.setAdapter(null);
            holder.binding.rewardsRV.setNestedScrollingEnabled(true);
            holder.binding.cardLayout.setTag(position);
        } else {
            CardHolder holder = (CardHolder) parent;
            holder.binding.detailLayout.setVisibility(View.GONE);
            holder.binding.frontImageIV.setVisibility(View.VISIBLE);
            // Compact mode loads the front image with Glide's default caching and no empty check.
            Glide.with(activity).load(card.frontImage).into(holder.binding.frontImageIV);
        }


        // Runs in both modes, so the end-reached listener fires whichever layout is used.
        if (position == items.size() - 1) {
            notifyEndReached();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_card, parent, false);
        return new CardHolder(binding);
    }


    public class CardHolder extends RowHolder {
        private AdapterCardBinding binding;

        public CardHolder(AdapterCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Only the view that matches the mode gets a listener. The adapter position is read at
            // click time, so the id comes from the item currently bound.
            if (!compactMode) {
                binding.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectionCallback.openCardDetail(items.get(getAdapterPosition()).id);

                    }
                });
            } else {
                binding.frontImageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectionCallback.openLoyaltyCardDetail(items.get(getAdapterPosition()).id);
                    }
                });
            }
        }
    }
}
