// Stand-in for the Mixpanel SDK's MixpanelAPI: identities, people properties and tracked events
// are kept in memory (getTrackedEvents) and in the log; nothing is sent to Mixpanel.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
    private static final String TAG = "MixpanelAPI";
    private static final int MAX_EVENTS = 500;
    private static final Map<String, MixpanelAPI> sInstances = new HashMap<>();

    private final String mToken;
    private final List<String> mEvents = new ArrayList<>();
    private final People mPeople = new People();
    private String mDistinctId = UUID.randomUUID().toString();

    private MixpanelAPI(String token) {
        mToken = token;
    }

    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (sInstances) {
            // A null token still gets an instance here, whereas the Mixpanel SDK returns null for
            // it.
            MixpanelAPI instance = sInstances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(token);
                sInstances.put(token, instance);
            }
            return instance;
        }
    }

    public synchronized String getDistinctId() {
        return mDistinctId;
    }

    public synchronized void identify(String distinctId) {
        mDistinctId = distinctId;
    }

    public People getPeople() {
        return mPeople;
    }

    public void track(String eventName, JSONObject properties) {
        // Only the given properties are kept, whereas Mixpanel also adds its own, such as the
        // distinct id and time.
        String event = eventName + " " + (properties == null ? "{}" : properties.toString());
        synchronized (mEvents) {
            if (mEvents.size() >= MAX_EVENTS) {
                mEvents.remove(0);
            }
            mEvents.add(event);
        }
        Log.d(TAG, "track " + event);
    }

    /** Events tracked so far, oldest first, as "name {json properties}". */
    public List<String> getTrackedEvents() {
        synchronized (mEvents) {
            return Collections.unmodifiableList(new ArrayList<>(mEvents));
        }
    }

    public static class People {
        private final Map<String, Object> mProperties = new HashMap<>();
        private String mDistinctId;

        People() {
        }

        public synchronized void identify(String distinctId) {
            mDistinctId = distinctId;
        }

        public synchronized String getDistinctId() {
            return mDistinctId;
        }

        public synchronized void set(String propertyName, Object value) {
            mProperties.put(propertyName, value);
        }

        public synchronized Map<String, Object> getProperties() {
            return new HashMap<>(mProperties);
        }
    }
}
