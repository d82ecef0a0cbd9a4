/*
 * Holds one bookable day. selected is ignored by equals and hashCode, so whether two days are
 * equal does not change when one of them is selected.
 */
package dorlelor.app.com.yesmadamservices.service.model;

/**
 * One day offered for booking. date is the value sent to the server (booking_date), the other
 * texts are only shown; selected marks the highlighted day. Two dates are equal when their date
 * values are equal.
 */
public class AppointmentDate {

    private String date;
    private String day;
    private String month;
    private String shortDay;
    private boolean selected;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getShortDay() {
        return shortDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShortDay(String shortDay) {
        this.shortDay = shortDay;
    }

    // java.lang.Object is spelled out: in this package Object is the profile model.
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (!(o instanceof AppointmentDate)) return false;
        AppointmentDate other = (AppointmentDate) o;
        // Null-safe: two dates whose date values are both null are equal, and a null value never
        // equals a set one.
        return date == null ? other.date == null : date.equals(other.date);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same date string gives the same hash, and a null date hashes
        // to 0.
        return date == null ? 0 : date.hashCode();
    }
}
