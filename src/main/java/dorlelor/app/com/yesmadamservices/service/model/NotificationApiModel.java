/*
 * Maps a JSON response with Gson. The response holds a status code, a status, a message and a list
 * of notifications, and each notification has its own fields. The list arrives under the JSON key
 * "object". Each Notification entry carries its text under "notification", its image path under
 * "notification_image_path" and its refer flag under "isRefer". Callers read the parsed values
 * through the getters; the setters only change the in-memory copy.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationApiModel {

    private int status_code;
    private String message, status;
    /**
     * Stays null if the response has no "object" key, and getNotifications then returns null.
     */
    @SerializedName("object") private List<Notification> notifications;

    public String getMessage() {
        return message;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * One entry of the notification list, filled by Gson from each element of the "object" array.
     */
    public static class Notification {

        /**
         * These are primitives, so keys missing from the JSON leave them at 0 rather than null.
         */
        private int catId, failed, pushed_by, serviceId, subCatId, type, success, total, id;
        private long finish_at, start_at;
        /**
         * The rates are taken as sent; nothing here computes them from failed, success or total.
         */
        private double failed_rate, success_rate;
        private String title, subHeading;
        @SerializedName("notification_image_path") private String imageUrl;
        /**
         * Being a primitive boolean, this is false when "isRefer" is absent. Its accessors are
         * isReferToFriend and setReferToFriend.
         */
        @SerializedName("isRefer") private boolean isReferToFriend;
        /**
         * The annotation fixes the JSON key, so renaming the Java field is harmless, but changing
         * the annotation string changes which key is parsed.
         */
        @SerializedName("notification") private String message;

        public int getCatId() {
            return catId;
        }

        public int getFailed() {
            return failed;
        }

        public double getFailed_rate() {
            return failed_rate;
        }

        public long getFinish_at() {
            return finish_at;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMessage() {
            return message;
        }

        public int getPushed_by() {
            return pushed_by;
        }

        public int getServiceId() {
            return serviceId;
        }

        public long getStart_at() {
            return start_at;
        }

        public int getSubCatId() {
            return subCatId;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public int getSuccess() {
            return success;
        }

        public double getSuccess_rate() {
            return success_rate;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public boolean isReferToFriend() {
            return isReferToFriend;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public void setFailed(int failed) {
            this.failed = failed;
        }

        public void setFailed_rate(double failed_rate) {
            this.failed_rate = failed_rate;
        }

        public void setFinish_at(long finish_at) {
            this.finish_at = finish_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPushed_by(int pushed_by) {
            this.pushed_by = pushed_by;
        }

        public void setReferToFriend(boolean referToFriend) {
            isReferToFriend = referToFriend;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setStart_at(long start_at) {
            this.start_at = start_at;
        }

        public void setSubCatId(int subCatId) {
            this.subCatId = subCatId;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setSuccess_rate(double success_rate) {
            this.success_rate = success_rate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}
