/*
 * Envelope of status, message and one ObjectBean whose fields are the charges of a services order,
 * read by Gson from lowercase JSON keys. The integer charges default to 0 when a key is missing,
 * so an absent charge adds nothing to a sum. The String tax fields default to null instead, and a
 * caller parsing taxTotal has to handle that. The nested Convenience carries its fee as a double,
 * unlike the whole-rupee charges. Every level has setters, so the model can be built or adjusted
 * in code.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the services order summary: the charges making up the total, in whole rupees.
 * The tax total arrives as text (callers parse it); the tax parts are only shown. Not the product
 * order summary (module.product.payment.OrderSummaryApi).
 */
public class OrderSummaryApi {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private ObjectBean object;

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getStatus() {
        return status;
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

    public static class ObjectBean {

        /**
         * Taken as sent; nothing here checks it against the sum of the parts below.
         */
        @SerializedName("total")
        @Expose
        private int total;
        @SerializedName("servicecharge")
        @Expose
        private int servicecharge;
        @SerializedName("premiumcharges")
        @Expose
        private int premiumcharges;
        @SerializedName("productcost")
        @Expose
        private int productcost;
        /**
         * Gson rejects a fractional number for an int field, so a value such as 12.5 makes the
         * whole parse fail.
         */
        @SerializedName("primetimecharge")
        @Expose
        private int primetimecharge;
        /**
         * The JSON key is spelled "transpotationcharge".
         */
        @SerializedName("transpotationcharge")
        @Expose
        private int transpotationcharge;
        @SerializedName("disposable")
        @Expose
        private int disposable;
        /**
         * A String, so a value such as "18.5" keeps its decimals; Float.parseFloat and similar
         * calls throw on null or non-numeric text.
         */
        @SerializedName("taxTotal")
        @Expose
        private String taxTotal;
        /**
         * cgst and sgst are kept apart from igst, and all three are only returned as received;
         * nothing here adds them up.
         */
        @SerializedName("cgst")
        @Expose
        private String cgst;
        @SerializedName("sgst")
        @Expose
        private String sgst;
        @SerializedName("igst")
        @Expose
        private String igst;
        /**
         * Null when the key is missing, so isApplicable cannot be read without a null check first.
         */
        @SerializedName("convenience")
        @Expose
        private Convenience convenience;

        public String getCgst() {
            return cgst;
        }

        public Convenience getConvenience() {
            return convenience;
        }

        public int getDisposable() {
            return disposable;
        }

        public String getIgst() {
            return igst;
        }

        public int getPremiumcharges() {
            return premiumcharges;
        }

        public int getPrimetimecharge() {
            return primetimecharge;
        }

        public int getProductcost() {
            return productcost;
        }

        public int getServicecharge() {
            return servicecharge;
        }

        public String getSgst() {
            return sgst;
        }

        public String getTaxTotal() {
            return taxTotal;
        }

        public int getTotal() {
            return total;
        }

        public int getTranspotationcharge() {
            return transpotationcharge;
        }

        public void setCgst(String cgst) {
            this.cgst = cgst;
        }

        public void setConvenience(Convenience convenience) {
            this.convenience = convenience;
        }

        public void setDisposable(int disposable) {
            this.disposable = disposable;
        }

        public void setIgst(String igst) {
            this.igst = igst;
        }

        public void setPremiumcharges(int premiumcharges) {
            this.premiumcharges = premiumcharges;
        }

        public void setPrimetimecharge(int primetimecharge) {
            this.primetimecharge = primetimecharge;
        }

        public void setProductcost(int productcost) {
            this.productcost = productcost;
        }

        public void setServicecharge(int servicecharge) {
            this.servicecharge = servicecharge;
        }

        public void setSgst(String sgst) {
            this.sgst = sgst;
        }

        public void setTaxTotal(String taxTotal) {
            this.taxTotal = taxTotal;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTranspotationcharge(int transpotationcharge) {
            this.transpotationcharge = transpotationcharge;
        }

        /**
         * The convenience fee and whether it applies to this order.
         */
        public static class Convenience {

            /**
             * alternate lets Gson accept either key; if both appear, the one read last wins.
             */
            @SerializedName(value = "applicable", alternate = {"isApplicable"})
            @Expose
            private boolean applicable;
            /**
             * A double, so the fee can carry a fraction of a rupee, unlike the int charges; a
             * missing key yields 0.0.
             */
            @SerializedName("fee")
            @Expose
            private double fee;

            public double getFee() {
                return fee;
            }

            public boolean isApplicable() {
                return applicable;
            }

            public void setApplicable(boolean applicable) {
                this.applicable = applicable;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }
        }
    }
}
