/*
 * Plain holder for one time slot: a title, a resource id and a boolean value that can all change,
 * plus an hour and a sid fixed in the constructor.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class SlotTiming {

    private String itemTitle;
    private int resourceId;
    private boolean value;
    private final int hour,sid;

    /**
     * The value parameter is a Boolean unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public SlotTiming(String itemTitle, int resourceId, Boolean value, int sid, int hour) {

        this.itemTitle = itemTitle;
        this.resourceId = resourceId;
        this.value = value;
        this.sid = sid;
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * getItemValue and isValue, like setItemValue and setValue, read and write the same value
     * field.
     */
    public Boolean getItemValue() {
        return value;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getSid() {
        return sid;
    }

    public boolean isValue() {
        return value;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemValue(Boolean value) {
        this.value = value;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
