/*
 * Reports whether the device has a connected network right now. Any failure is logged and reported
 * as offline, so callers only ever get a boolean.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class CheckInternetConnection {

    /**
     * True when the active network is connected. Any failure to ask, such as a missing
     * ACCESS_NETWORK_STATE permission, counts as no connection.
     */
    public static boolean haveNetworkConnection(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null when the service is not available in this context.
            if (connectivityManager == null) {
                return false;
            }
            // Null when there is no default network at all, which the next line treats as offline.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            Log.exception(e);
            return false;
        }
    }
}
