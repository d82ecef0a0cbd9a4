/*
 * Holds a reply envelope whose object carries an amount, a tax value, a tax amount and a final
 * amount, all as doubles. It also declares a separate Info type that pairs a text with a price.
 * Nothing here computes finalAmount from the other values; it is stored exactly as set.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class ConvenienceInfoApiModel {
    private String message;
    private ObjectBean object;
    private String status;
    /**
     * Primitive int, so a status_code that is never set reads as 0.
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

        private double amount;
        private double finalAmount;
        private double tax;
        private double taxAmount;

        public double getAmount() {
            return amount;
        }

        public double getFinalAmount() {
            return finalAmount;
        }

        public double getTax() {
            return tax;
        }

        public double getTaxAmount() {
            return taxAmount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * Takes an int, which Java widens to double when stored, so values passed through this
         * setter carry no fraction.
         */
        public void setFinalAmount(int finalAmount) {
            this.finalAmount = finalAmount;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public void setTaxAmount(double taxAmount) {
            this.taxAmount = taxAmount;
        }
    }

    /**
     * Standalone nested type, not a field of the envelope or of ObjectBean; it pairs a text label
     * with a double price.
     */
    public static class Info {
        private String text;

        private double price;


        public double getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
