/*
 * Sets up the Facebook SDK lazily, with debug output on outside production and app-event logging
 * enabled, then reports app activation.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;

import dorlelor.app.com.yesmadamservices.core.Core;

/**
 * Package-private; the static field is assigned inside the constructor, which getInstance calls
 * on first use.
 */
class FacebookTracker {
    private static FacebookTracker sInstance;


    private FacebookTracker() {

        sInstance = this;
        FacebookSdk.sdkInitialize(getContext());
        if (Core.isProduction())
            FacebookSdk.setIsDebugEnabled(false);
        else
            FacebookSdk.setIsDebugEnabled(true);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppEventsLogger.activateApp(getContext());
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public static FacebookTracker getInstance() {
        // A later call finds sInstance already set and skips this branch, so SDK setup and
        // activateApp run only on the first call.
        if (sInstance == null)
            new FacebookTracker();
        return sInstance;
    }
}
