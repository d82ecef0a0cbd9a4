// Stand-in for Google Analytics' CampaignTrackingReceiver: notes the install referrer in the log.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        // Only logs it; the library's receiver hands the referrer to Analytics.
        Log.d("GoogleAnalytics", "campaign referrer: " + referrer);
    }
}
