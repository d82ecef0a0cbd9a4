/*
 * Holds one notification record as plain fields with getters and setters and no validation.
 * NotificationsDao_Impl copies each of its 14 fields to and from the column of the same name in
 * the Notifications table.
 */
package dorlelor.app.com.yesmadamservices.storage.database.notification;

public class NotificationTable {
    /**
     * Used as the match key by delete, update and retrieve in NotificationsDao_Impl. A null id
     * binds SQL NULL, which those lookups can never match.
     */
    private String id;
    private String title;
    private String message;
    private String type;
    private String imageUrl;
    private String description;
    private String orderId;
    private String catId;
    private String subCatId;
    private String serviceId;
    /**
     * Kept as a string, not a boolean, and stored as text unchanged.
     */
    private String isReferToFriend;
    private String subHeading;
    /**
     * Stored as a long. retrieveAll sorts on it in descending order, so larger values come first.
     */
    private long timeStamp;
    /**
     * Persisted as 1 for true and 0 for false, and read back as true for any nonzero value.
     */
    private boolean newNotification;

    public String getCatId() {
        return catId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsReferToFriend() {
        return isReferToFriend;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isNewNotification() {
        return newNotification;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsReferToFriend(String isReferToFriend) {
        this.isReferToFriend = isReferToFriend;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewNotification(boolean newNotification) {
        this.newNotification = newNotification;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
