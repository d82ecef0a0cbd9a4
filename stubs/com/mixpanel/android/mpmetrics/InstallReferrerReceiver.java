// Stand-in for the Mixpanel SDK's InstallReferrerReceiver: notes the install referrer in the log.
package com.mixpanel.android.mpmetrics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        // The referrer is only logged, whereas Mixpanel's receiver stores referrer properties for
        // later events.
        Log.d("MixpanelAPI", "install referrer: " + referrer);
    }
}
