/*
 * Declares the Notifications table operations that NotificationsDao_Impl implements; the list
 * insert and single retrieve are package-private.
 */
package dorlelor.app.com.yesmadamservices.storage.database.notification;

import java.util.List;

public abstract  class NotificationsDao{
    public abstract void insert(NotificationTable notification);
    abstract void insert(List<NotificationTable> notifications);
    public abstract void delete(NotificationTable notification);
    public abstract void update(NotificationTable notification);
    public abstract List<NotificationTable> retrieveAll();
    abstract NotificationTable retrieve(String id);
    public abstract void deleteAll();
}
