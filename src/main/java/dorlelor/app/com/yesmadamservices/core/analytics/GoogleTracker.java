/*
 * Sends Google Analytics screen views, campaign hits and events through one lazily created tracker
 * configured from R.xml.analytics. The eager singleton's constructor runs at class load with
 * Core's application context. It turns off Crashlytics collection and clears the analytics
 * opt-out. Every public method goes through getTracker, which looks up or creates the APP tracker
 * while holding the instance lock.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

class GoogleTracker {
    private static GoogleTracker sInstance = new GoogleTracker();
    /**
     * Cache of trackers by target, read and filled only inside the synchronized get.
     */
    private final Map<Target, Tracker> mTrackers = new HashMap<>();

    private GoogleTracker() {

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);

        GoogleAnalytics.getInstance(getContext()).setAppOptOut(false);
    }

    private synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {

            Tracker t;

            switch (target) {
                case APP:
                    t = GoogleAnalytics.getInstance(getContext())
                            .newTracker(R.xml.analytics);
                    mTrackers.put(target, t);
                    break;
                default:
                    // Any target without a case throws; since APP is the only enum value, this is
                    // reached only if more values are added.
                    throw new IllegalArgumentException(
                            "Unhandled analytics target " + target);
            }

        }

        return mTrackers.get(target);
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public static GoogleTracker getInstance() {
        return sInstance;
    }

    private synchronized Tracker getTracker() {
        return get(Target.APP);
    }

    public void setCampaign(HashMap<String, String> params) {
        Tracker t = getTracker();

        // Each entry of params becomes a field on the screen-view hit.
        t.send(new HitBuilders.ScreenViewBuilder().setAll(params).build());
    }

    public void trackCampaign(String url) {
        Tracker t = getTracker();

        t.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(url)
                .build());
    }

    public void trackEvent(String category, String action, String label) {
        Tracker t = getTracker();

        t.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action).setLabel(label).build());
    }

    public void trackScreen(String name) {
        try {
            Tracker t = getTracker();
            // The screen name stays set on the tracker, so later hits from this tracker also carry
            // it.
            t.setScreenName(name);
            t.send(new HitBuilders.ScreenViewBuilder().build());
            // Only this method forces queued hits out at once, and only it catches
            // IllegalStateException, logging it instead of throwing.
            GoogleAnalytics.getInstance(getContext()).dispatchLocalHits();
        } catch (IllegalStateException e) {
            Log.exception(e);
        }

    }

    public enum Target {
        APP
    }

}
