// Stand-in for Google Analytics' (play-services-analytics) Tracker: hits are handed to the
// GoogleAnalytics stand-in, which logs and keeps them; nothing is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        mAnalytics = analytics;
    }

    public void set(String key, String value) {
        mParams.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * Merges only the values set on this tracker into the hit, while the library's tracker also
     * adds fields such as the client id.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        if (params != null) {
            hit.putAll(params);
        }
        mAnalytics.record(hit);
    }
}
