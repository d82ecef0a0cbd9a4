/*
 * Keeps a Context so callers can ask whether the network is up without passing one each time. The
 * check itself is done by CheckInternetConnection.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;

/**
 * Tells Api whether a request is worth queueing at all.
 */
public class Internet {

    /**
     * Kept for this object's whole lifetime. If an Activity is passed in, it stays referenced for
     * as long as this object does.
     */
    private final Context mContext;

    public Internet(Context context) {
        this.mContext = context;
    }

    /**
     * True when the device has a connected network; a null context counts as offline.
     */
    public boolean isActive() {
        if (mContext == null) {
            return false;
        }
        return CheckInternetConnection.haveNetworkConnection(mContext);
    }
}
