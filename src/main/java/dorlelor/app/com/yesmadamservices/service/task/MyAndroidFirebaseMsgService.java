/*
 * Handles Firebase push traffic for the app. onMessageReceived hands each non-empty data payload
 * to parsePushJson. parsePushJson saves the payload as a NotificationTable record and builds an
 * intent to SplashActivity from the payload values. It adds category extras when isDeepLinked
 * finds a "catId", then passes the intent to showNotificationMessage, which picks a text or image
 * notification from the "type" value. Separately, onNewToken saves each refreshed token and posts
 * it through sendRegistrationToServer once a seller id is stored.
 */
package dorlelor.app.com.yesmadamservices.service.task;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.NotificationUtils;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.views.activity.SplashActivity;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {
    public static final String INTENT_FILTER_FOR_COUNT_UPDATE = "UPDATE_COUNT";

    // Notification Utility object for using notification services.
    private NotificationUtils notificationUtils;

    /**
     * Returns true exactly when the payload has a non-null "catId", so {"catId":"5"} gives true
     * and {"serviceId":"9"} gives false; "subCatId" and "serviceId" don't change the answer, and
     * any exception while reading yields false.
     */
    private boolean isDeepLinked(Map<String, String> params) {
        try {
            String catId = params.get("catId");
            if (catId != null) {
                String subCatId = params.get("subCatId");
                String serviceId = params.get("serviceId");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Request body is the common fields from ApiRequestParams plus the stored seller id (empty
     * string when none), the token and the fixed os tag "Android", posted to the /userapi/fcm
     * path.
     */
    private void sendRegistrationToServer(final String token) {
        HashMap<String, Object> jsonParam = ApiRequestParams.getBasicReqParamsObjectMap(this);
        jsonParam.put("userId", PreferenceHandler.readString(this, "sellerId", ""));
        jsonParam.put("fcm", token);
        jsonParam.put("os", "Android");
        Core.getApi("/userapi/fcm", null).post(jsonParam);
    }

    /**
     * Shows nothing unless type is "1" or "2"; a null type throws inside the try and is only
     * logged.
     */
    private void showNotificationMessage(Context context, String id, String title, String message, Intent intent, String imageUrl, String description, String type, String packageName) {
        try {
            // check for push notification type.
            // If message type is text then show notification with simplest form, otherwise it have image so needs to handle this special case.
            if (type.equalsIgnoreCase("1")) {// show push notification as a text only, no image was attached in the message.
                notificationUtils = new NotificationUtils(context);
                // The intent is launched from a service, which needs NEW_TASK, and CLEAR_TASK
                // drops the existing task so the tap starts again at SplashActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationUtils.showNotificationMessage(id, title, message, intent);
            } else if (type.equalsIgnoreCase("2")) {//  show push notification with image, which is a little bit special handling comparing to text only.
                // Type "2" with a null or empty image URL shows nothing at all, rather than
                // falling back to text.
                if (imageUrl != null && !imageUrl.equals("")) {
                    notificationUtils = new NotificationUtils(context);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notificationUtils.showNotificationMessageWithImage(id, title, message, intent, imageUrl, description);
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Displaying data in log.
        Log.debug("From: " + remoteMessage.getFrom());
        // Checking whether remoteMessage contains data payload or not.
        if (remoteMessage.getData().size() > 0) {
            // Messages without data entries are only logged by sender; parse failures are caught
            // here so one bad payload can't crash the service.
            Map<String, String> params = remoteMessage.getData();
            try {
                parsePushJson(this, params);
            } catch (Exception e) {
                Log.exception(e);
            }
            Log.debug("Firebase Message data payload: " + remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.debug("Refreshed token: " + token);
        // The token is stored under "REGID" on every refresh, even when it isn't sent, so it stays
        // available after a later sign-in.
        PreferenceHandler.writeString(this, "REGID", token);
        // Send the token to the server only when a user is signed in.
        if (PreferenceHandler.readString(this, "sellerId", "").length() > 0) {
            sendRegistrationToServer(token);
        }
    }

    /**
     * Missing payload keys come back as null and flow through as null fields and extras. Some keys
     * are renamed on the way: "bitmap" becomes the image URL, "longDescription" the description,
     * and "orderID" the "pickUpReqID" extra.
     */
    public void parsePushJson(Context context, Map<String, String> params) {
        try {
            String id = params.get("id");
            String title = params.get("title");
            String message = params.get("message");
            String packageName = params.get("packageName");
            String type = params.get("type"); //1 for text, 2 for Image
            String imageUrl = params.get("bitmap");
            String description = params.get("longDescription");
            String orderId = params.get("orderID");
            String udf1 = params.get("udf1");

            String udf2 = params.get("udf2");
            String catId = params.get("catId");
            String subCatId = params.get("subCatId");
            String subHeading = params.get("subHeading");
            String serviceId = params.get("serviceId");
            String isRefer = params.get("isRefer");

            // Persistence has its own try, so a failed insert is logged and the notification is
            // still built and shown.
            try {
                NotificationTable notificationTable = new NotificationTable();
                notificationTable.setId(id);
                notificationTable.setTitle(title);
                notificationTable.setMessage(message);
                notificationTable.setType(type);
                notificationTable.setImageUrl(imageUrl);
                notificationTable.setDescription(description);
                notificationTable.setCatId(catId);
                notificationTable.setSubCatId(subCatId);
                notificationTable.setSubHeading(subHeading);
                notificationTable.setServiceId(serviceId);
                notificationTable.setIsReferToFriend(isRefer);

                NotificationRepository notificationRepository = NotificationRepository.getInstance(null);
                notificationRepository.insert(notificationTable);
            } catch (Exception e) {
                Log.exception(e);
            }

            Intent resultIntent = new Intent(context, SplashActivity.class);

            // Deep-link payloads get extra keys: the KEY_NOTIFICATION_* set plus the catId,
            // subCatId, subHeading, serviceId and isRefer values. Payloads without "catId" carry
            // only the common extras added below.
            try {
                /*
                 * Attach deep-link extras when the payload names a category
                 * */
                if (isDeepLinked(params)) {

                    resultIntent.putExtra("KEY_IS_NOTIFICATION", true);
                    resultIntent.putExtra("KEY_NOTIFICATION_ID", id);
                    resultIntent.putExtra("KEY_NOTIFICATION_TITLE", title);
                    resultIntent.putExtra("KEY_NOTIFICATION_MESSAGE", message);
                    resultIntent.putExtra("KEY_NOTIFICATION_TYPE", type);
                    resultIntent.putExtra("KEY_NOTIFICATION_IMAGE_URL", imageUrl);
                    resultIntent.putExtra("KEY_NOTIFICATION_DESCRIPTION", description);
                    resultIntent.putExtra("catId", catId);
                    resultIntent.putExtra("subCatId", subCatId);
                    resultIntent.putExtra("subHeading", subHeading);
                    resultIntent.putExtra("serviceId", serviceId);
                    resultIntent.putExtra("isRefer", isRefer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both branches put the same nine extras and make the same showNotificationMessage
            // call, so the outcome is the same whatever "isLoginDone" holds.
            boolean loginDone = PreferenceHandler.readBoolean(context, "isLoginDone", false);
            if (loginDone) {
                resultIntent.putExtra("type", type);
                resultIntent.putExtra("udf1", udf1);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra("packageName", packageName);
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("longDesc", description);
                resultIntent.putExtra("id", id);
                // The payload's "orderID" value travels under the "pickUpReqID" key.
                resultIntent.putExtra("pickUpReqID", orderId);
                resultIntent.putExtra("fromNotification", true);

                showNotificationMessage(context, id, title, message, resultIntent, imageUrl, description, type, packageName);
            } else {
                resultIntent.putExtra("type", type);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra("udf1", udf1);
                resultIntent.putExtra("packageName", packageName);
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("longDesc", description);
                resultIntent.putExtra("id", id);
                resultIntent.putExtra("pickUpReqID", orderId);
                resultIntent.putExtra("fromNotification", true);

                showNotificationMessage(context, id, title, message, resultIntent, imageUrl, description, type, packageName);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }


}
