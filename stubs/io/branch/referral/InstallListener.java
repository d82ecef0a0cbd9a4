// Stand-in for the Branch SDK's InstallListener: notes the install referrer in the log.
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        // The referrer is only logged, whereas Branch's listener keeps it for install attribution.
        Log.d("BranchSDK", "install referrer: " + referrer);
    }
}
