/*
 * Gson model of a scratch-amount response: a status code, a status, a message, and one Details
 * object read from the JSON key "object". Details holds four int values and a long scratch_at. The
 * class has plain getters and setters only, with no Parcel support and no logic.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

public class ScratchAmountApi {


    /**
     * Primitive, so a missing key leaves 0.
     */
    private int status_code;
    private String status;
    private String message;
    /**
     * The JSON key is "object", and this annotation maps it to details. Without it Gson would look
     * for a key named "details".
     */
    @SerializedName("object")
    private Details details;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    /**
     * Static, so Gson can build it without an outer ScratchAmountApi instance. Its snake_case
     * field name scratch_at is also its JSON key.
     */
    public static class Details {

        private int id;
        private int oid;
        /**
         * Int typed: a fractional JSON value such as 12.5 fails int parsing, and Gson throws
         * JsonSyntaxException for the whole response. percentage behaves the same way.
         */
        private int wamount;
        private int percentage;
        /**
         * A long, so values past the int maximum of 2147483647 parse without overflow.
         */
        private long scratch_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getWamount() {
            return wamount;
        }

        public void setWamount(int wamount) {
            this.wamount = wamount;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public long getScratch_at() {
            return scratch_at;
        }

        public void setScratch_at(long scratch_at) {
            this.scratch_at = scratch_at;
        }
    }
}
