/*
 * Plain holder for one Sync row. title identifies the row for delete, update and retrieve, date is
 * stored as a long that defaults to 0, and a null hubId is written as SQL NULL.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

public class SyncTable {
    private String title;
    private long date;
    private String hubId;

    public long getDate() {
        return date;
    }

    public String getHubId() {
        return hubId;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
