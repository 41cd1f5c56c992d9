/*
 * Drives an expandable settings list in which group 0 holds two notification switches, group 1
 * holds a kilometres/miles radio pair, and any further groups have no children. Switch states come
 * from merchantCards and rewardsAndAnnouncement, copied out of AppSettings at construction. The
 * distance unit comes from activity.prefs under "distance_unit". User changes are reported to the
 * SettingsCallback with group, child and a type code, and the radio pair also writes the chosen
 * unit back to prefs. Group views reuse convertView, while child views are inflated anew on every
 * call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.model.Label;
import app.model3.AppSettings;

import java.util.ArrayList;

/**
 * Class for adapter of settings expandable list.
 */
public class SettingsAdapter extends BaseExpandableListAdapter
{
    /**
     * Group labels; their count is getGroupCount, while the number of children per group is fixed
     * in getChildrenCount.
     */
    private ArrayList<Label> groups;
    /**
     * Labels for group 0's children, indexed by child position and loaded from
     * R.array.notification.
     */
    private String[] options;
    /**
     * These hold only the most recently bound views and are overwritten on every getGroupView or
     * getChildView call.
     */
    private TextView titleView, optionView;
    private BaseActivity activity;
    /**
     * Kept as a field so the radio group's listener can test it; it refers to the last inflated
     * distance row.
     */
    private RadioButton kilometersButton;
    private SettingsCallback settingsListener;
    /**
     * For merchantCards and rewardsAndAnnouncement, 1 means on and any other value means off.
     */
    public int merchantCards;
    public int rewardsAndAnnouncement;
    public int openUrl;
    public int vibrate;

    public int sound;

    public SettingsAdapter(BaseActivity activity, ArrayList<Label> groups, AppSettings settings, SettingsCallback settingsListener)
    {
        this.activity = activity;
        this.groups = groups;
        this.settingsListener = settingsListener;
        loadSettings(activity, settings);
    }

    private void loadSettings(Context context, AppSettings settings)
    {
        // options must be loaded before any child view is bound, because getChild and getChildView
        // index it.
        options = context.getResources().getStringArray(R.array.notification);
        settings.openUrl.intValue();
        settings.vibrate.intValue();
        settings.sound.intValue();
        // Primitive copies: the switches show these values, and later changes to the AppSettings
        // object are not seen here.
        this.merchantCards = settings.merchantCards;
        this.rewardsAndAnnouncement = settings.rewardsAndAnnouncement;
    }

    /**
     * Any stored value other than 1, including the default 0 for a missing key, checks miles; for
     * example, 2 checks miles and 1 checks kilometres.
     */
    private void setDistanceUnit(RadioButton kiloMeters, RadioButton miles)
    {
        int unit = activity.prefs.getInt("distance_unit", 0);
        if (unit == 1)
        {
            kiloMeters.setChecked(true);
            miles.setChecked(false);
        } else
        {
            miles.setChecked(true);
            kiloMeters.setChecked(false);
        }
    }

    /**
     * Sets a group-0 switch without firing a listener; getChildView attaches the real listener
     * only after this returns.
     */
    private void setSwitchState(int position, SwitchCompat switchCompat)
    {
        // Remove the listener before programmatically checking the switch
        switchCompat.setOnCheckedChangeListener(null);
        // Child 0 reflects merchantCards; every other child reflects rewardsAndAnnouncement.
        if (position == 0)
        {
            if (merchantCards == 1)
            {
                switchCompat.setChecked(true);
            } else
            {
                switchCompat.setChecked(false);
            }
        } else
        {
            if (rewardsAndAnnouncement == 1)
            {
                switchCompat.setChecked(true);
            } else
            {
                switchCompat.setChecked(false);
            }
        }
    }

    @Override
    public Object getChild(int groupPos, int childPos)
    {
        // groupPos is ignored; options holds labels for group 0's children only.
        return options[childPos];
    }

