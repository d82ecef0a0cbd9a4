/*
 * Wraps a private SharedPreferences file that holds two install-campaign strings, one under each
 * key constant. Each getInstance call builds a new wrapper over the same file, so a write through
 * one handle shows in every other.
 */
package dorlelor.app.com.yesmadamservices.misc.campaign;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Install-campaign data kept in its own private "campaign_pref" file: what the install-referrer
 * broadcast carried (see UtmReceiver) and what the referrer client reported.
 */
public class CampaignPref {

    private static final String PREF_NAME = "campaign_pref";
    private static final String KEY_CUSTOM_RECEIVER_DATA = "KEY_CUSTOM_RECEIVER_DATA";
    private static final String KEY_REFERRER_CLIENT_DATA = "KEY_REFERRER_CLIENT_DATA";

    private final SharedPreferences mPreferences;

    private CampaignPref(Context context) {
        // The application context ties the file to the app, so an Activity or receiver context can
        // be passed without being kept alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A handle on the file of the given context's application; Android keeps the file itself
     * loaded, so a handle is cheap.
     */
    public static CampaignPref getInstance(Context context) {
        return new CampaignPref(context);
    }

    /**
     * The referrer as the referrer client reported it, or "" when none has been stored.
     */
    public String getReferrerClientData() {
        return mPreferences.getString(KEY_REFERRER_CLIENT_DATA, "");
    }

    /**
     * The extras of the last install-referrer broadcast, as text, or "" before any arrived.
     */
    public String getCustomReceiverData() {
        return mPreferences.getString(KEY_CUSTOM_RECEIVER_DATA, "");
    }

    public void setCustomReceiverData(String data) {
        // apply() updates memory at once and writes to disk in the background, so a later get on
        // any handle sees the value even before it is saved.
        mPreferences.edit().putString(KEY_CUSTOM_RECEIVER_DATA, data).apply();
    }
}
