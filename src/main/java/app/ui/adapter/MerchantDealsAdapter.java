/*
 * Shows loyalty cards as deal rows with business name, logo and QR image, and forwards a tap on a
 * row to the MoreFragment given as listener. Both images load through Glide with memory and disk
 * caching turned off, and a null or empty URL gets a bundled image instead. The row position is
 * stored as the card view's tag at bind time and read back on click to find the card in deals.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.LoyaltyCard;
import app.ui.binding.MerchantDealsBinding;
import app.ui.more.MoreFragment;

import java.util.ArrayList;

public class MerchantDealsAdapter extends EventAdapter
{

    /**
     * The caller's list; binding indexes it by position, and the click handler indexes it by the
     * position saved in the tag.
     */
    private ArrayList<LoyaltyCard> deals;
    /**
     * Receives showCardDetail with the tapped card.
     */
    private MoreFragment dealActionListener;
    private BaseActivity activity;

    public MerchantDealsAdapter(BaseActivity activity, MoreFragment dealActionListener, ArrayList<LoyaltyCard> deals)
    {
        this.dealActionListener = dealActionListener;
        this.activity = activity;
        this.deals = deals;
    }

    @NonNull
    @Override
    public MerchantDealsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        MerchantDealsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_merchant_deals,
                parent, false);
        MerchantDealsViewHolder viewHolder = new MerchantDealsViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position)
    {
        LoyaltyCard card = deals.get(position);
        MerchantDealsViewHolder viewHolder = ((MerchantDealsViewHolder) holder);
        viewHolder.binding.businessNameText.setText(card.businessName);

        // Without the else branch, a recycled row would keep the previous card's logo.
        if (card.logo != null && !card.logo.isEmpty())
        {
            // With no caching the logo is fetched again on each bind, for example every time the
            // row scrolls back into view.
            Glide.with(activity).load(card.logo)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.binding.logoImage);
        } else
        {
            viewHolder.binding.logoImage.setImageResource(R.mipmap.ic_default_img);

        }

        // Same pattern as the logo: a null or empty qr URL falls back to ic_qr_code.
        if (card.qr != null && !card.qr.isEmpty())
        {
            Glide.with(activity).load(card.qr)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.binding.qrImage);
        } else
        {
            viewHolder.binding.qrImage.setImageResource(R.mipmap.ic_qr_code);
        }
        // The position is boxed into the tag here and unboxed by the (int) cast in onClick, so the
        // tag must stay an Integer.
        viewHolder.binding.dealCard.setTag(position);
        viewHolder.binding.dealCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the position saved at bind time and looks that card up in deals.
                int i = (int) v.getTag();
                dealActionListener.showCardDetail(deals.get(i));
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return deals.size();
    }

    public class MerchantDealsViewHolder extends RowHolder
    {

        private MerchantDealsBinding binding;

        public MerchantDealsViewHolder(MerchantDealsBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
