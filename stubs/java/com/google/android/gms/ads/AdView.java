// Stand-in for the Mobile Ads SDK's banner AdView (not served): a plain banner-high view showing a solid
// placeholder with the word "Ad"; loadAd records the request instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarovex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdView extends FrameLayout {

    private static final int BANNER_HEIGHT_DP = 50;

    private final TextView label;
    private final List<AdRequest> requests = new ArrayList<>();
    private String adUnitId;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
            adUnitId = a.getString(R.styleable.AdsAttrs_adUnitId);
            a.recycle();
        }
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        setMinimumHeight(Math.round(BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density));
        label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.rgb(0x42, 0x42, 0x42));
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Records the request; the placeholder shows once an ad has been asked for. */
    public void loadAd(AdRequest request) {
        requests.add(request);
        label.setVisibility(VISIBLE);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    // For tests: the requests loadAd was given, oldest first.
    public List<AdRequest> getRequests() {
        return Collections.unmodifiableList(requests);
    }
}
