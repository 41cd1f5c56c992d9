/*
 * Shows a searchable list of countries as "name (code)" rows and hands the tapped country to
 * whichever of four fragment listeners the chosen constructor set. createFilter returns a Filter
 * whose background step matches the query against originalItems and whose publish step swaps the
 * shown items list and refreshes the view. Row taps look a country up in items using the position
 * saved at bind time. Binding the last shown row calls notifyEndReached.
 */
package app.ui.filter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarovex.R;

import app.adapter.EventAdapter;
import app.adapter.RowHolder;
import app.auth.social.CustomerInfoFragment;
import app.auth.social.SocialInfoFragment;
import app.card.ui.DealsFragment;
import app.model.country.Country;
import app.ui.binding.AbstractCountryBinding;
import app.ui.more.ProfileFragment;

import java.util.ArrayList;

/**
 * Custom Spinner Adapter.
 */
public class FilterAdapter extends EventAdapter
{

    /**
     * items is the list currently shown and is swapped by the filter; originalItems is the caller's
     * list, later pages included, and is the only list that filtering searches.
     */
    private ArrayList<Country> items, originalItems;
    /**
     * Each constructor sets only its own listeners; the click handler tries customerInfo,
     * socialInfo, profile and deals in that order and uses the first one that isn't null.
     */
    private CustomerInfoFragment customerInfoListener;
    private SocialInfoFragment socialInfoListener;
    private ProfileFragment profileListener;
    private DealsFragment dealsListener;

    /**
     * Only this constructor sets the two auth listeners; if both are non-null,
     * customerInfoListener wins.
     */
    public FilterAdapter(ArrayList<Country> items, CustomerInfoFragment customerInfoListener, SocialInfoFragment socialInfoListener)
    {
        this.items = items;
        // The caller's own list, so pages it appends later are searched too; filtering reassigns
        // items only.
        this.originalItems = items;
        this.customerInfoListener = customerInfoListener;
        this.socialInfoListener = socialInfoListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RowHolder holder, int position)
    {
        Country country = items.get(position);
        SpinnerViewHolder viewHolder = (SpinnerViewHolder) holder;
        // With countryName "Chile" and countryCode "CL" the row reads "Chile (CL)".
        viewHolder.binding.countryNameText.setText(country.countryName + " (" + country.countryCode + ")");
        viewHolder.binding.countryNameText.setTag(position);
        viewHolder.binding.countryNameText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position was saved at bind time and indexes items, the currently shown list.
                int position = (Integer) v.getTag();
                if (customerInfoListener != null)
                {
                    customerInfoListener.selectCountry(items.get(position));
                } else if (socialInfoListener != null)
                {
                    socialInfoListener.onCountrySelected(items.get(position));
                } else if (profileListener != null)
                {
                    profileListener.onCountrySelected(items.get(position));
                } else
                {
                    // Reached when the first three listeners are null, as happens with the
                    // DealsFragment constructor.
                    dealsListener.onCountrySelected(items.get(position));
                }
            }
        });


        // After filtering, this is the last row of the match list; for example, with 3 matches it
        // fires when position 2 binds.
        if (position == (items.size() - 1))
        {
            notifyEndReached();
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public Filter createFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                FilterResults filterResults = new FilterResults();
                ArrayList<Country> tempList = new ArrayList<Country>();
                // A null, empty or all-space query shows the whole originalItems list.
                if (charSequence != null && charSequence.toString().trim().length() != 0)
                {
                    // The trim is used only for the emptiness check, so the query keeps any
                    // surrounding spaces; "CHI" becomes "chi" and matches "Chile" and "China".
                    String query = charSequence.toString().toLowerCase();
                    for (Country country : originalItems)
                    {
                        // Only the name is searched, not the code; lowercasing both sides makes
                        // the match ignore case.
                        String countryName = country.countryName.toLowerCase();
                        if (countryName.contains(query))
                        {
                            tempList.add(country);
                        }
                    }
                    filterResults.values = tempList;
                } else
                {
                    // The original list itself rather than a copy, so items becomes the caller's
                    // list again and later appends show up in it.
                    filterResults.values = originalItems;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults)
            {
                try
                {
                    if (filterResults.values != null)
                    {
                        // The unchecked cast holds because performFiltering stores only
                        // ArrayList<Country> values; Filter calls publishResults on the UI thread,
                        // where notifyDataSetChanged must run.
                        items = (ArrayList<Country>) filterResults.values;
                        notifyDataSetChanged();
                    } else
                    {
                        items = new ArrayList<>(originalItems);
                        notifyDataSetChanged();
                    }
                } catch (Exception e)
                {
                }
            }
        };
    }

    @NonNull
    @Override
    public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        AbstractCountryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.spinner_adapter, parent, false);
        SpinnerViewHolder viewHolder = new SpinnerViewHolder(binding);
        return viewHolder;
    }

    /**
     * This constructor wires only profileListener; the other listeners stay null.
     */
    public FilterAdapter(ArrayList<Country> items, ProfileFragment profileListener)
    {
        this.items = items;
        this.originalItems = items;
        this.profileListener = profileListener;
    }

    /**
     * This constructor wires only dealsListener; the other listeners stay null.
     */
    public FilterAdapter(ArrayList<Country> items, DealsFragment dealsListener)
    {
        this.items = items;
        this.originalItems = items;
        this.dealsListener = dealsListener;
    }

    public class SpinnerViewHolder extends RowHolder
    {
        public AbstractCountryBinding binding;

        public SpinnerViewHolder(AbstractCountryBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
