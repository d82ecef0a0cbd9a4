// Stand-in for Firebase Analytics' FirebaseAnalytics: events are written to the log and kept in
// memory (getLoggedEvents), never uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final int MAX_EVENTS = 500;
    private static FirebaseAnalytics sInstance;
    private final List<String> mEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        // Any name is stored as given, including null, whereas Firebase Analytics drops events
        // whose names break its naming rules.
        StringBuilder event = new StringBuilder(String.valueOf(name));
        if (params != null) {
            event.append(" {");
            String separator = "";
            for (String key : new TreeSet<>(params.keySet())) {
                event.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
            event.append('}');
        }
        synchronized (mEvents) {
            if (mEvents.size() >= MAX_EVENTS) {
                mEvents.remove(0);
            }
            mEvents.add(event.toString());
        }
        Log.d(TAG, event.toString());
    }

    /** Events logged so far, oldest first, as "name {key=value, ...}". */
    public List<String> getLoggedEvents() {
        synchronized (mEvents) {
            return Collections.unmodifiableList(new ArrayList<>(mEvents));
        }
    }
}
