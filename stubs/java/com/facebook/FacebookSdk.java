// Stand-in for the Facebook SDK's FacebookSdk (not served): there is nothing to set up, as the
// stand-in login (LoginManager) needs no app id.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
