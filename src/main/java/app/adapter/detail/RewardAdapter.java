/*
 * Binds RewardStamp rows with a title and a status button whose look depends on whether redeeming
 * is allowed, the stamp balance and the reward's state. The button background is first chosen from
 * canRedeem and the balance. bindStatus then sets the state text and, for requested and redeemed
 * rewards, replaces that background. In a redeemable list, tapping a pending reward passes its id
 * and url to CardDetailFragment's redeem dialog.
 */
package app.adapter.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.RewardStamp;
import app.card.ui.CardDetailFragment;
import app.ui.binding.TwoLabelBinding;

import java.util.List;

public class RewardAdapter extends EventAdapter {

    private List<RewardStamp> rewards;
    private BaseActivity activity;
    /**
     * canRedeem and balance are set only in the constructor; nothing in this class updates them
     * afterwards.
     */
    private boolean canRedeem;
    private int balance;
    private CardDetailFragment callback;

    public RewardAdapter(BaseActivity activity, List<RewardStamp> rewards, boolean canRedeem, int balance, CardDetailFragment fragment) {
        this.activity = activity;
        this.rewards = rewards;
        this.canRedeem = canRedeem;
        this.callback = fragment;
        this.balance = balance;
    }

    @Override
    public void onBindViewHolder(RowHolder row, final int pos) {
        final RewardStamp rewardStamp = rewards.get(pos);
        RewardViewHolder myViewHolder = (RewardViewHolder) row;
        myViewHolder.binding.titleTV.setText(rewardStamp.title);
        // This branch changes only the background; the enabled state stays as the view already had
        // it.
        if (!canRedeem)
            myViewHolder.binding.redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.redeem_btn_unselector));

        else {
            // A reward is reachable once its stamp count is at most the balance: with a balance of
            // 5, a 5-stamp reward is enabled and a 6-stamp reward is disabled.
            if (rewardStamp.stampNo <= balance) {// enough stamp, can redeem
                myViewHolder.binding.redeemTV.setEnabled(true);
                myViewHolder.binding.redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_state_selector));
            } else {// need more stamp to redeem reward
                myViewHolder.binding.redeemTV.setEnabled(false);
                myViewHolder.binding.redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.redeem_btn_unselector));
            }
        }
        // Runs after the background choice so the requested and redeemed backgrounds override it,
        // while pending and canceled keep the background picked above.
        bindStatus(myViewHolder, rewardStamp);
        // Only pending rewards get a click handler, and only when redeeming is allowed; other rows
        // drop the one a recycled row had. The handler passes the reward's id and url to the
        // fragment's redeem dialog.
        if (canRedeem && rewardStamp.stateId == 0) {
            myViewHolder.binding.redeemTV.setTag(pos);
            myViewHolder.binding.redeemTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    callback.showRedeemDialog(rewards.get(pos).id, rewards.get(pos).url);
                }
            });
        } else
            myViewHolder.binding.redeemTV.setOnClickListener(null);
    }

    // 0 pending, 1 requested, 2 redeemed, 3 canceled
    private void bindStatus(RewardViewHolder myViewHolder, RewardStamp rewardStamp) {
        // A stateId outside 0 to 3 matches no case, so neither text nor background is set here for
        // it.
        switch (rewardStamp.stateId) {
            case 0:
                myViewHolder.binding.redeemTV.setText(activity.getString(R.string.pending));
                break;
            case 3:
                myViewHolder.binding.redeemTV.setText(activity.getString(R.string.canceled));
                break;
            case 1:
                myViewHolder.binding.redeemTV.setText(activity.getString(R.string.requested));
                myViewHolder.binding.redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.redeem_btn_selector));
                break;
            case 2:
                myViewHolder.binding.redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_card_save_selector));
                myViewHolder.binding.redeemTV.setText(activity.getString(R.string.redeemed));
                break;

        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TwoLabelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_reward, parent, false);

        return new RewardViewHolder(binding);
    }

    public class RewardViewHolder extends RowHolder {

        /**
         * Public, so code outside this adapter can reach the row's views through the holder.
         */
        public TwoLabelBinding binding;

        public RewardViewHolder(TwoLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
