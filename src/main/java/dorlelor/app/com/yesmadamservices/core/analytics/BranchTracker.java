/*
 * Reports app launches and notification clicks to Branch as custom events, with user details read
 * from preferences. One instance is built when the class loads, and its constructor starts Branch
 * with Core's application context, so Core must already hold that context by then. Both tracking
 * methods follow the same steps. They fetch the Branch instance and build a named BranchEvent.
 * They add logged-in or logged-out properties depending on the isMobileDone flag, then log the
 * event.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

public class BranchTracker {
    /**
     * Eager singleton: the static block assigns it at class load, so getInstance never returns
     * null.
     */
    private static BranchTracker sInstance;

    static {
        sInstance = new BranchTracker();
    }

    private BranchTracker() {
        // Branch logging is turned on only when Core reports a non-production build.
        if (!Core.isProduction())
            Branch.enableLogging();

        // Branch init
        Branch.getAutoInstance(getContext());

    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public static BranchTracker getInstance() {
        return sInstance;
    }

    /**
     * Package-private, so only classes in this analytics package can log the launch. The Mixpanel
     * distinct id for the same token goes into Branch request metadata, which lets Branch data be
     * matched to that Mixpanel user.
     */
    void trackAppLaunch() {
        Branch branch = Branch.getInstance();

        MixpanelAPI mMixpanelAPI = MixpanelAPI.getInstance(getContext(), MixPanelTracker.MIX_PANEL_TOKEN);
        branch.setRequestMetadata("$mixpanel_distinct_id", mMixpanelAPI.getDistinctId());
        // A missing mobile reads as an empty string, and it is still used as the identity and as
        // MOBILE_NUMBER in both branches.
        String mobile = PreferenceHandler.readString(getContext(), "mobile", "");
        branch.setIdentity(mobile);
        BranchEvent branchEvent = new BranchEvent("EVENT_APP_LAUNCHED");

        if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            String sellerId = PreferenceHandler.readString(getContext(), "sellerId", "");
            String sellerName = PreferenceHandler.readString(getContext(), "sellerName", "");
            // When no location was saved, ADDRESS carries the literal fallback text rather than an
            // empty value.
            String address = PreferenceHandler.readString(getContext(), "location", "Does not exists");

            branch.setIdentity(mobile);

            branchEvent.addCustomDataProperty("IS_LOGGED_IN", "Yes");
            branchEvent.addCustomDataProperty("USER_ID", sellerId);
            branchEvent.addCustomDataProperty("MOBILE_NUMBER", mobile);
            branchEvent.addCustomDataProperty("NAME", sellerName);
            branchEvent.addCustomDataProperty("ADDRESS", address);

        } else {
            // Logged-out users get only the login flag and the stored mobile, which may be empty.
            branchEvent.addCustomDataProperty("IS_LOGGED_IN", "No");
            branchEvent.addCustomDataProperty("MOBILE_NUMBER", mobile);
        }

        branchEvent.logEvent(getContext());
    }

    void trackNotification(String notificationId, String title, String message, String imageType,
                           String imageUrl, String description, String categoryId, String subCategoryId,
                           String subHeading, String serviceId, String referToFriend) {

        Branch branch = Branch.getInstance();

        boolean isMobileDone = PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
        BranchEvent branchEvent = new BranchEvent("EVENT_NOTIFICATION_CLICKED");

        if (isMobileDone) {
            String sellerId = PreferenceHandler.readString(getContext(), "sellerId", "");
            String sellerName = PreferenceHandler.readString(getContext(), "sellerName", "");
            String mobile = PreferenceHandler.readString(getContext(), "mobile", "");
            String address = PreferenceHandler.readString(getContext(), "location", "Does not exists");

            branch.setIdentity(mobile);

            branchEvent.addCustomDataProperty("IS_LOGGED_IN", "Yes");
            branchEvent.addCustomDataProperty("USER_ID", sellerId);
            branchEvent.addCustomDataProperty("MOBILE_NUMBER", mobile);
            branchEvent.addCustomDataProperty("NAME", sellerName);
            branchEvent.addCustomDataProperty("ADDRESS", address);

        } else {
            branchEvent.addCustomDataProperty("IS_LOGGED_IN", "No");
            // Unlike trackAppLaunch, the logged-out case takes the number from Utility.getMobileNo
            // instead of preferences and sets no identity.
            branchEvent.addCustomDataProperty("MOBILE_NUMBER", Utility.getMobileNo(getContext()));
        }

        // Prefixing an empty string turns a null argument into the text "null": a null imageUrl,
        // for example, is sent as "null", so no property value is a Java null.
        branchEvent.addCustomDataProperty("NOTIFICATION_ID", "" + notificationId);
        branchEvent.addCustomDataProperty("NOTIFICATION_TITLE", "" + title);
        branchEvent.addCustomDataProperty("NOTIFICATION_MESSAGE", "" + message);
        branchEvent.addCustomDataProperty("NOTIFICATION_TYPE", "" + imageType);
        branchEvent.addCustomDataProperty("NOTIFICATION_IMAGE_URL", "" + imageUrl);
        branchEvent.addCustomDataProperty("NOTIFICATION_DESCRIPTION", "" + description);
        branchEvent.addCustomDataProperty("NOTIFICATION_CATEGORY_ID", "" + categoryId);
        branchEvent.addCustomDataProperty("NOTIFICATION_SUB_CATEGORY_ID", "" + subCategoryId);
        branchEvent.addCustomDataProperty("NOTIFICATION_SUB_HEADING", "" + subHeading);
        branchEvent.addCustomDataProperty("NOTIFICATION_SERVICE_ID", "" + serviceId);
        branchEvent.addCustomDataProperty("NOTIFICATION_REFER_TO_FRIEND", "" + referToFriend);

        branchEvent.logEvent(getContext());
    }
}
