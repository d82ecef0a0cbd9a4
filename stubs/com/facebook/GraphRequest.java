// Stand-in for the Facebook SDK's GraphRequest: a /me request answered on this machine from the
// current AccessToken's user (set by the sign-in stand-in); without a token it answers an error.
// No request ever leaves the machine.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    /** TAG */
    public static final String n = "GraphRequest";

    private final AccessToken mAccessToken;
    private final g mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, g callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    /** newMeRequest(AccessToken, GraphJSONObjectCallback) */
    public static GraphRequest a(AccessToken accessToken, g callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** setParameters(Bundle) */
    public final void a(Bundle parameters) {
        mParameters = parameters == null ? new Bundle() : parameters;
    }

    /** executeAsync(): the answer arrives on the main thread. */
    public final void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                if (mCallback != null) {
                    mCallback.onCompleted(response.b(), response);
                }
            }
        });
    }

    private GraphResponse execute() {
        if (mAccessToken == null) {
            return new GraphResponse(null, "An active access token must be used to query information about the current user.");
        }
        JSONObject user = mAccessToken.mGraphUser;
        String fields = mParameters.getString("fields");
        if (TextUtils.isEmpty(fields)) {
            // With no fields parameter, this stub returns the whole stored user, email included.
            // The Graph API's /me returns only its default id and name.
            return new GraphResponse(user, null);
        }
        JSONObject answer = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String key = field.trim();
                if (user.has(key)) {
                    answer.put(key, user.get(key));
                }
            }
            if (!answer.has("id")) {
                answer.put("id", mAccessToken.getUserId());
            }
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
        return new GraphResponse(answer, null);
    }

    /** GraphJSONObjectCallback */
    public interface g {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
