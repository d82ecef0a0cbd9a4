/*
 * Envelope of status and message around a list of Voucher entries, read by Gson from the matching
 * JSON keys. Each voucher has an int id, a name, a description and an int value, and both levels
 * have setters so the list can be built in code. When the object key is missing the list is null,
 * and a missing numeric key reads as 0.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the gift vouchers response.
 */
public class VouchersModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private List<Voucher> object;

    public String getMessage() {
        return message;
    }

    public List<Voucher> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<Voucher> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One gift voucher; value is its price in rupees, summed up by VouchersCart.
     */
    public static class Voucher {

        /**
         * A missing id reads as 0, which cannot be told apart from a real id of 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * An int, so Gson rejects a fractional price such as 99.5, and the whole response then
         * fails to parse.
         */
        @SerializedName("value")
        @Expose
        private int value;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
