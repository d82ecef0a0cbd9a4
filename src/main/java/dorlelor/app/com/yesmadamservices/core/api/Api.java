/*
 * Wraps one HTTP call to the backend. A caller builds an Api with a relative path and a Callback,
 * optionally sets the base URL, context, tag, files or async, then calls get or post, which
 * records the method and payload and runs execute. execute checks the URL and connectivity before
 * handing off to ApiVolley, which builds and queues the Volley request and later calls onSuccess
 * or onError. Both outcomes reach the Callback as one onApiResult call with the relative path, a
 * result or an error text, and the tag, unless ApiHelper takes over a 401.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.storage.App;

public class Api extends ApiVolley implements WebConstants {
    /**
     * These values match Volley's Request.Method GET and POST, because getMethod() is passed
     * straight to Volley request constructors and compared with Request.Method.POST in ApiVolley.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /**
     * POST is the default, so calling execute directly without get or post sends a POST.
     */
    private int method = Method.POST;
    private String urlParam;

    private ApiHelper apiHelper;
    private final String mUrl;
    private final Internet mInternet;
    /**
     * The base URL is read once, when the instance is built; setBaseUrl replaces it for this call
     * only.
     */
    private String mBaseUrl = WebAPIConstants.getBaseUrl();
    private Map<String, ?> parameters;
    private ArrayList<MultipartFile> files;
    private boolean async;
    private Object mTag;
    private final Callback mCallback;

    public Api(String url, Callback callback) {
        this.mUrl = url;
        this.mCallback = callback;
        // Built on the application context, so the connectivity check in execute does not depend
        // on any Activity.
        mInternet = new Internet(Core.getAppContext());
    }

    @Override
    public void execute() {
        // These checks run before anything is queued. Their string errors go through onError,
        // where the cast to VolleyError fails into the ClassCastException branch, so the callback
        // gets the generic server message rather than these texts.
        if (TextUtils.isEmpty(getUrl())) {
            onError("url is null");

        } else if (!mInternet.isActive()) {
            onError("Internet connection appears to be offline !");

        } else {
            super.execute();
        }
    }

    public Api setAsync(boolean async) {
        this.async = async;
        return this;
    }

    /**
     * Without a context no ApiHelper exists and onError never intercepts 401 responses. A null
     * context keeps any helper set earlier.
     */
    public Api setContext(Context context) {
        if (context == null) {
            return this;
        }
        apiHelper = new ApiHelper(context);
        return this;
    }

    public Api setTag(Object tag) {
        this.mTag = tag;
        return this;
    }

    /**
     * The method must be set before execute, because getUrl and ApiVolley both branch on it. param
     * is appended verbatim, e.g. base + "orders/" + "12" gives base + "orders/12".
     */
    public void get(String param) {
        method = Method.GET;
        urlParam = param;
        execute();
    }

    /**
     * These parameters become the JSON body, or the form parts when files have been set.
     */
    public void post(HashMap<String, ?> parameters) {
        method = Method.POST;
        this.parameters = parameters;
        execute();
    }

    public Api setBaseUrl(String baseUrl) {
        if (baseUrl != null) {
            this.mBaseUrl = baseUrl;
        }
        return this;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getCustomHeaders(Map<String, String> headers) {
        // Returns a fresh map instead of adding to Volley's defaults, so any header Volley
        // supplied is dropped. The defaults come back unchanged only when building this map
        // throws. The timezone header is the device's short zone name, such as IST.
        try {
            HashMap<String, String> params = new HashMap<>();
            String authToken = "Bearer " + App.getInstance().getAuthToken();
            params.put("Authorization", authToken);
            params.put("timezone", new SimpleDateFormat("z").format(new Date()));
            params.put("Content-Type", "application/json; charset=UTF-8");
            params.put("x_hubid", PreferenceHandler.readString(Core.getAppContext(), "hub_id", ""));
            params.put("x-hubid", PreferenceHandler.readString(Core.getAppContext(), "hub_id", ""));
            return params;
        } catch (Exception e) {
            Log.exception(e);
            return headers;
        }
    }

    @Override
    public Map<String, ?> getParameters() {
        // An empty map keeps the JSONObject constructor and the multipart loop in ApiVolley from
        // receiving null.
        return parameters == null ? Collections.emptyMap() : parameters;
    }

    @Override
    public void onSuccess(Object result) {
        showLog(result);
        // A null result becomes an error: result is null and the message is set.
        if (result == null) {
            if (mCallback != null) {
                mCallback.onApiResult(String.valueOf(mUrl), null,
                        "Servers may be temporarily down. Please try after some time", mTag);
            }
            return;
        }
        if (mCallback != null) {
            // result is a JSONObject for JSON POSTs and a String otherwise; String.valueOf turns
            // either one into the text passed on.
            mCallback.onApiResult(String.valueOf(mUrl), String.valueOf(result), null, mTag);
        }
    }

    @Override
    public void onError(Object result) {
        showLog(result);
        try {
            VolleyError mError = (VolleyError) result;
            if (apiHelper != null) {
                try {
                    // networkResponse is null when no HTTP response arrived; the resulting
                    // exception is swallowed here, so such errors fall through to the generic
                    // message. A false answer means ApiHelper has taken over a 401 and no callback
                    // is made.
                    if (!apiHelper.proceedOnError(mError.networkResponse.statusCode, getUrl())) {

                        return;
                    }
                } catch (Exception ignored) {

                }
            }
            if (mError.getMessage() == null) {
                if (mCallback != null) {
                    mCallback.onApiResult(String.valueOf(mUrl),
                            null, "Server may temporarily down or Network too slow. Please try again later", mTag);
                }
                return;
            }
            String text = mError.getMessage();
            if (text.equals("") || text.contains("NoConnectionError")||text.contains("EOFException")) {

            }
            else if (!text.contains("java.lang.NullPointerException")) {

            }
            if (mCallback != null)
                mCallback.onApiResult(String.valueOf(mUrl),
                        null, "Server may temporarily down or Network too slow. Please try again later", mTag);
        } catch (NullPointerException e) {

            if (mCallback != null)
                mCallback.onApiResult(String.valueOf(mUrl),
                        null, "Server may temporarily down or Network too slow. Please try again later", mTag);

        } catch (ClassCastException e) {

            if (mCallback != null)
                mCallback.onApiResult(String.valueOf(mUrl),
                        null, "Server may temporarily down or Network too slow. Please try again later", mTag);

        } catch (Exception e) {

            // Any other failure passes on its own message, which may be null.
            if (mCallback != null)
                mCallback.onApiResult(String.valueOf(mUrl),
                        null, e.getMessage(), mTag);
        }
    }

    @Override
    public String getUrl() {
        // Both execute and showLog call this, so the appended parameter appears in the URL, and in
        // logs, for GET only.
        if (getMethod() == Method.GET) {
            return mBaseUrl + mUrl + urlParam;
        }
        return mBaseUrl + mUrl;
    }

    @Override
    public ArrayList<MultipartFile> getFiles() {
        return files;
    }

    @Override
    public void showLog(Object result) {
        Log.api(getMethod() == Method.GET ? "GET" : "POST", getUrl(), getParameters(), result);
    }

    /**
     * A non-null list makes ApiVolley send a multipart request whatever the method.
     */
    public Api setFiles(ArrayList<MultipartFile> mFiles) {
        this.files = mFiles;
        return this;
    }

    @Override
    public boolean isAsync() {
        return async;
    }

    /**
     * tag receives the relative path given to the Api constructor, not the full URL; obj is the
     * value passed to setTag.
     */
    public interface Callback {
        void onApiResult(String tag, String result, String errorMessage, Object obj);
    }
}
