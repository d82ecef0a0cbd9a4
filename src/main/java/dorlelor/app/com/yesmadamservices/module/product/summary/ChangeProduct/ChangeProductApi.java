/*
 * Gson fills this response of replacement choices by field name. Each Replacement groups the
 * products offered for one part of a combo under that part's major product id, and each Product
 * carries its own id, name and prices.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response wrapper of the products that can replace the parts of a combo. The list is read
 * from "replacements", or from "object" when only that is sent.
 */
public class ChangeProductApi {

    /**
     * Typed as String, so Gson accepts a JSON string, number, boolean or null here but fails on an
     * object or array.
     */
    private String message;
    /**
     * With neither name present the list stays null, so callers must check it before iterating.
     */
    @SerializedName(value = "replacements", alternate = {"object"})
    private List<Replacement> replacements;
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Replacement> getReplacements() {
        return replacements;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReplacements(List<Replacement> replacements) {
        this.replacements = replacements;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The choices for one part of a combo, keyed by the major product id of that part. The part
     * itself is among the products.
     */
    public static class Replacement {
        private int majorproductid;
        private List<Product> products;

        public int getMajorproductid() {
            return majorproductid;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setMajorproductid(int majorproductid) {
            this.majorproductid = majorproductid;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        /**
         * Ids and prices are primitives, so any of them missing from the JSON reads as 0 rather
         * than null, while a missing productname reads as null.
         */
        public static class Product {
            private int majorproductid;
            /**
             * Whole numbers in int fields: 199 reads fine, while a fractional 199.5 fails to
             * parse.
             */
            private int mrp;
            private int price;
            private int productid;
            private String productname;

            public int getMajorproductid() {
                return majorproductid;
            }

            public int getMrp() {
                return mrp;
            }

            public int getPrice() {
                return price;
            }

            public int getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public void setMajorproductid(int majorproductid) {
                this.majorproductid = majorproductid;
            }

            public void setMrp(int mrp) {
                this.mrp = mrp;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }
    }
}
