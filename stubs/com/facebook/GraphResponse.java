// Stand-in for the Facebook SDK's GraphResponse: the answer to a GraphRequest.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject mJsonObject;
    private final String mError;

    GraphResponse(JSONObject jsonObject, String error) {
        mJsonObject = jsonObject;
        mError = error;
    }

    /** getJSONObject(): null when the request failed. */
    public final JSONObject b() {
        return mJsonObject;
    }

    /**
     * Returns a message string here; the SDK returns a FacebookRequestError.
     */
    public final String getError() {
        return mError;
    }
}