    @Override
    public long getChildId(int groupPos, int childPos)
    {
        // The id is the child position alone; the group position is not mixed in.
        return childPos;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean last, View convertView,
                             ViewGroup parent)
    {
        // Group 1 gets the select_miles layout; every other group gets list_group, and only group
        // 0 among those has children.
        if (groupPosition == 1)
        {
            // convertView is replaced on every call, so each child row is freshly inflated and
            // never reused.
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_miles, null);
        } else
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_group, null);
        }

        SwitchCompat openUrlScb;
        View view;
        if (groupPosition != 1)
        {
            optionView = (TextView) convertView.findViewById(R.id.openTV);
            openUrlScb = (SwitchCompat) convertView.findViewById(R.id.openUrlSCB);
            view = convertView.findViewById(R.id.viewV);
            // Only group 0 gets label text and a switch state set here.
            if (groupPosition == 0)
            {
                optionView.setText(options[childPosition]);
                setSwitchState(childPosition, openUrlScb);
            }
            // Child 0 of group 0 reports through a click listener and every other switch through
            // onCheckedChanged; in both cases the type is 2, whether the switch was turned on or
            // off.
            if (childPosition == 0 && groupPosition == 0)
            {
                openUrlScb.setOnClickListener(new SettingsListener(groupPosition, childPosition, openUrlScb)
                {
                    @Override
                    public void onClick(View v)
                    {
                        settingsListener.onSettingChanged(groupPosition, childPosition, 2);
                    }
                });
            } else
            {
                openUrlScb.setOnCheckedChangeListener(new SettingsListener(groupPosition, childPosition)
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        settingsListener.onSettingChanged(groupPosition, childPosition, 2);
                    }
                });
            }

            // The divider view is shown only under the last child of a group.
            if (last)
            {
                view.setVisibility(View.VISIBLE);
            } else
            {
                view.setVisibility(View.GONE);
            }
        } else
        {
            RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.milesRG);
            view = convertView.findViewById(R.id.viewV);
            kilometersButton = (RadioButton) convertView.findViewById(R.id.kilometersRB);
            RadioButton milesRadioButton = (RadioButton) convertView.findViewById(R.id.milesRB);
            setDistanceUnit(kilometersButton, milesRadioButton);
            // The listener is attached after setDistanceUnit, so the initial checking triggers
            // neither a callback nor a prefs write.
            radioGroup.setOnCheckedChangeListener(new SettingsListener(groupPosition, childPosition)
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // Kilometres reports type 1 and stores distance_unit 1; miles reports type 2
                    // and stores 2.
                    if (kilometersButton.isChecked())
                    {
                        settingsListener.onSettingChanged(groupPosition, childPosition, 1);
                        activity.prefs.putInt("distance_unit", 1);
                    } else
                    {
                        settingsListener.onSettingChanged(groupPosition, childPosition, 2);
                        activity.prefs.putInt("distance_unit", 2);
                    }
                }
            });
            if (last)
            {
                view.setVisibility(View.VISIBLE);
            } else
            {
                view.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPos)
    {
        // Group 0 has two children to match the two switches and group 1 has the single distance
        // row; groups 2 and up, however many there are, show no children.
        if (groupPos == 0)
            return 2;
        else if (groupPos == 1)
            return 1;
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPos)
    {
        return groups.get(groupPos);
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPos)
    {
        return groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent)
    {

        Label group = (Label) getGroup(groupPos);
        // Group views, unlike child views, reuse convertView when one is given.
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.setting_group, null);
        }
        titleView = (TextView) convertView.findViewById(R.id.scannerSettingTV);
        titleView.setText(group.text);
        // Groups 0 and 1 show a dropdown arrow while expanded and a next arrow while collapsed;
        // groups 2 and 3 always show the next arrow.
        if (groupPos == 0)
        {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.mipmap.ic_dropdown : R.mipmap.ic_blue_next, 0);
        } else if (groupPos == 1)
        {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.mipmap.ic_dropdown : R.mipmap.ic_blue_next, 0);
        }
        if (groupPos == 3)
        {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_blue_next, 0);
        } else if (groupPos == 2)
        {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_blue_next, 0);
        }
        return convertView;
    }

    @Override
    public void onGroupCollapsed(int groupPosition)
    {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition)
    {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    /**
     * One class implements all three listener types with empty bodies, so each use overrides only
     * the callback it is registered for; groupPosition and childPosition carry the row's location
     * into that callback. switchCompat is set only by the three-argument constructor.
     */
    class SettingsListener implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener
    {

        SwitchCompat switchCompat;
        public int groupPosition;

        public int childPosition;

        SettingsListener(int groupPosition, int childPosition)
        {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        SettingsListener(int groupPosition, int childPosition, SwitchCompat switchCompat)
        {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.switchCompat = switchCompat;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
        }

        @Override
        public void onClick(View view)
        {

        }
    }

    /**
     * type is 1 when kilometres is chosen, and 2 when miles is chosen or when any switch changes.
     */
    public interface SettingsCallback
    {
        void onSettingChanged(int groupPosition, int childPosition, int type);
    }
}
