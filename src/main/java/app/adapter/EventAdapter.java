/*
 * Base for this package's RecyclerView adapters, holding at most one event listener and one
 * end-reached listener; a setter replaces the previous one. Subclasses call dispatchEvent to pass
 * arbitrary arguments on, and notifyEndReached when their last row is bound. With no listener set,
 * either call does nothing.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EventAdapter extends RecyclerView.Adapter<RowHolder> {
    private OnEventListener eventListener;
    private OnEndReachedListener endReachedListener;

    public void dispatchEvent(Object... args) {
        if (eventListener != null) {
            eventListener.onEvent(args);
        }
    }

    public void notifyEndReached() {
        if (endReachedListener != null) {
            endReachedListener.onEndReached(this);
        }
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setEndReachedListener(OnEndReachedListener endReachedListener) {
        this.endReachedListener = endReachedListener;
    }

    /**
     * The default does nothing; each concrete adapter binds its own holder type.
     */
    @Override
    public void onBindViewHolder(RowHolder holder, int position) {

    }

    public interface OnEventListener {
        void onEvent(Object... args);
    }

    public interface OnEndReachedListener {
        void onEndReached(EventAdapter adapter);
    }
}
