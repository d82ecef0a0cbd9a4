/*
 * Decides, for Api.onError, whether an HTTP error should reach the caller. A 401 logs the user out
 * and opens the login screen instead, while every other status lets the error proceed. The
 * constructor's Context is used for dialogs and for starting LoginActivity.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.views.activity.LoginActivity;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class ApiHelper {
    private final Context mContext;

    public ApiHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Replacing the value of an existing key is not a structural change, so putting during the
     * entrySet loop does not raise ConcurrentModificationException. Null values become empty
     * strings in the same map that is returned.
     */
    private  Map<String, String> checkParams(Map<String, String> map) {
        for(Map.Entry<String, String> entry : map.entrySet()) {
            if(entry.getValue()==null) {
                map.put(entry.getKey(), "");
            }
        }
        return map;
    }

    private void log(int priority, String tag, String msg) {
        int MAX_LOG_DATA_SIZE = 4200;
        // Splits msg into 4200-character pieces for Log.println. For a 9000-character message,
        // loopCount is 2 and the pieces are 0-4200, 4200-8400 and 8400-9000.
        int loopCount = msg.length()/MAX_LOG_DATA_SIZE;
        for(int i=0; i<=loopCount; i++) {
            int max = MAX_LOG_DATA_SIZE * (i+1);
            if (max >= msg.length()) {
                Log.println(priority, tag, msg.substring(MAX_LOG_DATA_SIZE * i));
            } else {
                Log.println(priority, tag, msg.substring(MAX_LOG_DATA_SIZE * i, max));
            }
        }
    }
    public boolean proceedOnError(int responseCode, String url) {
        // In production, logout happens at once; otherwise a dialog showing the URL appears and
        // logout runs only after OK. Either way, false tells Api.onError to stop without a
        // callback. If showing the dialog throws, true is returned and the generic error reaches
        // the caller.
        if(responseCode==401) {
            try {
                if(Core.isProduction()) {
                    logout();
                } else {
                    Utility.getAppDialog(mContext, "Error 401_"+url)
                            .setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickOk() {
                                    super.onClickOk();
                                    logout();
                                }
                            }).show();
                }
                return false;
            } catch (Exception ignored) {
            }
            return true;
        }
        return true;
    }
    private void logout() {
        Core.logout();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack before LoginActivity starts.
        // NEW_TASK also allows starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
