/*
 * Gson target for a refer-code response: an envelope of status, status_code and message around a
 * list of ObjectBean entries under "object". Each entry carries an id, a code, a timestamp, a
 * validity count, a cashback amount text and a message. No field is renamed, so each one is read
 * from the JSON key with its own name.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import java.util.List;

public class CashKaroReferCodesApi {

    /**
     * message : Authentication failed
     * object : [{"oid":"CC_00000001","timestamp":1523738875064,"code":"36229","maxvalidity":30,"cashback_amount":"1000 Rs.","message":"You are eligible for cashback of Rs. 1000"}]
     * status : false
     * status_code : 301
     */
    private String status;
    /**
     * Read as an int; a response without this key leaves it 0.
     */
    private int status_code;
    private String message;
    /**
     * Null when "object" is absent; an empty JSON array gives an empty list.
     */
    private List<ObjectBean> object;

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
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

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * Static, so Gson can create entries without an outer instance.
     */
    public static class ObjectBean {
        /**
         * oid : CC_00000001
         * timestamp : 1523738875064
         * code : 36229
         * maxvalidity : 30
         * cashback_amount : 1000 Rs.
         * message : You are eligible for cashback of Rs. 1000
         */

        private String oid;
        /**
         * Not part of the sample above; Gson leaves it null when the key is absent.
         */
        private String paytm_number;
        /**
         * A long, because 13-digit values like the sample's exceed int's maximum of 2147483647.
         */
        private long timestamp;
        /**
         * Kept as a String, so any leading zeros in the code survive parsing.
         */
        private String code;
        private int maxvalidity;
        /**
         * Text rather than a number, as the sample "1000 Rs." shows, so using it as an amount
         * requires parsing it first.
         */
        private String cashback_amount;
        private String message;

        public String getCashback_amount() {
            return cashback_amount;
        }

        public String getCode() {
            return code;
        }

        public int getMaxvalidity() {
            return maxvalidity;
        }

        public String getMessage() {
            return message;
        }

        public String getOid() {
            return oid;
        }

        public String getPaytm_number() {
            return paytm_number;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setCashback_amount(String cashback_amount) {
            this.cashback_amount = cashback_amount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMaxvalidity(int maxvalidity) {
            this.maxvalidity = maxvalidity;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setPaytm_number(String paytm_number) {
            this.paytm_number = paytm_number;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
