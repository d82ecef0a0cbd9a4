// Stand-in for Google Analytics' (play-services-analytics) GoogleAnalytics: hands out Trackers
// and keeps their hits in memory (getHits) and in the log, unless the app opted out; nothing is
// ever sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GoogleAnalytics {
    private static final String TAG = "GoogleAnalytics";
    private static final int MAX_HITS = 500;
    private static GoogleAnalytics sInstance;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private boolean mAppOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** configResId: the tracker's XML configuration; the stand-in needs none of it. */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this);
        tracker.set("&tid", trackingId);
        return tracker;
    }

    public void setAppOptOut(boolean optOut) {
        mAppOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return mAppOptOut;
    }

    /**
     * Does nothing, unlike the library, which dispatches any queued hits right away.
     */
    public void dispatchLocalHits() {
        Log.d(TAG, "dispatchLocalHits: nothing to send (stand-in, offline)");
    }

    synchronized void record(Map<String, String> hit) {
        if (mAppOptOut) {
            return;
        }
        // Keeps at most 500 hits and drops the oldest first; an opted-out app's hits are dropped
        // as in the library, but none are ever sent.
        if (mHits.size() >= MAX_HITS) {
            mHits.remove(0);
        }
        TreeMap<String, String> sorted = new TreeMap<>(hit);
        mHits.add(Collections.unmodifiableMap(sorted));
        Log.d(TAG, "hit " + sorted);
    }

    /** Hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(mHits));
    }
}
