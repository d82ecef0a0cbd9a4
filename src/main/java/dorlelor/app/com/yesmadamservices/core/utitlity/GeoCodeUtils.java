/*
 * Reverse-geocodes a latitude and longitude: geoCode sends a GET request through the app's Api to
 * a base URL read from resources. onApiResult then parses the JSON reply with Gson into a
 * GeoCodedAddress and passes it to the registered callback. One instance serves the whole process,
 * and getInstance replaces the static callback on every call. A reply therefore goes to whichever
 * callback was registered last, even for a request an earlier caller started.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.content.Context;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.service.model.GeoCodedAddress;

public class GeoCodeUtils implements Api.Callback {
    private Context mContext;
    private static GeoCodeUtils instance;
    private static String URL_GEO_CODING;
    private static Callback sCallback;

    private Context getContext() {
        return mContext;
    }

    private GeoCodeUtils(Context context) {
        try {
            mContext = context.getApplicationContext();
            // URL_GEO_CODING is static but set only here, so it is read once, when the single
            // instance is built.
            URL_GEO_CODING = mContext.getResources().getString(R.string.URL_GEO_CODING);
        } catch (Exception exception) {
            Log.exception(exception);
        }
    }

    public static GeoCodeUtils getInstance(Context context, Callback callback) {

        sCallback = callback;
        if (instance == null) {
            instance = new GeoCodeUtils(context);
        }
        return instance;
    }

    public void geoCode(double lat, double lng) {
        if (mContext == null) {
            Log.error("Unable to log Geocode event.(Context is null)");
            return;
        }
        // For lat 12.5 and lng 77.25 the query becomes "?latlng=12.5,77.25&key=" plus the API key,
        // appended to the base URL.
        String url = "?latlng=" + lat + "," + lng + "&key=" + Core.getAppContext().getResources().getString(R.string.google_api_key_);
        Core.getApi("", this).setBaseUrl(URL_GEO_CODING).setContext(getContext()).get(url);
    }

    @Override public void onApiResult(String tag, String response, String requestUrl, Object requestBody) {
        try {
            GeoCodedAddress geoCodedAddress = new Gson().fromJson(response, GeoCodedAddress.class);
            if (sCallback != null) sCallback.onGeoCode(geoCodedAddress);
        } catch (Exception exception) {
            // A parse failure is only logged and the callback is not called, so in that case the
            // caller receives nothing.
            Log.exception(exception);
        }
    }

    public interface Callback {
        void onGeoCode(GeoCodedAddress geoCodedAddress);
    }
}
