// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: keeps the collection switch; reports
// are only written to the log, never uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics sInstance;
    /**
     * The switch is kept only in memory, so it is true again after a restart, whereas Crashlytics
     * persists the setting across launches.
     */
    private boolean mCollectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
        Log.d(TAG, "collection " + (enabled ? "enabled" : "disabled"));
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return mCollectionEnabled;
    }
}
