/*
 * Lists cards as deals with business name, address, country, category and logo, and gives each
 * logo a border that shows whether the card is already added. Tapping a row opens a
 * CardDetailFragment through the activity, passing the card id in a Bundle. Binding the last row
 * calls notifyEndReached.
 */
package app.adapter.detail;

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

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.LoyaltyCard;
import app.card.ui.CardDetailFragment;
import app.ui.binding.AdapterDealDataBinding;

import java.util.List;

public class DealAdapter extends EventAdapter {

    private BaseActivity activity;

    private List<LoyaltyCard> items;


    /**
     * Instantiates a new deal adapter.
     *
     * @param activity the activity
     * @param data     the data
     */
    public DealAdapter(BaseActivity activity, List<LoyaltyCard> data) {
        this.activity = activity;
        items = data;
    }

    @Override
    public void onBindViewHolder(RowHolder parent, int position) {
        // The item is taken from the position argument; the holder's adapter position is -1 while
        // updates are pending. It must be non-null along with category, since category.title is
        // read without a check.
        LoyaltyCard item = items.get(position);
        DealHolder holder = (DealHolder) parent;
        holder.binding.businessNameTV.setText(item.businessName);
        holder.binding.addressTV.setText(item.addressToDisplay);
        holder.binding.countryTV.setText(item.country);
        holder.binding.categoryTV.setText(item.category.title);
        // Cards not yet added use card_border_selector; added cards use gender_selector, the same
        // background CardAdapter gives its logos.
        holder.binding.logoIV.setBackground(ContextCompat.getDrawable(activity, !item.isCardAdded ? R.drawable.card_border_selector : R.drawable.gender_selector));
        // A null or empty logo shows the default image, which also clears a logo left on a reused
        // row.
        if (item.logo != null && !item.logo.isEmpty())
            Glide.with(activity).
                    load(item.logo).
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(holder.binding.logoIV);
        else
            holder.binding.logoIV.setImageResource(R.mipmap.ic_default_img);

        // The tag stores this bind's position, and the listener, replaced on every bind, reads it
        // back at click time instead of capturing the outer value. The inner position shadows the
        // parameter.
        holder.binding.dealLayout.setTag(position);
        holder.binding.dealLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                Bundle args = new Bundle();
                // The card id goes under the key "id", and a new fragment is created for every
                // tap.
                args.putInt("id", items.get(position).id);

                CardDetailFragment frag = new CardDetailFragment();
                activity.replaceFragmentWithArgs(frag, args);
            }
        });
        if (position == items.size() - 1) {
            notifyEndReached();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView adds the row itself.
        AdapterDealDataBinding dealDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_deal_data, parent, false);
        return new DealHolder(dealDataBinding);
    }


    public class DealHolder extends RowHolder {
        public AdapterDealDataBinding binding;

        public DealHolder(AdapterDealDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
