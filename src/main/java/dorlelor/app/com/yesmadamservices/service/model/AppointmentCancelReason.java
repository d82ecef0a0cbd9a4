/*
 * Holds one cancel reason and whether the user has checked it.
 */
package dorlelor.app.com.yesmadamservices.service.model;

/**
 * One reason in the appointment cancel list. The reason text comes from the server; checked marks
 * the reason the user picked and is never sent.
 */
public class AppointmentCancelReason {

    /**
     * Fixed at construction, so a reason's text never changes; checked starts false until
     * setChecked.
     */
    private final String reason;
    private boolean checked;

    public AppointmentCancelReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
