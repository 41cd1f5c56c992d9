/*
 * Binds a list of Coupon entries into rows showing the coupon title, its coin cost, how many uses
 * remain and a redeem button. The button is live for unredeemed coupons and disabled, with a
 * redeemed look, otherwise. Taps go to RewardsFragment: the button opens its redeem dialog and the
 * content area its lucky draw, each with the coupon at the tapped position. Binding the last row
 * calls the inherited notifyEndReached hook.
 */
package app.adapter.detail;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.model.coupon.Coupon;
import app.ui.binding.AdapterRedeemRewardBinding;
import app.ui.more.RewardsFragment;

import java.util.ArrayList;

public class RedeemAdapter extends EventAdapter {
    private ArrayList<Coupon> items;
    private BaseActivity activity;
    /**
     * Receives both tap callbacks, each with the Coupon taken from items at the tapped position.
     */
    private RewardsFragment listener;

    public RedeemAdapter(BaseActivity activity, ArrayList<Coupon>items, int resource, RewardsFragment listener){
        this.activity=activity;
        this.items=items;
        this.listener=listener;
    }

    @SuppressLint("SetTextI18n")

    @Override
    public void onBindViewHolder(RowHolder row, final int pos) {
        Coupon coupon = items.get(pos);
        RedeemViewHolder myViewHolder = (RedeemViewHolder) row;

        myViewHolder.binding.footerText.setText(coupon.title);

        if (!coupon.isRedeemed) {
            myViewHolder.binding.subtitleText.setEnabled(true);
            myViewHolder.binding.subtitleText.setText(activity.getString(R.string.redeem));
            myViewHolder.binding.subtitleText.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_selector));
        } else {
            // A disabled view does not deliver clicks to its listener, so a redeemed coupon's
            // button cannot open the redeem dialog even though a listener is attached below.
            myViewHolder.binding.subtitleText.setEnabled(false);
            myViewHolder.binding.subtitleText.setText(activity.getString(R.string.redeemed));
            myViewHolder.binding.subtitleText.setBackground(ContextCompat.getDrawable(activity, R.drawable.redeem_btn_unselector));
        }
        // Values above 0 and at most 1 use the singular label and larger values the plural; 0 or
        // below prints "0" with the singular label. For example, 3 shows with the coins string, 1
        // with the coin string, and -2 shows 0 with the coin string.
        if (coupon.coin > 0) {
            if (coupon.coin <= 1) {
                myViewHolder.binding.titleText.setText(coupon.coin + " " + activity.getString(R.string.coin));
            } else {
                myViewHolder.binding.titleText.setText(coupon.coin + " " + activity.getString(R.string.coins));
            }
        } else {
                myViewHolder.binding.titleText.setText("0" + " " + activity.getString(R.string.coin));
            }
        // Type 1 coupons have a use limit and show remaining over limit, so limit 10 with
        // usedCount 4 shows "6/10"; every other type shows the unlimited text.
        if (coupon.typeId == 1) {
            int availablePoints = coupon.limit - coupon.usedCount;
            myViewHolder.binding.actionText.setText(availablePoints + "/" + coupon.limit);
        } else {
            myViewHolder.binding.actionText.setText(activity.getString(R.string.unlimited));
        }

        myViewHolder.binding.subtitleText.setTag(pos);

        myViewHolder.binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read from the tag set on each bind, so a recycled row reports
                // the coupon it now displays rather than the one it was first bound to.
                final int pos = (int) view.getTag();
                listener.showRedeemDialog(items.get(pos));
            }
        });

        myViewHolder.binding.contentLayout.setTag(pos);
        myViewHolder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final int pos = (int) view.getTag();
                listener.showLuckyDraw(items.get(pos));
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
    public RedeemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterRedeemRewardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_redeem_reward, parent, false);

        return new RedeemViewHolder(binding);
    }

    public class RedeemViewHolder extends RowHolder {
        private AdapterRedeemRewardBinding binding;

        public RedeemViewHolder(AdapterRedeemRewardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
