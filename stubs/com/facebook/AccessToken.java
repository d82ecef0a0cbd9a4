// Stand-in for the Facebook SDK's AccessToken: the token of the signed-in Facebook user. There is
// none (n() returns null) until the sign-in stand-in completes a login that a test asked for.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken sCurrent;

    private final String mToken;
    private final String mApplicationId;
    private final String mUserId;
    /** The user's fields as the Graph API's /me would answer them. */
    final JSONObject mGraphUser;

    public AccessToken(String accessToken, String applicationId, String userId) {
        this(accessToken, applicationId, userId, null);
    }

    AccessToken(String accessToken, String applicationId, String userId, JSONObject graphUser) {
        mToken = accessToken;
        mApplicationId = applicationId;
        mUserId = userId;
        if (graphUser == null) {
            graphUser = new JSONObject();
            try {
                graphUser.put("id", userId);
            } catch (JSONException ignored) {
            }
        }
        mGraphUser = graphUser;
    }

    /** getCurrentAccessToken() */
    public static synchronized AccessToken n() {
        return sCurrent;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        // Here the token is held only in memory. The SDK's setCurrentAccessToken also caches it in
        // shared preferences and broadcasts the change.
        sCurrent = token;
    }

    public String getToken() {
        return mToken;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public String getUserId() {
        return mUserId;
    }
}
