/*
 * Gson target for the cancel-reasons response: status, a numeric status_code, message, and the
 * reasons as a plain list of strings under "object". Fields bind by their own names, since none of
 * them carries @SerializedName.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import java.util.List;

public class AppointmentCancelReasonsApi {

    private String status;

    private int status_code;

    private String message;

    /**
     * Null when the response has no "object" key.
     */
    private List<String> object;

    public String getMessage() {
        return message;
    }

    public List<String> getObject() {
        return object;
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

    public void setObject(List<String> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
