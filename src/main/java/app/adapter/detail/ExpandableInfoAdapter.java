/*
 * Shows a stamp card's details as an expandable list in which each group has exactly one child.
 * Group 0 is how a stamp is earned, 1 is expiry, 2 is business name and address, 3 is opening
 * hours, 4 is web and social links and 5 is terms and conditions. Headers take their text from the
 * groups labels. getGroupView hides a header whose child would be empty, and getChildView fills
 * that child from the card. Both choose what to do by group position alone, so the groups list
 * must be in this order; positions above 5 get neither text nor visibility changes.
 */
package app.adapter.detail;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class ExpandableInfoAdapter extends BaseExpandableListAdapter {
    private BaseActivity activity;
    private StampCard card;
    private ArrayList<Label> groups;
    /**
     * Read from the notification string array. getChild only ever returns its first entry, since
     * each group's single child is at position 0.
     */
    private String[] titles;


    public ExpandableInfoAdapter(BaseActivity activity, ArrayList<Label> groups, StampCard card) {
        this.activity = activity;
        this.groups = groups;
        this.card = card;

        // titles is loaded once here and plays no part in the group headers, which come from
        // groups.
        titles = activity.getResources().getStringArray(R.array.notification);

    }

    /**
     * Group 1 is the only case that sets text without touching visibility; the others hide the
     * view when their source is empty.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void bindChildText(int groupPosition, TextView textView) {
        if (groupPosition != 0) {
            if (groupPosition != 1) {
                if (groupPosition != 2) {
                    if (groupPosition != 3) {
                        if (groupPosition == 4) {
                            // The four links are joined with two line breaks between each and
                            // turned into clickable spans. When every link is empty only breaks
                            // remain, the trimmed text is empty and the view is hidden.
                            Spanned spanned = Html.fromHtml(card.websiteLink + "<br></br>" + "<br></br>" + card.facebookLink + "<br></br>" + "<br></br>" + card.twitterLink + "<br></br>" + "<br></br>" + card.instagramLink);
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
                        textView.setText(activity.defaultIfEmpty(card.openingHours, activity.getString(R.string.not_set)));
                        String openingHours = card.openingHours;
                        if (openingHours == null || !openingHours.isEmpty()) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    }
                } else if (card.businessName.isEmpty() && card.addressToDisplay.isEmpty()) {
                    // businessName and addressToDisplay must be non-null. The view is hidden only
                    // when both are empty; otherwise they are shown on two lines, even if one of
                    // them is empty.
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(card.businessName + "\n" + card.addressToDisplay);
                }
            } else if (!card.expiryFixedDate.isEmpty() && !card.expiryFixedDate.equals("0000-00-00 00:00:00")) {
                // Reached only when the expiry is neither empty nor the sentinel timestamp
                // compared above; the value is parsed as yyyy-MM-dd HH:mm:ss and shown as day,
                // short month name and year.
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(card.expiryFixedDate);
                } catch (ParseException unused) {
                }

                textView.setText(activity.formatDate(date, "dd-MMM-yyyy"));

            } else {
                textView.setText(this.activity.getString(R.string.no_expiry));
            }
        } else if (card.howOneStampEarn.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(card.howOneStampEarn);
        }
    }

    /**
     * Shows or hides a group header to match whether its child has content. Group 1 (expiry) is
     * always shown, since its child always has text.
     */
    private void bindChildVisibility(LinearLayout linearLayout, int groupPosition, TextView textView) {
        // Each branch sets both the header layout and its text view, so a recycled header view
        // takes the right state for its new group.
        if (groupPosition != 0) {
            if (groupPosition != 2) {
                if (groupPosition != 3) {
                    if (groupPosition != 4) {
                        // Group 1 is tested inside this branch because, once 0, 2, 3 and 4 are
                        // ruled out, it is the only position left below 6. Positions above 5 leave
                        // visibility unchanged.
                        if (groupPosition == 5) {
                            if (card.tnc.isEmpty()) {
                                linearLayout.setVisibility(View.GONE);
                                textView.setVisibility(View.GONE);
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.VISIBLE);
                            }
                        } else if (groupPosition == 1) {
                            linearLayout.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.VISIBLE);
                        }
                    } else if (card.websiteLink.isEmpty() && card.facebookLink.isEmpty() && card.twitterLink.isEmpty() && card.instagramLink.isEmpty()) {
                        // The links header hides only when all four link fields are empty,
                        // mirroring the text check in bindChildText.
                        linearLayout.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    String openingHours = card.openingHours;
                    if (openingHours == null || !openingHours.isEmpty()) {
                        linearLayout.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }
                }
            } else if (card.businessName.isEmpty() && card.addressToDisplay.isEmpty()) {
                linearLayout.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (card.howOneStampEarn.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.titles[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView;
        // Child views are inflated anew on every call and convertView is ignored. Group 5 uses a
        // separate layout holding a terms text and a link.
        if (groupPosition == 5) {
            childView = LayoutInflater.from(this.activity).inflate(R.layout.info_child_terms, null);
        } else {
            childView = LayoutInflater.from(this.activity).inflate(R.layout.info_child, null);
        }
        if (groupPosition != 5) {
            bindChildText(groupPosition, childView.findViewById(R.id.titleTV));
        } else {
            TextView linkView = childView.findViewById(R.id.linkTV);
            TextView termsView = childView.findViewById(R.id.titleLinkTV);
            // Empty terms hide both views. Otherwise the terms are shown, and tncLink, when
            // present, becomes an HTML anchor that shows the link itself and is made clickable by
            // LinkMovementMethod.
            if (card.tnc.isEmpty()) {
                termsView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
            } else {
                linkView.setVisibility(View.VISIBLE);
                termsView.setVisibility(View.VISIBLE);
                termsView.setText(card.tnc);

                if (!card.tncLink.isEmpty())
                    linkView.setText(Html.fromHtml("<a href=" + card.tncLink + ">" + card.tncLink + "</a>"));
                else
                    linkView.setVisibility(View.GONE);
                linkView.setMovementMethod(LinkMovementMethod.getInstance());
                linkView.setLinkTextColor(Color.BLUE);
                linkView.setLinksClickable(true);
            }
        }
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, holding that group's detail content.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group headers reuse convertView when one is given.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.setting_group, null);
        }
        TextView textView = convertView.findViewById(R.id.scannerSettingTV);
        LinearLayout linearLayout = convertView.findViewById(R.id.rootLL);
        textView.setText(this.groups.get(groupPosition).text);
        // The trailing icon switches between the dropdown and next images to follow the expanded
        // state.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.mipmap.ic_dropdown : R.mipmap.ic_blue_next, 0);
        // Header visibility is worked out again on every call, so a hidden header stays hidden
        // until its group's content is non-empty.
        bindChildVisibility(linearLayout, groupPosition, textView);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are their positions, so ids stay stable only while the groups list
        // keeps its order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both group callbacks just call the base implementation.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
