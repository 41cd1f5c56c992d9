// Stand-in for Firebase InstanceId's result (not served): the instance's push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    /**
     * Only the token here; the real result also has getId().
     */
    String getToken();
}
