/*
 * Sends HTTP requests through Volley, either a GET whose body comes back as a string or a POST
 * with a JSON body, and reports each outcome to the VolleyResponse given to the constructor as
 * result text plus a caller-chosen response code. Each request method builds its own loader
 * dialog, copies resultContext into listener, attaches headers from getHeader, sets the timeout
 * and retry policy, and queues the request on a queue created once per instance. Error callbacks
 * first pass through manageStatus, which turns an HTTP 401 into a logout and ends the callback.
 * Other errors give the listener the error body as JSON text, or an empty string. Only the POST
 * path checks connectivity before queueing.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.activity.LoginActivity;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class NetworkRequest {

    /**
     * Copied from resultContext at the start of every request; the response and error callbacks
     * read this field when they run and report nothing when it is null.
     */
    VolleyResponse listener;
    Context mContext;
    HashMap<String, String> params;
    /**
     * Holds the callback passed to the constructor: the constructor's listener argument is stored
     * here, and listener is filled from it per request.
     */
    VolleyResponse resultContext;
    String requestCode;
    /**
     * Created by getRequestQue on first use and then shared by all requests from this instance.
     */
    private RequestQueue requestQueue;

    public NetworkRequest(VolleyResponse listener, Context mContext) {
        this.mContext = mContext;
        resultContext = listener;
    }

    /**
     * Replaces null values with empty strings in the given map itself and returns that same map.
     * Replacing the value of a key already present does not change a HashMap's structure, so
     * writing during the loop does not break the iteration.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }

        }
        return map;
    }

    /**
     * Builds the headers sent with every request. Content-Type is set before the try block, so it
     * is always present; if a step inside throws, the headers after that step are left out and the
     * map is still returned.
     */
    private Map<String, String> getHeader() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Content-Type", "application/json; charset=UTF-8");
        try {
            String authToken = "Bearer " + App.getInstance().getAuthToken();
            Log.debug("Auth Token:: " + authToken);
            headerParams.put("Authorization", authToken);
            // The "z" pattern gives the short name of the device's default time zone, such as
            // "GMT", taken at the moment the headers are built.
            headerParams.put("timezone", new SimpleDateFormat("z").format(new Date()));
            // The same hub id, read from preferences with an empty default, goes out under both
            // the underscore and the hyphen spelling of the header name.
            headerParams.put("x_hubid", PreferenceHandler.readString(mContext, "hub_id", ""));
            headerParams.put("x-hubid", PreferenceHandler.readString(mContext, "hub_id", ""));
        } catch (Exception e) {
        }

        return headerParams;
    }

    private RequestQueue getRequestQue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        return requestQueue;
    }

    // Logcat truncates long lines, so print the message in chunks of 4200 characters
    private void log(int priority, String tag, String msg) {
        // The loop runs length / 4200 + 1 times. A 9000-character message prints 0–4200, 4200–8400
        // and 8400–9000; an 8400-character one ends with an empty chunk, and an empty message
        // prints one empty line.
        for (int i = 0, length = msg.length(); i <= length / 4200; i++) {
            int start = i * 4200;
            int end = (i + 1) * 4200;
            end = end > msg.length() ? msg.length() : end;
            android.util.Log.println(priority, tag, msg.substring(start, end));
        }
    }

    /**
     * Logs URL, params and response as one debug entry; params are shown as JSON, null prints
     * "null", and a failure while building the text is logged instead of thrown.
     */
    private void logRequest(String url, HashMap<String, ?> params, String result) {
        try {
            Log.debug("===============API==============\n" +
                    "Url: " + url +
                    "\nParams: " + (params == null ? "null" : new JSONObject(params)) +
                    "\nResponse: " + result);

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void logout() {
        // Session state is cleared before the login screen opens. FLAG_ACTIVITY_NEW_TASK lets the
        // start work from a non-activity context, and FLAG_ACTIVITY_CLEAR_TASK removes the screens
        // already in that task so back navigation cannot return to them.
        Core.logout();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Returns true only for an HTTP 401, after starting the logout. An error without a network
     * response, such as a timeout, throws when the status code is read and ends in the catch, so
     * it returns false like any other status.
     */
    private boolean manageStatus(VolleyError error, final String url) {
        try {
            int statuscode = error.networkResponse.statusCode;
            if (statuscode == 401) {
                // In production the logout happens at once; otherwise a dialog showing the URL
                // appears first and the logout runs when its OK button is pressed.
                if (Core.isProduction()) {
                    logout();
                } else {
                    Utility.getAppDialog(mContext, "Error 401_" + url)
                            .setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickOk() {
                                    super.onClickOk();
                                    logout();
                                }
                            })
                            .show();
                }
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Any cancelable value other than "true" in any letter case, for example "false" or "yes",
     * makes the loader dialog non-cancelable by the back button; touches outside it never cancel
     * it.
     */
    public void makeGetStringRequest(final String url, final Boolean showDialog,
                                     final String responseCode, String cancelable) {
        final Dialog mOverlayDialog = new Dialog(mContext);
        mOverlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (cancelable.equalsIgnoreCase("true")) {
            mOverlayDialog.setCancelable(true);
        } else {
            mOverlayDialog.setCancelable(false);
        }
        mOverlayDialog.setCanceledOnTouchOutside(false);
        // The loader layout sits in a transparent, undimmed window sized to its content and
        // centered, so the screen behind stays visible.
        mOverlayDialog.setContentView(R.layout.dialog_network);
        Window window = mOverlayDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.getAttributes().dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatImageView vLoader = (AppCompatImageView) mOverlayDialog.findViewById(R.id.vLoader);
        Utility.setImage(R.drawable.loader, vLoader);

        // The dialog is always built but shown only when showDialog is true; the callbacks dismiss
        // it under the same flag.
        if (showDialog) {
            try {
                mOverlayDialog.show();
            } catch (Exception e) {
            }
        }

        listener = resultContext;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                logRequest(url, null, response);
                if (listener != null) {
                    try {
                        new JSONObject(response).optString("status_code");
                    } catch (Exception e) {
                    }
                    listener.onApiResult(response, responseCode);
                    if (showDialog) {
                        try {
                            mOverlayDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A 401 handled by manageStatus returns here, so the listener receives nothing for
                // that request.
                if (manageStatus(error, url)) {
                    return;
                }
                if (listener != null) {
                    try {
                        // Error bodies that parse as JSON reach the listener as JSON. A missing
                        // response or a non-JSON body reaches it as an empty string.
                        String result = new String(error.networkResponse.data, Charset.forName("UTF-8"));
                        JSONObject jsonObject = new JSONObject(result);
                        // Concatenating with an empty string re-serializes the parsed body, so a
                        // body {"message":"x"} arrives as that JSON text.
                        listener.onApiResult("" + jsonObject, responseCode);
                        Log.error("ERROR: " + error.toString());
                    } catch (Exception e) {
                        listener.onApiResult("", responseCode);
                    }
                }
                if (showDialog) {
                    try {
                        mOverlayDialog.dismiss();
                    } catch (Exception e) {
                    }
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return getHeader();
            }
        };
        // 120000 ms is the first timeout and 1 the retry count; with a backoff multiplier of 1.0
        // Volley grows the timeout by 100% per retry, so the retry waits up to 240000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        getRequestQue().add(stringRequest);

    }

    /**
     * Posts params as a JSON body; a null map sends {}. Unlike the GET method, the request is
     * queued only when a network connection is found.
     */
    public void makePostRequestObjetMap(final String url, final Boolean showDialog,
                                        final HashMap<String, ?> params, final String responseCode
            , String cancelable) {
        final Dialog mOverlayDialog = new Dialog(mContext);
        mOverlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (cancelable.equalsIgnoreCase("true")) {
            mOverlayDialog.setCancelable(true);
        } else {
            mOverlayDialog.setCancelable(false);
        }
        mOverlayDialog.setCanceledOnTouchOutside(false);
        mOverlayDialog.setContentView(R.layout.dialog_network);
        Window window = mOverlayDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.getAttributes().dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatImageView vLoader = (AppCompatImageView) mOverlayDialog.findViewById(R.id.vLoader);
        Utility.setImage(R.drawable.loader, vLoader);

        requestCode = responseCode;
        if (showDialog) {
            try {
                mOverlayDialog.show();
            } catch (Exception e) {
                Log.exception(e);
            }
        }

        listener = resultContext;
        JSONObject object;
        if (params == null) {
            object = new JSONObject();
        } else {
            object = new JSONObject(params);
        }
        Log.debug("API: " + url + "\nParams: " + object);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (listener != null) {
                            logRequest(url, params, response.toString());
                            try {
                                response.optString("status_code");
                            } catch (Exception e) {
                            }
                            listener.onApiResult("" + response, responseCode);
                            if (showDialog) {
                                try {
                                    mOverlayDialog.dismiss();
                                } catch (Exception e) {
                                }
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (manageStatus(error, url)) {
                    return;
                }
                if (listener != null) {
                    try {
                        // The error body is decoded as UTF-8 before parsing; a missing network
                        // response or body throws here and is handled by the second catch.
                        String result = new String(error.networkResponse.data, Charset.forName("UTF-8"));
                        JSONObject jsonObject = new JSONObject(result);
                        listener.onApiResult("" + jsonObject, responseCode);
                        Log.error("ERROR: " + error.toString());
                    } catch (JSONException je) {
                        listener.onApiResult("", responseCode);
                    } catch (Exception e) {
                        Log.exception(e);
                        listener.onApiResult("", responseCode);
                    }
                }
                if (showDialog) {
                    try {
                        mOverlayDialog.dismiss();
                    } catch (Exception e) {
                    }
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return getHeader();
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            // When offline the request is never queued: the dialog is dismissed and the listener
            // gets the no-connection message with WebAPIConstants.NO_CONNECTION as its code
            // instead of this call's responseCode, so a caller telling results apart by code sees
            // "404" here.
            if (CheckInternetConnection.haveNetworkConnection(mContext)) {
                getRequestQue().add(jsonObjectRequest);
            } else {
                if (showDialog) {
                    try {
                        mOverlayDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                listener.onApiResult(mContext.getString(R.string.no_connection_available_new), WebAPIConstants.NO_CONNECTION);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Spins the view a full turn about its own center every 2000 ms at constant speed, repeating
     * without end until the animation is cleared.
     */
    protected void startAnimation(ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(2000);
        imageView.setAnimation(rotate);
        imageView.startAnimation(rotate);
    }

}
