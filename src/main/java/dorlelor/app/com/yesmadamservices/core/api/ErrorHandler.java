/*
 * Turns two known error codes into a message for the user: a snackbar on the given
 * CoordinatorLayout when one exists, otherwise an app dialog.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

public class ErrorHandler {

    private Context context;
    private CoordinatorLayout coordinatorLayout;

    public ErrorHandler(Context context, CoordinatorLayout coordinatorLayout) {
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * error must not be null, since equalsIgnoreCase is called on it. "404" shows the
     * no-connection message with a turn-on action; "-111" shows the something-went-wrong text.
     * Both return true even if showing the message failed, telling the caller the error is
     * handled. Any other code returns false and shows nothing.
     */
    public boolean handleErrorIfCan(String error) {
        if (error.equalsIgnoreCase("404")) {
            try {
                if (coordinatorLayout!=null) {
                    String message = context.getResources().getString(R.string.no_connection_available_new);
                    String action = context.getResources().getString(R.string.turn_on);
                    Utility.showSnackBarWithAction(context, message, coordinatorLayout, action);
                } else
                    Utility.getAppDialog(
                            context, context.getResources().getString(R.string.please_check_connection)).show();
            } catch (Exception ignored) {
            }
            return true;
        } else if (error.equalsIgnoreCase("-111")) {
            try {
                if (coordinatorLayout!=null) {
                    String message = context.getResources().getString(R.string.something_went_wrong);
                    Utility.showSnackBarWithAction(context, message, coordinatorLayout, "");
                } else
                    Utility.getAppDialog(
                            context, context.getResources().getString(R.string.something_went_wrong)).show();
            } catch (Exception ignored) {
            }
            return true;
        }
        return false;
    }
}
