/*
 * Shows a list of Item rows, each inflated from adapter_about_us_detail through
 * AbstractTwoTextBinding. onCreateViewHolder wraps each inflated binding in an AboutUsViewHolder,
 * and onBindViewHolder fills that holder from the item at the same position. The mode given at
 * construction decides for every row whether the title is shown, while the description is always
 * rendered from HTML.
 */
package app.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.model.item.Item;
import app.ui.binding.AbstractTwoTextBinding;

import java.util.ArrayList;

public class AboutUsAdapter extends EventAdapter
{
    /**
     * The caller's list; getItemCount and onBindViewHolder both read it directly, so its size sets
     * the row count.
     */
    private ArrayList<Item> items;

    public AboutUsAdapter(ArrayList<Item> items, int mode)
    {
        this.items = items;
        this.mode = mode;
    }

    /**
     * Only the value 3 shows titles; any other value hides the title view in every row.
     */
    private int mode;

    class AboutUsViewHolder extends RowHolder
    {

        AbstractTwoTextBinding binding;

        public AboutUsViewHolder(AbstractTwoTextBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position)
    {
        Item item = items.get(position);

        // The mode is set only by the constructor, so all rows of one adapter share the same title
        // state.
        if (mode == 3)
        {
            ((AboutUsViewHolder) holder).binding.titleTV.setText(item.title);
        } else
        {
            ((AboutUsViewHolder) holder).binding.titleTV.setVisibility(View.GONE);
        }
        ((AboutUsViewHolder) holder).binding.descriptionTV.setText(Html.fromHtml(item.description));
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @NonNull
    @Override
    public AboutUsAdapter.AboutUsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        AbstractTwoTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_about_us_detail, parent, false);
        AboutUsViewHolder viewHolder = new AboutUsViewHolder(binding);
        return viewHolder;
    }
}
