// Stand-in for play-services-auth's GoogleSignInAccount (not served): the signed-in user's id, email,
// name and photo.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {

    // Extras of the chooser's result intent.
    static final String EXTRA_ID = "googleSignInAccount.id";
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_NAME = "googleSignInAccount.displayName";
    static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";

    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** The account a result intent carries, or null when it carries none. */
    static GoogleSignInAccount fromResult(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) return null;
        String photo = data.getStringExtra(EXTRA_PHOTO);
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_NAME), photo != null ? Uri.parse(photo) : null);
    }

    /** Puts this account into a result intent; the email only when the options asked for it. */
    Intent toResult(boolean withEmail) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ID, id);
        data.putExtra(EXTRA_NAME, displayName);
        if (withEmail) data.putExtra(EXTRA_EMAIL, email);
        if (photoUrl != null) data.putExtra(EXTRA_PHOTO, photoUrl.toString());
        return data;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
