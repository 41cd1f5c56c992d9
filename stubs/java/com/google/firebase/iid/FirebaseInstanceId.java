// Stand-in for Firebase InstanceId (not served): a random push token (an instance id and a secret), made
// once and kept for the life of the app process; getInstanceId() answers with an already completed Task.
package com.google.firebase.iid;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String token;

    private FirebaseInstanceId() {
        token = randomString(8) + ":" + randomString(48);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        // No FirebaseApp is needed, unlike the real getInstance, which throws
        // IllegalStateException when the default FirebaseApp is not initialized.
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String token = this.token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private static String randomString(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
