/*
 * Handles an install-referrer broadcast. It stores the raw extras text in CampaignPref, splits the
 * "referrer" extra into key=value pairs, and writes each pair to the "utm_campaign"
 * shared-preferences file. It then hands the same intent to three third-party analytics receivers.
 * getParsedData reads five UTM keys back from that same file for display, so the file name and key
 * strings used for writing and reading must match.
 */
package dorlelor.app.com.yesmadamservices.misc.campaign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;

import io.branch.referral.InstallListener;

public class UtmReceiver extends BroadcastReceiver {

    String utm_source;
    String utm_medium;
    String utm_term;
    String utm_content;
    String utm_campaign;

    /**
     * Builds one "key : value" line for each of the five UTM keys, always in the same order and
     * each ending in a newline. For example, if only utm_source was saved as "ads", the first line
     * is "utm_source : ads" and the other four show "null".
     */
    public static String getParsedData(Context context) {
        return "utm_source : " + getUtmValues(context, "utm_source") + "\n" +
                "utm_medium : " + getUtmValues(context, "utm_medium") + "\n" +
                "utm_term : " + getUtmValues(context, "utm_term") + "\n" +
                "utm_content : " + getUtmValues(context, "utm_content") + "\n" +
                "utm_campaign : " + getUtmValues(context, "utm_campaign") + "\n";
    }

    /**
     * A key that was never saved returns the default text "null". If reading the preferences
     * throws, the exception is printed and Java null is returned, which the concatenation in
     * getParsedData also renders as "null".
     */
    private static String getUtmValues(Context context, String mKey) {
        String mValue = null;
        try {
            SharedPreferences mPreferences = context.getSharedPreferences("utm_campaign", Context.MODE_PRIVATE);
            mValue = mPreferences.getString(mKey, "null");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mValue;
    }

    private void parseAndSaveUtmData(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrer = extras.getString("referrer");
                if (referrer != null) {
                    referrer = referrer.substring(0, referrer.length());
                    // Example: "utm_source=ads&utm_medium=cpc" splits into two params, and each
                    // param is then split on "=" into a key and a value.
                    String params[] = referrer.split("&");
                    if (params.length > 0) {
                        for (String param : params) {
                            String pair[] = param.split("=");
                            // Only pairs with exactly one "=" are kept. "flag" gives length 1 and
                            // "a=b=c" gives length 3, so both are dropped. Because split removes
                            // trailing empty strings, "utm_term=" also gives length 1 and is
                            // skipped.
                            if (pair.length == 2) {
                                String key = pair[0];
                                String value = pair[1];
                                Log.d("UTM_TEST", key + "-" + value);

                                if (key != null) {
                                    switch (key) {
                                        case "utm_source":
                                            utm_source = value;
                                            break;
                                        case "utm_medium":
                                            utm_medium = value;
                                            break;
                                        case "utm_term":
                                            utm_term = value;
                                            break;
                                        case "utm_content":
                                            utm_content = value;
                                            break;
                                        case "utm_campaign":
                                            utm_campaign = value;
                                            break;
                                    }
                                    // Every well-formed pair is saved under its own key, including
                                    // keys outside the five UTM names.
                                    saveUtmValues(context, key, value);
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, getExtras() is null and the resulting exception is
            // caught below, so nothing is stored, parsed or forwarded.
            Log.e(getClass().getSimpleName(), "Referrer: " + intent.getExtras().toString());
            CampaignPref.getInstance(context).setCustomReceiverData(intent.getExtras().toString() + "");
            // Local parsing and saving finish before forwarding starts. If one analytics receiver
            // throws, the ones after it are skipped, but the values already saved remain.
            parseAndSaveUtmData(context, intent);

            //FORWARD TO 3RD PARTY ANALYTICS
            new InstallReferrerReceiver().onReceive(context, intent);
            new InstallListener().onReceive(context, intent);
            new CampaignTrackingReceiver().onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call opens its own editor, so every pair is a separate write. apply() updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public void saveUtmValues(Context context, String mKey, String mValue) {
        try {
            SharedPreferences.Editor mEditor = null;
            mEditor = context.getSharedPreferences("utm_campaign", Context.MODE_PRIVATE).edit();
            mEditor.putString(mKey, mValue);
            mEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
