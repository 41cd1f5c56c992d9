/*
 * Shows notifications as rows with a heading, a description, a formatted creation time and an
 * optional url that opens in a browser when tapped. Binding the last row calls notifyEndReached so
 * the owner can fetch more.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.notification.Notification;
import app.ui.binding.NewsItemBaseBinding;

import java.util.ArrayList;

/**
 * The Class NotificationAdapter.
 */
public class NotificationAdapter extends EventAdapter {

    /**
     * The activity.
     */
    private BaseActivity activity;

    /**
     * The items.
     */
    private ArrayList<Notification> items;


    public NotificationAdapter(BaseActivity activity, ArrayList<Notification> items) {
        this.items = items;
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RowHolder parent, int position) {
        Notification item = items.get(position);
        NotificationHolder holder = (NotificationHolder) parent;
        // businessName and description are read without null checks, so both must be non-null. An
        // empty businessName falls back to title, and the description value "Not Defined" falls
        // back to fromUserName.
        holder.binding.urlTV.setText(!item.businessName.isEmpty() ? item.businessName : item.title);
        holder.binding.descTV.setText(!item.description.equals("Not Defined") ? item.description : item.fromUserName);

        // createdOn is expected as yyyy-MM-dd HH:mm:ss and is shown as day, short month and time.
        // The result goes into titleTV, while the url goes into dateTV.
        String date = activity.convertDateFormat(item.createdOn, "yyyy-MM-dd HH:mm:ss", "dd MMM HH:mm");
        holder.binding.titleTV.setText(date.isEmpty()?"":date);
        holder.binding.dateTV.setText(item.url);
        // Rows are reused, so visibility is set on both branches; an empty url hides the url view.
        if(item.url.isEmpty())
            holder.binding.dateTV.setVisibility(View.GONE);
        else
            holder.binding.dateTV.setVisibility(View.VISIBLE);

        if (position == items.size() - 1) {
            notifyEndReached();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_notification_list, parent, false);
        return new NotificationHolder(binding);
    }


    class NotificationHolder extends RowHolder {
        NewsItemBaseBinding binding;

        public NotificationHolder(NewsItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.dateTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(getAdapterPosition()).url != null && !items.get(getAdapterPosition()).url.equalsIgnoreCase("")) {
                        if (items.get(getAdapterPosition()).url.startsWith("http")) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(items.get(getAdapterPosition()).url));
                            activity.startActivity(i);
                        }else{
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("http://"+items.get(getAdapterPosition()).url));
                            activity.startActivity(i);
                        }
                    }
                }
            });
        }

    }


}
