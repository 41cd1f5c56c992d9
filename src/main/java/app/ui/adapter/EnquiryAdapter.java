/*
 * Supplies the enquiry spinner's rows from the R.array.enquiry string resource rather than from
 * SectionItem objects held by the ArrayAdapter base. getCount, getView and getDropDownView all
 * index that one array, so the array alone decides what is displayed. The collapsed view and the
 * open dropdown use different layouts, and only the collapsed view recolours position 0.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.model.section.SectionItem;

/**
 * Adapter for Enquiry dropdown.
 */
public class EnquiryAdapter extends ArrayAdapter<SectionItem>
{

    private BaseActivity activity;
    /**
     * Loaded once in the constructor; its length is the spinner's item count.
     */
    public String enquiryOptions[];

    public EnquiryAdapter(BaseActivity activity, int layoutId)
    {
        super(activity, layoutId);
        this.activity = activity;
        this.enquiryOptions = activity.getResources().getStringArray(R.array.enquiry);
    }

    private void bindTitle(int position, View layout)
    {
        TextView textView = ((TextView) layout.findViewById(R.id.titleTV));
        textView.setText(enquiryOptions[position]);
        // Only the first entry is recoloured LightGrey; bindDropDownTitle sets text only and
        // changes no colour.
        if (position == 0)
        {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.LightGrey));
        }
    }

    private void bindDropDownTitle(int position, View layout)
    {
        ((TextView) layout.findViewById(R.id.titleTV)).setText(enquiryOptions[position]);
    }

    private View createDropDownView(ViewGroup parent)
    {
        return activity.getLayoutInflater().inflate(R.layout.drop_spinner_item, parent, false);
    }

    private View createView(ViewGroup parent)
    {
        return activity.getLayoutInflater().inflate(R.layout.spinner_item, parent, false);
    }

    @Override
    public int getCount()
    {
        return enquiryOptions.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused when given; only a null convertView inflates drop_spinner_item.
        if (convertView == null)
        {
            convertView = createDropDownView(parent);
        }
        bindDropDownTitle(position, convertView);
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Same reuse rule as the dropdown, but a null convertView inflates spinner_item.
        if (convertView == null)
        {
            convertView = createView(parent);
        }
        bindTitle(position, convertView);
        return convertView;
    }
}
