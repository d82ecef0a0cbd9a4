/*
 * Holds a rewards summary response with the same message, status and status code envelope. It
 * wraps an object with pending totals split into own and referral sources, a total earned, an
 * amount transferred and a per-order list of earnings. Unlike the detail response, every amount
 * here is an int, so fractional values cannot be held. Callers descend from the envelope to object
 * and then to orderResponses, null-checking each level.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import java.util.List;

public class CashKaroRewardsApi {

    private String message;
    private ObjectBean object;
    private String status;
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

        /**
         * Object here, while OrderResponsesBean.oid is an int, so this one can hold null or any
         * type; callers must cast only after checking.
         */
        private Object oid;
        /**
         * Primitive ints default to 0 when never set, so a zero total and a missing one look the
         * same.
         */
        private int totalPendingFromOwn;
        private int totalPendingFromRef;
        private int totalEarn;
        private int transferredAmount;
        private List<OrderResponsesBean> orderResponses;

        public Object getOid() {
            return oid;
        }

        public int getTotalPendingFromOwn() {
            return totalPendingFromOwn;
        }

        public int getTotalPendingFromRef() {
            return totalPendingFromRef;
        }

        public int getTotalEarn() {
            return totalEarn;
        }

        public int getTransferredAmount() {
            return transferredAmount;
        }

        public List<OrderResponsesBean> getOrderResponses() {
            return orderResponses;
        }

        public void setOid(Object oid) {
            this.oid = oid;
        }

        public void setTotalPendingFromOwn(int totalPendingFromOwn) {
            this.totalPendingFromOwn = totalPendingFromOwn;
        }

        public void setTotalPendingFromRef(int totalPendingFromRef) {
            this.totalPendingFromRef = totalPendingFromRef;
        }

        public void setTotalEarn(int totalEarn) {
            this.totalEarn = totalEarn;
        }

        public void setTransferredAmount(int transferredAmount) {
            this.transferredAmount = transferredAmount;
        }

        public void setOrderResponses(List<OrderResponsesBean> orderResponses) {
            this.orderResponses = orderResponses;
        }

        public static class OrderResponsesBean {

            /**
             * Primitive int per entry; unlike the outer oid it can never be null and defaults to
             * 0.
             */
            private int oid;
            private int totalEarn;

            public int getOid() {
                return oid;
            }

            public int getTotalEarn() {
                return totalEarn;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public void setTotalEarn(int totalEarn) {
                this.totalEarn = totalEarn;
            }
        }
    }
}
