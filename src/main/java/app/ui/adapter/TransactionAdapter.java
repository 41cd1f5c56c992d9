/*
 * Lists reward transactions, each with a title, a formatted date and a coloured status badge
 * chosen from the transaction's typeId. Tapping a row opens CardDetailFragment for that
 * transaction's card, but only when it has a cardId. The row holder itself is stored as the tag of
 * the clickable card view, so the click handler can look up the row's current adapter position.
 * Binding the last row also calls notifyEndReached.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.ui.CardDetailFragment;
import app.rewards.RewardCard;
import app.ui.binding.CardBaseBinding;

import java.util.ArrayList;

/**
 * Adapter class for showing list of transactions.
 */
public class TransactionAdapter extends EventAdapter
{

    private BaseActivity activity;
    /**
     * The caller's list; binding indexes it by position, and the click handler by the holder's
     * adapter position.
     */
    private ArrayList<RewardCard> transactions;

    public TransactionAdapter(BaseActivity activity, ArrayList<RewardCard> transactions)
    {
        this.activity = activity;
        this.transactions = transactions;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position)
    {
        RewardCard card = transactions.get(position);
        // Types 6 and 7 use the reward text as the title; every other type uses the business name.
        if (card.typeId != 7 && card.typeId != 6)
        {
            ((TransactionViewHolder) holder).binding.titleTV.setText(card.businessName);
        } else
        {
            ((TransactionViewHolder) holder).binding.titleTV.setText(card.reward);
        }
        TransactionViewHolder viewHolder = ((TransactionViewHolder) holder);

        // createdOn must match "yyyy-MM-dd HH:mm:ss"; it is shown as a two-digit day, short month
        // name, year and 12-hour time with AM/PM.
        viewHolder.binding.dateTV.setText(activity.convertDateFormat(card.createdOn,
                "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy hh:mm a"));

        // Status by transaction type: 4 is 'Redeemed', 13 is 'Issued', all others are 'Received'.
        switch (card.typeId)
        {
            case 1:
                bindStatus(viewHolder, R.color.Green, R.string.received);
                break;
            // Redeemed is the only status with a non-green (Peru) background.
            case 4:
                bindStatus(viewHolder, R.color.Peru, R.string.redeemed);
                break;
            case 13:
                bindStatus(viewHolder, R.color.Green, R.string.issued);
                break;
            default:
                bindStatus(viewHolder, R.color.Green, R.string.received);
                break;
        }

        // The tag is the holder, not the position, so the handler gets the row's current position
        // at tap time.
        viewHolder.binding.transactionCV.setTag(holder);
        viewHolder.binding.transactionCV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TransactionViewHolder viewHolder = (TransactionViewHolder) v.getTag();

                // A transaction whose cardId is null does nothing when tapped.
                if (transactions.get(viewHolder.getAdapterPosition()).cardId != null)
                {
                    Bundle args = new Bundle();
                    // cardId is unboxed to an int and passed to CardDetailFragment under the key
                    // "id".
                    args.putInt("id", transactions.get(viewHolder.getAdapterPosition()).cardId);
                    activity.replaceFragmentWithArgs(new CardDetailFragment(), args);

                }
            }
        });

        // This fires on every bind of the last position, including rebinds after scrolling.
        if (position == (transactions.size() - 1))
        {
            notifyEndReached();
        }
    }

    /**
     * ContextCompat.getDrawable on a colour resource yields a ColorDrawable, which gives the
     * status badge a solid fill.
     */
    private void bindStatus(TransactionViewHolder holder, int colorId, int textId)
    {
        holder.binding.statusTV.setBackground(ContextCompat.getDrawable(activity, colorId));
        holder.binding.statusTV.setText(activity.getString(textId));
    }

    @Override
    public int getItemCount()
    {
        return transactions.size();
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        CardBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_transcation,
                parent, false);
        TransactionViewHolder viewHolder = new TransactionViewHolder(binding);
        return viewHolder;
    }

    public class TransactionViewHolder extends RowHolder
    {
        private CardBaseBinding binding;

        public TransactionViewHolder(CardBaseBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
