/*
 * Wraps the Facebook SDK login in a short-lived activity. onCreate initialises the SDK, makes a
 * callback manager, registers the login callback on it and starts a read-permission login. The
 * SDK's login screen answers through onActivityResult, which is forwarded to the callback manager,
 * and that in turn calls the registered callback. On success an asynchronous Graph "me" request
 * runs, and its reply goes to SocialLoginManager before the activity finishes.
 */
package com.quarovex.common.socialLogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Signs in with Facebook, reads the user's "me" object and hands it to SocialLoginManager. Closes
 * itself when done, cancelled or failed.
 */
public class FacebookLogin extends AppCompatActivity {

    /**
     * Carries the login screen's activity result to the registered callback; it is created in
     * onCreate, before any result can arrive.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                requestProfile(loginResult);
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                finish();
            }
        });
        // Only the first creation starts the login, so a recreated activity waits for the result
        // of the login already running.
        if (savedInstanceState == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    private void requestProfile(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Runs for failed requests too, so SocialLoginManager gets whatever object
                        // and response came back and must handle an incomplete reply.
                        SocialLoginManager.getInstance().notifyFacebookResult(object, response);
                        finish();
                    }
                });
        Bundle parameters = new Bundle();
        // Asks for the large picture variant along with the name and email fields.
        parameters.putString("fields", "id,first_name,last_name,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the FacebookCallback is never called and the activity would not
        // finish.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
