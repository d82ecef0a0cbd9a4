// Stand-in for the Facebook SDK's AppEventsLogger: events are written to the log and kept in
// memory (getLoggedEvents), never sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static final int MAX_EVENTS = 500;
    private static final List<String> sEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    /**
     * newLogger and activateApp ignore their context, and all loggers share one list. The SDK
     * reads the app ID from that context.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        record("fb_mobile_activate_app", null, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        record(eventName, null, parameters);
    }

    /** valueToSum is logged with the event. */
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName, valueToSum, parameters);
    }

    /** Events logged so far, oldest first, as "name [value] {key=value, ...}". */
    public static synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(sEvents));
    }

    private static synchronized void record(String eventName, Double value, Bundle parameters) {
        StringBuilder event = new StringBuilder(String.valueOf(eventName));
        if (value != null) {
            event.append(' ').append(value);
        }
        if (parameters != null) {
            event.append(" {");
            String separator = "";
            for (String key : new TreeSet<>(parameters.keySet())) {
                event.append(separator).append(key).append('=').append(parameters.get(key));
                separator = ", ";
            }
            event.append('}');
        }
        if (sEvents.size() >= MAX_EVENTS) {
            sEvents.remove(0);
        }
        sEvents.add(event.toString());
        Log.d(TAG, event.toString());
    }
}
