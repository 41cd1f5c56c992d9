// Stand-in for the Google Mobile Ads SDK entry point (not served): initialize only records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }

    // For tests: the app id given to the last initialize call.
    public static String getApplicationId() {
        return appId;
    }
}
