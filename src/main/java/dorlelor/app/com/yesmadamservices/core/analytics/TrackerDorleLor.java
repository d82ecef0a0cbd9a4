/*
 * Posts app events to the track-event/save endpoint along with the basic request parameters and a
 * tracking token. A lazily created singleton keeps the application context from the first
 * getInstance call, and later context arguments are ignored.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.storage.App;

public class TrackerDorleLor implements Api.Callback {
    public static final String EVENT_SCREEN_VIEW = "Screen View";
    public static final String EVENT_CLICKED = "Clicked";
    public static final String ACTION = "action";
    private static TrackerDorleLor instance;
    private Context mContext;

    private TrackerDorleLor(Context context) {
        try {
            mContext = context.getApplicationContext();
        } catch (Exception e) {
            // A null context makes getApplicationContext throw; the exception is logged and
            // mContext stays null, which logEvent checks for.
            Log.exception(e);
        }
    }

    public static TrackerDorleLor getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerDorleLor(context);
        }

        return instance;
    }

    public void logEvent(String eventName, JSONObject property) {
        if (mContext == null) {
            Log.debug("Unable to log tracker event");
            return;
        }

        HashMap<String, String> params = ApiRequestParams.getBasicReqParams(mContext);

        params.put("eventName", eventName);
        // property must be non-null; its JSON text is sent as the message field.
        params.put("message", property.toString());
        params.put("trackingToken", App.getInstance().getTrackingToken());
        Log.error("TRACKER EVENT::Params: " + eventName);

        Api api = Core.getApi("track-event/save", this);
        api.post(params);
    }

    /**
     * The server reply is not used, so logging an event is fire-and-forget.
     */
    @Override
    public void onApiResult(String url, String status, String message, Object resData) {

    }
}
