// Stand-in for the Mobile Ads SDK's banner AdView (not served): a plain banner-high solid placeholder;
// loadAd shows the word "Ad" in it instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private static final int BANNER_HEIGHT_DP = 50;

    private final TextView label;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        setMinimumHeight(Math.round(BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density));
        label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.rgb(0x42, 0x42, 0x42));
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The placeholder shows once an ad has been asked for. */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is checked, unlike the Mobile Ads SDK, whose loadAd
        // throws IllegalStateException when the ad size or ad unit id has not been set.
        label.setVisibility(VISIBLE);
    }
}
