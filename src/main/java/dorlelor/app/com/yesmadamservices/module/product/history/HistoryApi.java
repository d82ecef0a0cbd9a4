/*
 * Gson model of the product order history response: a status and message beside the list of
 * orders, each order with its ids, status, amounts, payment source and product lines. Plain fields
 * are matched to JSON keys by their names, which is why they keep the server's snake_case
 * spellings. Everything is stored as received and no getter converts or defaults a value, so
 * callers parse the string amounts and handle null lists.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response wrapper of the user's product orders. The list is read from "orders", or from
 * "object" when only that is sent.
 */
public class HistoryApi {

    private String message;
    /**
     * Both keys fill this one field; a response with neither key leaves it null.
     */
    @SerializedName(value = "orders", alternate = {"object"})
    private List<Order> orders;
    private String status;

    public String getMessage() {
        return message;
    }

    /**
     * Can be null when the response has no list.
     */
    public List<Order> getOrders() {
        return orders;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One product order. created_at is epoch milliseconds. orderStsCode 1 means placed (the only
     * state that can still be cancelled), 2 to 4 are later states; orderSts is its text.
     * Amounts are kept as received.
     */
    public static class Order {
        /**
         * A long, so millisecond timestamps fit; a missing key reads as 0, the epoch start.
         */
        private long created_at;
        private String delivery_charges;
        /**
         * doid is a string and oid an int; they come as separate keys and nothing here links them.
         */
        private String doid;
        private int oid;
        private String orderSts;
        /**
         * A missing code reads as 0, which is none of the listed states.
         */
        private int orderStsCode;
        /**
         * payable and delivery_charges are strings, so any arithmetic on them needs parsing first.
         */
        private String payable;
        private String payment_source;
        /**
         * Null when the order has no products key.
         */
        private List<Product> products;

        public long getCreated_at() {
            return created_at;
        }

        public String getDelivery_charges() {
            return delivery_charges;
        }

        public String getDoid() {
            return doid;
        }

        public int getOid() {
            return oid;
        }

        public String getOrderSts() {
            return orderSts;
        }

        public int getOrderStsCode() {
            return orderStsCode;
        }

        public String getPayable() {
            return payable;
        }

        public String getPayment_source() {
            return payment_source;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDelivery_charges(String delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public void setDoid(String doid) {
            this.doid = doid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setOrderSts(String orderSts) {
            this.orderSts = orderSts;
        }

        public void setOrderStsCode(int orderStsCode) {
            this.orderStsCode = orderStsCode;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public void setPayment_source(String payment_source) {
            this.payment_source = payment_source;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        /**
         * One line of an order: the product and the price of all its units.
         */
        public static class Product {
            private String product_name;
            /**
             * A string like the order amounts, not parsed here.
             */
            private String total_price;

            public String getProduct_name() {
                return product_name;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }
        }
    }
}
