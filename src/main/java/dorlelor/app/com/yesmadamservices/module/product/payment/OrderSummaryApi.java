/*
 * Gson fills these fields from a product order summary response by matching JSON names to field
 * names. Status and message are kept as sent, and the price figures sit in the nested Summary,
 * which callers read through its getters.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper of a product order summary. The figures are read from "summary", or from
 * "object" when only that is sent. Not the services order summary (service.model.OrderSummaryApi).
 */
public class OrderSummaryApi {

    /**
     * Typed as Object so Gson can accept any JSON shape for message, whether string, object or
     * null.
     */
    private Object message;
    private String status;
    /**
     * When a response carries both summary and object, Gson keeps whichever of the two it reads
     * last. When it carries neither, summary stays null, so callers must check it before reading
     * any figure.
     */
    @SerializedName(value = "summary", alternate = {"object"})
    private Summary summary;

    public Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    /**
     * Total is the price of the products with tax; payable adds the delivery charges and must be a
     * whole number, since the payment step reads it with Integer.valueOf. The tax parts and the
     * charges are kept in the form they were sent.
     */
    public static class Summary {
        private String cgst;
        private String delivery_charges;
        private String igst;
        /**
         * Kept as text: "499" passes Integer.valueOf, while "499.50" or an empty string throws
         * NumberFormatException there.
         */
        private String payable;
        private String sgst;
        /**
         * Boxed, so it is null, not 0, when the response has no taxTotal.
         */
        private Double taxTotal;
        /**
         * A primitive float: an absent total reads as 0, and a value such as 1234.56 is held only
         * to float precision.
         */
        private float total;

        public String getCgst() {
            return cgst;
        }

        public String getDelivery_charges() {
            return delivery_charges;
        }

        public String getIgst() {
            return igst;
        }

        public String getPayable() {
            return payable;
        }

        public String getSgst() {
            return sgst;
        }

        public Double getTaxTotal() {
            return taxTotal;
        }

        public float getTotal() {
            return total;
        }

        public void setCgst(String cgst) {
            this.cgst = cgst;
        }

        public void setDelivery_charges(String delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public void setIgst(String igst) {
            this.igst = igst;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public void setSgst(String sgst) {
            this.sgst = sgst;
        }

        public void setTaxTotal(Double taxTotal) {
            this.taxTotal = taxTotal;
        }

        public void setTotal(float total) {
            this.total = total;
        }
    }
}
