// Stand-in for play-services-base's GoogleApiAvailability (not served): Play services answer SUCCESS;
// error codes and their resolution intents come from the served basement's GoogleApiAvailabilityLight.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * A dialog naming the error; when the error has a resolution, its button starts it with
     * requestCode. Null for SUCCESS, as there is nothing to show.
     */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) return null;
        // The message is fixed English text around the error's name, where Play services shows a
        // localized explanation.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Google Play services: " + getErrorString(errorCode));
        final Intent resolution = isUserResolvableError(errorCode)
                ? getErrorResolutionIntent(activity, errorCode, "d") : null;
        if (resolution != null) {
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> activity.startActivityForResult(resolution, requestCode));
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        return builder.create();
    }
}
