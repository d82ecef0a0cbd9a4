/*
 * Turns a deep link into a screen. link() stores the target ids, then either opens ReferActivity
 * directly or cleans up the sub-ids and sends a GET for the hub's category list. onApiResult()
 * checks that the linked category id appears in that list. On a match it saves the token and the
 * tab name and opens ServicesActivity with the ids as extras. Otherwise it reports failure through
 * the optional Callback and an app dialog. The link fields are shared state that the later
 * response reads, so setCallback() should be called before link().
 */
package dorlelor.app.com.yesmadamservices.core.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.AllCategories;
import dorlelor.app.com.yesmadamservices.module.home.Category;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.service.model.CategoryObject;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;

public class DeepLinker implements Api.Callback {

    private final String mHubId;
    private final Context mContext;
    /**
     * The four deepLinked fields hold the target set by link(). setupData() may replace the
     * sub-ids with "", and onApiResult() reads them when the category response arrives.
     */
    private String deepLinkedServiceId;
    private String deepLinkedCategoryId;
    private String deepLinkedSubCategoryId;
    private String deepLinkedSubHeading;
    private boolean isReferToFriend;
    /**
     * Optional listener; every use checks it for null. It receives false on any failure and true
     * just before ServicesActivity is started.
     */
    private Callback callback;

    public DeepLinker(Context mContext, String hubId) {
        this.mContext = mContext;
        this.mHubId = hubId;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Shared failure path: the listener is told first, then a fixed message dialog is shown on
     * mContext.
     */
    private void serviceNotAvailable() {
        if (callback != null) {
            callback.onProcess(false);
        }
        Utility.getAppDialog(mContext, "Service not available at your location").show();
    }

    private void setupData() {
        try {
            // Referral links skip category validation and return without any network request or
            // listener call.
            if (isReferToFriend) {
                Intent apIntent = new Intent(mContext, ReferActivity.class);
                mContext.startActivity(apIntent);
                return;
            } else {
                // Cleanup runs only for a positive numeric category id. parseInt throws for text
                // such as "null" or "abc", which lands in the catch below. Example: category "12",
                // sub "null", service "0" leaves sub and service as "", while the heading is kept
                // if set.
                if (!TextUtils.isEmpty(deepLinkedCategoryId) && Integer.parseInt(deepLinkedCategoryId) > 0) {
                    // Short-circuit order matters: the empty and "null" checks run before
                    // parseInt, so those values become "" instead of throwing.
                    if (TextUtils.isEmpty(deepLinkedSubCategoryId) || "null".equalsIgnoreCase(deepLinkedSubCategoryId) || Integer.parseInt(deepLinkedSubCategoryId) <= 0) {
                        deepLinkedSubCategoryId = "";
                    }
                    if (TextUtils.isEmpty(deepLinkedSubHeading) || "null".equalsIgnoreCase(deepLinkedSubHeading)) {
                        deepLinkedSubHeading = "";
                    }
                    if (TextUtils.isEmpty(deepLinkedServiceId) || "null".equalsIgnoreCase(deepLinkedServiceId) || Integer.parseInt(deepLinkedServiceId) <= 0) {
                        deepLinkedServiceId = "";
                    }
                }
            }
            // Also reached for an empty or non-positive category id. With a null id, the
            // comparison in onApiResult() throws and ends in serviceNotAvailable().
            validateCategory(deepLinkedCategoryId, deepLinkedSubCategoryId, deepLinkedSubHeading, deepLinkedServiceId);
        } catch (Exception ignored) {
            Log.exception(ignored);
            if (callback != null) {
                callback.onProcess(false);
            }
        }
    }

    /**
     * Builds the query from mHubId and the OS release, for example hub "5" on release "13" gives
     * "?hubid=5&os=Android13", and requests the full category list. Matching against the linked id
     * happens in onApiResult().
     */
    private void validateCategory(String deepLinkedCategoryId, String deepLinkedSubCategoryId, String deepLinkedSubHeading, String deepLinkedServiceId) {
        StringBuilder parms = new StringBuilder();
        parms.append("?").append("hubid=").append(mHubId)
                .append("&").append("os=").append("Android").append(Build.VERSION.RELEASE);
        callApiByGet("/userapi/categories", parms.toString());
    }

    /**
     * The response is delivered to onApiResult() because this instance is passed as the callback.
     */
    public void callApiByGet(String secUrl, String parms) {
        Api api = Core.getApi(secUrl, this);
        api.setContext(getContext()).get(parms);
    }

    /**
     * Entry point: it overwrites any earlier target and starts processing at once, so a listener
     * must already be set to hear early failures.
     */
    public void link(boolean isReferToFriend, String deepLinkedCategoryId, String deepLinkedSubCategoryId, String deepLinkedSubHeading, String deepLinkedServiceId) {
        this.isReferToFriend = isReferToFriend;
        this.deepLinkedCategoryId = deepLinkedCategoryId;
        this.deepLinkedSubCategoryId = deepLinkedSubCategoryId;
        this.deepLinkedSubHeading = deepLinkedSubHeading;
        this.deepLinkedServiceId = deepLinkedServiceId;

        setupData();
    }

    @Override
    public void onApiResult(String endPoint, String response, String tag, Object context) {
        // Responses for any other endpoint are ignored.
        if (endPoint.equalsIgnoreCase("/userapi/categories")) {
            try {
                AllCategories obj = new Gson().fromJson(response, AllCategories.class);
                if (obj != null && obj.getStatus().equalsIgnoreCase("success")) {
                    CategoryObject categoryObject = obj.getCategoryObject();
                    // The token is saved even when the linked category is later not found.
                    PreferenceHandler.writeString(mContext, "token", categoryObject.getToken());
                    List<Category> list = categoryObject.getCategories();
                    boolean isSuccess = false;
                    for (Category category : list) {

                        final String categoryId = deepLinkedCategoryId;
                        // Exact string comparison: "12" matches only an id of "12", not "012". The
                        // loop stops at the first match, whose category name becomes the stored
                        // tab.
                        if (categoryId.equals(category.getId())) {
                            isSuccess = true;
                            PreferenceHandler.writeString(mContext, "selectedtab", "" + category.getCategory());
                            break;
                        }
                    }
                    if (isSuccess) {
                        // The listener hears true before the activity is started.
                        if (callback != null) {
                            callback.onProcess(true);
                        }
                        Intent serviceIntent = new Intent();
                        serviceIntent.setClass(mContext, ServicesActivity.class);
                        serviceIntent.putExtra("serviceId", deepLinkedServiceId);
                        serviceIntent.putExtra("catId", deepLinkedCategoryId);
                        serviceIntent.putExtra("subCatId", deepLinkedSubCategoryId);
                        serviceIntent.putExtra("subHeading", deepLinkedSubHeading);
                        // ServicesActivity receives the ids, possibly emptied by setupData(), plus
                        // a flag marking the launch as deep-linked.
                        serviceIntent.putExtra("KEY_IS_DEEP_LINKED", true);
                        mContext.startActivity(serviceIntent);
                    } else {
                        serviceNotAvailable();
                    }
                } else {
                    serviceNotAvailable();
                }
            } catch (Exception ignored) {
                Log.exception(ignored);
                serviceNotAvailable();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Reports whether the link reached ServicesActivity (true) or failed (false); the referral
     * path never calls it.
     */
    public interface Callback {
        void onProcess(boolean onProcess);
    }
}
