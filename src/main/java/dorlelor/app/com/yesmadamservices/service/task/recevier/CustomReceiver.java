/*
 * Handles the install-referrer broadcast in three steps. First it redirects the received intent to
 * ReferralIntentService under a wake lock. Next, when the action is the Play install-referrer
 * action and a non-empty referrer is present, it saves that referrer under the "referrer"
 * preference. Last, it passes the same intent on to the Google Analytics CampaignTrackingReceiver.
 */
package dorlelor.app.com.yesmadamservices.service.task.recevier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.facebook.GraphRequest;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

public class CustomReceiver extends WakefulBroadcastReceiver {

    public static final String INSTALL_REFERRER_ACTION = "com.android.vending.INSTALL_REFERRER";

    public static final String REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ComponentName comp = new ComponentName(context.getPackageName(),
                    ReferralIntentService.class.getName());
            String referrerString = intent.getStringExtra("referrer");
            Log.i("FreeB", "refferal = s" + referrerString);
            // setComponent changes the received intent itself, so the later action check and the
            // analytics receiver get an intent aimed at ReferralIntentService. The action and
            // extras stay intact. The wake lock lasts until the service calls
            // completeWakefulIntent.
            startWakefulService(context, (intent.setComponent(comp)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(GraphRequest.n, "LaunchReceiver.onReceive");
        String action = intent.getAction();
        // Only the Play install-referrer action with a non-empty referrer extra is saved; any
        // other broadcast only goes to the service and the analytics receiver.
        if (TextUtils.isEmpty(action) == false && INSTALL_REFERRER_ACTION.equals(action)) {
            Log.d(GraphRequest.n, String.format("LaunchReceiver.onReceive action=%s", action));
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrer = extras.getString(REFERRER);
                if (TextUtils.isEmpty(referrer) == false) {
                    Log.d(GraphRequest.n, String.format("LaunchReceiver.onReceive referrer=%s", referrer));
                    PreferenceHandler.writeString(context, "referrer", referrer);

                }
            }
        }
        // Forward the broadcast to the campaign tracking receiver
        new CampaignTrackingReceiver().onReceive(context, intent);

    }
}
