// Stand-in for the Facebook SDK's FacebookSdk (shrunk name g): remembers the settings it is given;
// there is no Facebook app here, so nothing is sent anywhere.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

public final class g {
    private static final String TAG = "FacebookSdk";
    private static final Set<LoggingBehavior> sLoggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);
    private static Context sContext;
    private static boolean sDebugEnabled;

    private g() {
    }

    /** sdkInitialize(Context) */
    public static synchronized void d(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
        Log.d(TAG, "sdkInitialize (stand-in, offline)");
    }

    /** setIsDebugEnabled(boolean) */
    public static void a(boolean enabled) {
        sDebugEnabled = enabled;
    }

    /** addLoggingBehavior(LoggingBehavior) */
    public static synchronized void a(LoggingBehavior behavior) {
        sLoggingBehaviors.add(behavior);
    }

    public static synchronized boolean isInitialized() {
        return sContext != null;
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static synchronized boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return sLoggingBehaviors.contains(behavior);
    }
}
