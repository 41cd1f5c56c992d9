package app.adapter.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;

import app.model.Label;
import app.model.stampcard.StampCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Expandable info sections for one StampCard, one child per group. The group index picks the
 * content: 0 how a stamp is earned, 1 expiry, 2 business name and address, 3 opening hours, 4
 * links, 5 terms. The text fields read here must be non-null.
 */
public class ExpandableInfoAdapter extends BaseExpandableListAdapter {
    private BaseActivity activity;
    private StampCard callback;
    private ArrayList<Label> groups;
    private String[] titles;


    public ExpandableInfoAdapter(BaseActivity activity, ArrayList<Label> groups, StampCard callback) {
        this.activity = activity;
        this.groups = groups;
        this.callback = callback;

        // Child objects come from this array by child index. With one child per group, getChild
        // only ever asks for titles[0].
        titles = activity.getResources().getStringArray(R.array.notification);

    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void bindChildText(int i, TextView textView) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            // The four links are joined with double line breaks as HTML. The view
                            // is hidden only when the resulting text is blank.
                            Spanned spanned = Html.fromHtml(callback.websiteLink + "<br></br>" + "<br></br>" + callback.facebookLink + "<br></br>" + "<br></br>" + callback.twitterLink + "<br></br>" + "<br></br>" + callback.instagramLink);
                            if (spanned.toString().trim().isEmpty()) {
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(spanned);
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                textView.setLinkTextColor(Color.BLUE);
                                textView.setLinksClickable(true);
                            }
                        }
                    } else {
                        BaseActivity activity = this.activity;
                        textView.setText(activity.defaultIfEmpty(callback.openingHours, activity.getString(R.string.not_set)));
                        String str = callback.openingHours;
                        // A null openingHours keeps the row visible with the fallback text. Only
                        // an empty string hides it.
                        if (str == null || !str.isEmpty()) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    }
                } else if (callback.businessName.isEmpty() && callback.addressToDisplay.isEmpty()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(callback.businessName + "\n" + callback.addressToDisplay);
                }
            } else if (!callback.expiryFixedDate.isEmpty() && !callback.expiryFixedDate.equals("0000-00-00 00:00:00")) {
                Date date = null;
                // If parsing fails, date stays null and is passed on to formatDate.
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(callback.expiryFixedDate);
                } catch (ParseException unused) {
                }

                BaseActivity activity2 = this.activity;
                textView.setText(activity2.formatDate(date, "dd-MMM-yyyy"));

            } else {
                textView.setText(this.activity.getString(R.string.no_expiry));
            }
        } else if (callback.howOneStampEarn.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(callback.howOneStampEarn);
        }
    }

    /**
     * Shows or hides a group header to match whether its child has content. Group 1 (expiry) is
     * always shown, since its child always has text.
     */
    private void bindChildVisibility(LinearLayout linearLayout, int i, TextView textView) {
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            if (callback.tnc.isEmpty()) {
                                linearLayout.setVisibility(View.GONE);
                                textView.setVisibility(View.GONE);
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 1) {
                            linearLayout.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.VISIBLE);
                        }
                    } else if (callback.websiteLink.isEmpty() && callback.facebookLink.isEmpty() && callback.twitterLink.isEmpty() && callback.instagramLink.isEmpty()) {
                        linearLayout.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    String str = callback.openingHours;
                    if (str == null || !str.isEmpty()) {
                        linearLayout.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }
                }
            } else if (callback.businessName.isEmpty() && callback.addressToDisplay.isEmpty()) {
                linearLayout.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (callback.howOneStampEarn.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int i, int i2) {
        return this.titles[i2];
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        // The child view is inflated anew on every call and the recycled view is ignored. Group 5
        // uses the terms layout with separate title and link views.
        View view2;
        if (i == 5) {
            view2 = LayoutInflater.from(this.activity).inflate(R.layout.info_child_terms, null);
        } else {
            view2 = LayoutInflater.from(this.activity).inflate(R.layout.info_child, null);
        }
        if (i != 5) {
            bindChildText(i, (TextView) view2.findViewById(R.id.titleTV));
        } else {
            TextView textView = (TextView) view2.findViewById(R.id.linkTV);
            TextView textView2 = (TextView) view2.findViewById(R.id.titleLinkTV);
            if (callback.tnc.isEmpty()) {
                textView2.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(callback.tnc);

                // The terms link is wrapped in an anchor. An empty link hides the link view.
                if (!callback.tncLink.isEmpty())
                    textView.setText(Html.fromHtml("<a href=" + callback.tncLink + ">" + callback.tncLink + "</a>"));
                else
                    textView.setVisibility(View.GONE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLinkTextColor(Color.BLUE);
                textView.setLinksClickable(true);
            }
        }
        return view2;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int i) {
        // Every group has exactly one child.
        return 1;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        Label label = (Label) getGroup(i);
        if (view == null) {
            // The group view is inflated only when no recycled view is given.
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.setting_group, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.scannerSettingTV);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rootLL);
        textView.setText(this.groups.get(i).text);
        TextView textView2 = textView;
        // The trailing icon shows the state: the dropdown icon when expanded, the next icon when
        // collapsed.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, z ? R.mipmap.ic_dropdown : R.mipmap.ic_blue_next, 0);
        bindChildVisibility(linearLayout, i, textView2);
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the groups list is unchanged.
        return true;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void onGroupCollapsed(int i) {
        super.onGroupCollapsed(i);
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void onGroupExpanded(int i) {
        super.onGroupExpanded(i);
    }
}
