// Stand-in for the Facebook SDK's CallbackManager. There is no Facebook app or web login here, so a sign-in is reported cancelled unless
// a test has called setNextLogin / setNextLoginError first (each applies to one sign-in only).
package com.facebook;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the SDK's CallbackManager, which gets a login result through onActivityResult, this stub
 * has no such method. The outcome comes only from deliverLogin.
 */
public class CallbackManager {
    private static JSONObject sNextUser;
    private static String sNextError;

    CallbackManager() {
    }

    /**
     * Test hook: the next Facebook sign-in succeeds as this user; the Graph API stand-in then
     * answers /me with these fields.
     */
    public static synchronized void setNextLogin(String userId, String name, String email) {
        JSONObject user = new JSONObject();
        try {
            user.put("id", userId);
            user.put("name", name);
            user.put("email", email);
        } catch (JSONException ignored) {
        }
        sNextUser = user;
        sNextError = null;
    }

    /** Test hook: the next Facebook sign-in fails with this message. */
    public static synchronized void setNextLoginError(String message) {
        sNextError = message;
        sNextUser = null;
    }

    /** Finishes a sign-in started by the LoginButton stand-in and reports it to the callback. */
    public void deliverLogin(FacebookCallback<LoginResult> callback) {
        JSONObject user;
        String error;
        synchronized (CallbackManager.class) {
            user = sNextUser;
            error = sNextError;
            sNextUser = null;
            sNextError = null;
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (user != null) {
            String userId = user.optString("id");
            AccessToken token = new AccessToken("stand-in-token-" + userId, "stand-in-app", userId, user);
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile(userId, user.optString("name")));
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
