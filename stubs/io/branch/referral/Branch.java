// Stand-in for the Branch SDK's Branch: keeps the identity, request metadata and logged events in
// memory (getLoggedEvents) and in the log; nothing is sent to Branch.
package io.branch.referral;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.branch.referral.util.BranchEvent;

public class Branch {
    private static final String TAG = "BranchSDK";
    private static final int MAX_EVENTS = 500;
    private static Branch sInstance;
    private static boolean sLogging;

    private final Map<String, String> mRequestMetadata = new HashMap<>();
    private final List<BranchEvent> mEvents = new ArrayList<>();
    private String mIdentity;

    private Branch() {
    }

    public static void enableLogging() {
        sLogging = true;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Branch();
        }
        return sInstance;
    }

    /** Null until getAutoInstance has run, as in the real SDK. */
    public static synchronized Branch getInstance() {
        if (sInstance == null) {
            Log.w(TAG, "Branch instance is not created yet. Make sure you call getAutoInstance(Context).");
        }
        return sInstance;
    }

    public void setIdentity(String userIdentity) {
        // The identity is only stored, whereas the Branch SDK also sends it to its server.
        mIdentity = userIdentity;
        log("setIdentity " + userIdentity);
    }

    public String getIdentity() {
        return mIdentity;
    }

    public void setRequestMetadata(String key, String value) {
        synchronized (mRequestMetadata) {
            mRequestMetadata.put(key, value);
        }
    }

    public Map<String, String> getRequestMetadata() {
        synchronized (mRequestMetadata) {
            return new HashMap<>(mRequestMetadata);
        }
    }

    /** Called by BranchEvent.logEvent. */
    public void record(BranchEvent event) {
        synchronized (mEvents) {
            if (mEvents.size() >= MAX_EVENTS) {
                mEvents.remove(0);
            }
            mEvents.add(event);
        }
        log("logEvent " + event);
    }

    /** Events logged so far, oldest first. */
    public List<BranchEvent> getLoggedEvents() {
        synchronized (mEvents) {
            return Collections.unmodifiableList(new ArrayList<>(mEvents));
        }
    }

    private static void log(String message) {
        if (sLogging) {
            Log.d(TAG, message);
        }
    }
}
