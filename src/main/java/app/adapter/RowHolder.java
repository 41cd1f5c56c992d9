package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared holder type, so every EventAdapter subclass uses one generic parameter.
 */
public class RowHolder extends RecyclerView.ViewHolder {

    /**
     * Instantiates a new row holder.
     *
     * @param itemView the item view
     */
    public RowHolder(View itemView) {
        super(itemView);
    }

}
