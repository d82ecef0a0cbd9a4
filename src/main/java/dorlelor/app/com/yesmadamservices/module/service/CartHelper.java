/*
 * Checks whether services of a category can go into the cart by comparing it with the category of
 * the cart's first service. An empty cart or a match reports success at once; otherwise a
 * two-button dialog asks the user, and only Continue reports success with the cleared flag set.
 * Any exception is logged and reported as failure.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Context;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class CartHelper {
    public static synchronized void processCategory(Context context, String categoryId, Callback callback) {
        try {
            List<Service> services = Cart.getInstance().getAllServicesAsList();
            // Only the first service is checked.
            if (services.isEmpty() || services.get(0).getCatId().equals(categoryId)) {
                callback.onProcessCategory(true, false);
            } else {
                AppDialog appDialog = Utility.getAppDialog(context,
                        "Cart will be cleared as it contains services from different category");
                appDialog.setNoOfBtn(2);
                appDialog.setTextBtnNegative("Dismiss");
                appDialog.setTextBtnPositive("Continue");
                appDialog.setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickPositive() {
                        super.onClickPositive();
                        // Nothing is cleared here; the true flag tells the caller to empty the
                        // cart itself, for example with Cart.clearAll.
                        callback.onProcessCategory(true, true);
                    }
                });
                appDialog.show();
            }
        } catch (Exception e) {
            Log.exception(e);
            callback.onProcessCategory(false, false);
        }
    }

    public interface Callback {
        void onProcessCategory(boolean isSuccess, boolean listCleared);
    }
}
