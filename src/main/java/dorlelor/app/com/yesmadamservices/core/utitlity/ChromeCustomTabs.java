/*
 * Opens a link in whatever app handles an ACTION_VIEW intent for it, after trimming the url and
 * making sure it has a scheme.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class ChromeCustomTabs {

    /**
     * Opens the url in the browser the user has chosen. A url without a scheme is opened over
     * http; an empty url, or no app to open it, does nothing.
     */
    public static void openTab(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String link = url.trim();
        if (!link.contains("://")) {
            link = "http://" + link;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // A context that is not an activity has no task to start the new screen in, so NEW_TASK is
        // needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.exception(e);
        }
    }
}
