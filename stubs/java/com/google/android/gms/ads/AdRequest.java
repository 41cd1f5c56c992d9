// Stand-in for the Mobile Ads SDK's AdRequest (not served): one banner request; it carries no options.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
