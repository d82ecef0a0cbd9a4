/*
 * Holds a response envelope of message, status text, numeric status code and a payload object. The
 * payload carries an oid, a total and a list of entries, each describing one friend's transaction
 * with its amount and statuses. Callers read the envelope first, then object, then walk object's
 * list. Nothing here sets defaults, so any level may be null when the data lacks that part. All
 * values are kept as received, with amounts and totals as strings rather than numbers.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import java.util.List;

public class CashKaroRewardDetailsApi {

    private String message;
    private ObjectBean object;
    private String status;
    /**
     * Primitive int, so a code that is never set reads as 0 rather than null, and callers cannot
     * tell a missing code from zero.
     */
    private int status_code;

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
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

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class ObjectBean {

        private String oid;
        /**
         * Kept as a String, so any arithmetic needs parsing by the caller, which must also handle
         * non-numeric text.
         */
        private String total;
        private List<ListBean> list;

        public String getOid() {
            return oid;
        }

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Typed as Object so it accepts whatever form the time arrives in; callers must check
             * its runtime type before use.
             */
            private java.lang.Object transactionAt;
            private String amountStatus;
            /**
             * The spelling bookinghStatus is part of the field name, so any name-based mapping
             * expects exactly that key.
             */
            private String bookinghStatus;
            private String friendName;
            private String friendNumber;
            private String amount;

            public java.lang.Object getTransactionAt() {
                return transactionAt;
            }

            public String getAmountStatus() {
                return amountStatus;
            }

            public String getBookinghStatus() {
                return bookinghStatus;
            }

            public String getFriendName() {
                return friendName;
            }

            public String getFriendNumber() {
                return friendNumber;
            }

            public String getAmount() {
                return amount;
            }

            public void setTransactionAt(java.lang.Object transactionAt) {
                this.transactionAt = transactionAt;
            }

            public void setAmountStatus(String amountStatus) {
                this.amountStatus = amountStatus;
            }

            public void setBookinghStatus(String bookinghStatus) {
                this.bookinghStatus = bookinghStatus;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public void setFriendNumber(String friendNumber) {
                this.friendNumber = friendNumber;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
