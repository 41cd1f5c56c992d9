// Stand-in for Firebase InstanceId's result (not served): the instance id and its push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
