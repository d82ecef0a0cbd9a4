/*
 * Holds a reply envelope of status, message and status code, whose payload reuses
 * ScratchAmountApi.Details instead of a type of its own.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

public class CashKaroSavePaytmNumberApi {

    private String status;
    private String message;
    private int status_code;
    /**
     * Maps the JSON key object onto the field details, so the Java name differs from the wire
     * name.
     */
    @SerializedName("object")
    private ScratchAmountApi.Details details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus_code() {
        return status_code;
    }

    public ScratchAmountApi.Details getDetails() {
        return details;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setDetails(ScratchAmountApi.Details details) {
        this.details = details;
    }


    /**
     * Empty nested type; the details field is typed by ScratchAmountApi.Details, not by this
     * class.
     */
    public static class Details {
    }
}
