// Stand-in for the Facebook SDK's FacebookSdk: remembers the settings it is given;
// there is no Facebook app here, so nothing is sent anywhere.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";
    private static final Set<LoggingBehavior> sLoggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);
    private static Context sContext;
    private static boolean sDebugEnabled;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        // A null context here just leaves the SDK uninitialized, whereas the SDK's sdkInitialize
        // rejects a null context.
        sContext = context == null ? null : context.getApplicationContext();
        Log.d(TAG, "sdkInitialize (stand-in, offline)");
    }

    public static void setIsDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        sLoggingBehaviors.add(behavior);
    }

    public static synchronized boolean isInitialized() {
        return sContext != null;
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static synchronized boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        // Ignores the debug flag. In the SDK a behavior counts as enabled only when debug is also
        // on.
        return sLoggingBehaviors.contains(behavior);
    }
}
