/*
 * Lists the user's saved loyalty cards by business name, each row carrying a delete label. A tap
 * on that label is passed on through dispatchEvent as "delete_saved_card" together with the row's
 * adapter position; this adapter does not remove the card from its own list. Binding the last row
 * also calls notifyEndReached.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.card.model.LoyaltyCard;
import app.ui.binding.DeleteItemBaseBinding;

import java.util.ArrayList;

/**
 * Adapter class for showing saved cards of user.
 */
public class SavedCardAdapter extends EventAdapter
{

    /**
     * The caller's list; its size is the row count, and titles are read from it by position.
     */
    private ArrayList<LoyaltyCard> savedCards;
    private BaseActivity activity;

    public SavedCardAdapter(BaseActivity activity, ArrayList<LoyaltyCard> cards)
    {
        this.activity = activity;
        this.savedCards = cards;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        SavedCardViewHolder viewHolder = (SavedCardViewHolder) holder;
        viewHolder.binding.titleLabel.setText(savedCards.get(position).businessName);

        // With 10 cards this fires when position 9 binds, and again on every later rebind of that
        // row, such as when scrolling back to it.
        if (position == (savedCards.size() - 1))
        {
            notifyEndReached();
        }
    }

    @Override
    public int getItemCount()
    {
        return savedCards.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        DeleteItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.adapter_saved_card,
                parent, false);
        SavedCardViewHolder viewHolder = new SavedCardViewHolder(binding);
        return viewHolder;
    }

    public class SavedCardViewHolder extends RowHolder
    {

        private DeleteItemBaseBinding binding;

        public SavedCardViewHolder(DeleteItemBaseBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder rather than per bind, so it reads
            // getAdapterPosition at tap time to find the current row; RecyclerView returns
            // NO_POSITION (-1) when the holder is not bound to a position.
            binding.deleteLabel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dispatchEvent("delete_saved_card", getAdapterPosition());
                }
            });
        }
    }
}
