/*
 * Adapts SectionItem entries for a Spinner, showing each item's title both in the closed spinner,
 * from spinner_item, and in the open list, from drop_spinner_item. Each view method reuses the
 * view it is handed when that is not null and otherwise inflates one through the activity's
 * inflater. A null item gets empty text. Because both methods are overridden, the resource id
 * given to the constructor does not choose the layouts used here.
 */
package app.adapter.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.model.section.SectionItem;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SectionItem> {
    private BaseActivity activity;

    private void bindView(int inPos, View view) {
        ((TextView) view.findViewById(R.id.titleTV)).setText(getItem(inPos) != null ? getItem(inPos).title : "");
    }

    private void bindDropDownView(int inPos, View view) {
        ((TextView) view.findViewById(R.id.titleTV)).setText(getItem(inPos) != null ? getItem(inPos).title : "");
    }

    private View inflateDropDownView(ViewGroup parent) {
        return activity.getLayoutInflater().inflate(R.layout.drop_spinner_item, parent, false);
    }

    private View inflateView(ViewGroup parent) {
        return activity.getLayoutInflater().inflate(R.layout.spinner_item, parent, false);
    }

    public SpinnerAdapter(BaseActivity activity, int resource, ArrayList<SectionItem> objects) {
        super(activity, resource, objects);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Delegates unchanged to ArrayAdapter, which counts the list given to the constructor.
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View inView, ViewGroup parent) {
        if (inView == null) {
            inView = inflateDropDownView(parent);
        }
        bindDropDownView(position, inView);
        return inView;
    }

    @Override
    public View getView(int position, View inView, ViewGroup parent) {
        if (inView == null) {
            inView = inflateView(parent);
        }
        bindView(position, inView);
        return inView;
    }

}
