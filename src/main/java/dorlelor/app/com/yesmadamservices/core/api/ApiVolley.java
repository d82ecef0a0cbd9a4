/*
 * Turns what ApiListener supplies into a Volley request and queues it. execute picks one of three
 * request types: a JSON POST whose body is the parameters as a JSONObject, a StringRequest for
 * other methods, or a multipart request when files are set. All three take headers from
 * getCustomHeaders, make a single attempt with a long timeout, skip Volley's cache, and report
 * through onSuccess and onError. Non-async calls share one static queue, created by the first
 * instance.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;

public abstract class ApiVolley implements ApiListener, WebConstants {
    /**
     * Milliseconds per attempt. With maxNumRetries at 0, DefaultRetryPolicy makes one try that
     * fails after 90 seconds without a response.
     */
    private int timeOut = 90000;

    private int maxNumRetries = 0;
    /**
     * Shared queue for non-async requests. Each instance creates its own queue on first use,
     * only when isAsync is true.
     */
    private static RequestQueue sRequestQueue;
    private RequestQueue requestQueue;
    private Response.ErrorListener errorListener;
    private Response.Listener responseListener;

    public ApiVolley() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(Core.getAppContext());
        }
        // Every Volley failure reaches onError as a VolleyError.
        errorListener =
                error -> onError(error);
    }

    private RequestQueue getRequestQue() {
        // isAsync is read each time a request is queued, so setAsync must be called before execute
        // to take effect.
        if (isAsync()) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(Core.getAppContext());
            }
            return requestQueue;
        }
        return sRequestQueue;
    }

    @Override
    public void execute() {
        Request request;
        if (getFiles() == null) {
            // If no file then
            // REQUEST-TYPE: JSON
            if (getMethod() == Request.Method.POST) {
                // The listener type matches the request: JSONObject for the JSON POST, String for
                // the others. onSuccess receives that object unchanged.
                responseListener = (Response.Listener<JSONObject>) response -> onSuccess(response);
                request = new JsonObjectRequest(Request.Method.POST, getUrl(),
                        new JSONObject(getParameters()), responseListener, errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getCustomHeaders(super.getHeaders());
                    }
                };

            }
            // REQUEST-TYPE: STRING
            else {
                responseListener = (Response.Listener<String>) response -> onSuccess(response);
                // getMethod() goes straight to Volley, so Api's GET value here is
                // Request.Method.GET.
                request = new StringRequest(getMethod(), getUrl(),
                        responseListener, errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getCustomHeaders(super.getHeaders());
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        try {
                            // Hands the parameters to Volley as string fields; a null map falls
                            // back to Volley's default.
                            Map<String, String> map = (Map<String, String>) getParameters();
                            if (map == null) {
                                return super.getParams();
                            }
                            return map;
                        } catch (ClassCastException e) {
                            return super.getParams();
                        }
                    }
                };
            }
        }
        else {
            // IF FILE(S) => THEN REQUEST TYPE: MULTIPART-STRING
            responseListener = (Response.Listener<String>) response -> onSuccess(response);
            MultipartRequest multipartRequest = new MultipartRequest(getMethod(), getUrl(), responseListener, errorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return getCustomHeaders(super.getHeaders());
                }
            };
            try {
                // Every parameter and file is added before queuing. A null key or value throws
                // inside these loops, and the request is dropped with onError("Parameters are
                // null") instead of being queued.
                for (Map.Entry<String, ?> entry : getParameters().entrySet()) {
                    multipartRequest.addFormPart(entry.getKey().toString(), entry.getValue().toString());
                }
                for (MultipartFile file : getFiles()) {
                    multipartRequest.addFilePart(file.getKey(), file.getName(), file.getBytes());

                }
            } catch (Exception e) {
                e.printStackTrace();
                onError("Parameters are null");
                return;
            }

            request = multipartRequest;
        }
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxNumRetries,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Responses are not stored in Volley's cache, so a repeated call is sent again rather than
        // answered from the cache.
        request.setShouldCache(false);
        getRequestQue().add(request);
    }
}
