/*
 * Runs in the background, started by CustomReceiver. It takes the first key/value pair of the
 * install referrer, keeps the value under "REFERRAL" in the default shared preferences, and posts
 * an install-source request when "accepted_terms" is true. onHandleIntent must set the context
 * field before registrationWithSystem runs, because getBasicReqParams reads preferences through
 * it.
 */
package dorlelor.app.com.yesmadamservices.service.task.recevier;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

public class ReferralIntentService extends IntentService {

    private String referrer = "";
    private Context context;

    public ReferralIntentService() {
        super("ReferralIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            context = this;
            if (extras != null) {
                referrer = extras.getString("referrer");

                // Handles both encoded and plain referrers. "utm_source%3Dabc%26utm_medium%3Dx"
                // splits on "%26" and then "%3D" to give "abc", and "utm_source=abc&utm_medium=x"
                // gives "abc" the same way. A first pair with no separator, or a null referrer,
                // throws into the outer catch, so nothing is stored.
                if (referrer.contains("%26")) {
                    String[] split = referrer.split("%26");
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String abc = split[0].split("%3D")[1];
                    editor.putString("REFERRAL", abc);
                    editor.commit();

                } else {
                    String[] split = referrer.split("&");
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String abc = split[0].split("=")[1];
                    editor.putString("REFERRAL", abc);
                    editor.commit();
                }
                boolean acceptedTerms = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accepted_terms", false);
                if (acceptedTerms) {
                    registrationWithSystem();
                }
                // Releases the wake lock taken by startWakefulService; it runs after the
                // registration call, so the lock covers the network request.
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Builds the JSON body. It has the common fields from ApiRequestParams, the given source as
     * "referrer", the stored "REFERRAL" value as udf1 (empty when absent), empty udf2 and udf3,
     * and the seller id as "userid".
     */
    public static JSONObject getBasicReqParams(Context context, String source)
    {
        HashMap<String, Object> map = ApiRequestParams.getBasicReqParamsObjectMap(context);
        map.put("referrer", source);
        map.put("udf1", PreferenceManager.getDefaultSharedPreferences(context).getString("REFERRAL", ""));
        map.put("udf2","");
        map.put("udf3","");
        map.put("userid", PreferenceHandler.readString(context, "sellerId", ""));
        JSONObject ojbect = new JSONObject(map);
        return ojbect;
    }
    
    public void registrationWithSystem() {
        try {

            // The source sent is always "facebook", whatever referrer was received.
            String referalSource = "facebook";

            StringBuilder builder = new StringBuilder();
            try {

                URL url = new URL(WebAPIConstants.getBaseUrl() + "/userapi/install-source");

                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");

                conn.connect();

                JSONObject jsonParam = getBasicReqParams(context, referalSource);

                // Send request
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(jsonParam.toString());
                wr.flush();     // Finish writing the request body
                wr.close();

                // Reading the response code completes the request; the body is read only on HTTP
                // 200, one line at a time, each followed by a newline.
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        builder.append(line + "\n");
                    }
                    br.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // A non-200 reply or a network failure leaves the builder empty, so parsing throws
                // here and is only printed.
                JSONObject jsnobject = new JSONObject(builder.toString());
                jsnobject.optString("status").equals("success");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }
}
