// Stand-in for play-services-auth's GoogleSignInStatusCodes (not served): the sign-in's own codes.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {

    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
