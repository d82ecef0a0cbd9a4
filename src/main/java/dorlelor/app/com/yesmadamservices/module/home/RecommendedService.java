/*
 * Gson model of the recommended-services response: a status and message beside a list under
 * "object", each entry wrapping one service under "services". Gson fills the nested ObjectBean and
 * Services types by reflection, and the setters on the outer types let a caller build or change
 * one by hand. Services is a flat field-for-field copy of the server's record. Only its id has a
 * getter, so every other value can leave only through serialization.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import dorlelor.app.com.yesmadamservices.service.model.PackageService;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

/**
 * Gson model of the recommended-services response. Each entry wraps one service; Repository
 * stores every entry as JSON keyed by the service id and turns the wrapped service into a Service
 * through JSON, so Services keeps the JSON names of Service.
 */
public class RecommendedService {

    private String status;
    private String message;
    /**
     * Null when the response has no "object" key; Gson does not put an empty list in its place.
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ObjectBean {

        /**
         * Filled from the "services" key of each entry; null when an entry lacks that key.
         */
        private Services services;

        public Services getServices() {
            return services;
        }

        public void setServices(Services services) {
            this.services = services;
        }

        /**
         * The service as sent by the server, field for field under Service's JSON names. Only the
         * id is read here (it keys the cached row, hence an int); the rest is carried over to
         * Service when Repository converts it.
         */
        public static class Services {

            /**
             * Primitive booleans such as this one read as false when the key is missing, so absent
             * and false look the same.
             */
            @Expose
            @SerializedName("isHeading")
            private boolean isHeading;
            /**
             * A missing id parses as 0.
             */
            @Expose
            @SerializedName("id")
            private int id;
            @Expose
            @SerializedName("name")
            private String name;
            @Expose
            @SerializedName("cat_id")
            private String catId;
            @Expose
            @SerializedName("headValue")
            private String headValue;
            @Expose
            @SerializedName("sub_cat_id")
            private String subCatId;
            @Expose
            @SerializedName("img_path")
            private String imgPath;
            @Expose
            @SerializedName("img_path2")
            private String imgPath2;
            @Expose
            @SerializedName("img_path3")
            private String imgPath3;
            @Expose
            @SerializedName("img_path4")
            private String imgPath4;
            @Expose
            @SerializedName("discount")
            private String discount;
            /**
             * The JSON key is spelled best_descount, and the field name follows that spelling.
             */
            @Expose
            @SerializedName("best_descount")
            private String bestDescount;
            /**
             * Key "discountP" is read as a whole number; a fractional JSON value fails to parse
             * into this int.
             */
            @Expose
            @SerializedName("discountP")
            private int discountPercentage;
            @Expose
            @SerializedName("mrp")
            private String mrp;
            @Expose
            @SerializedName("short_desc")
            private String shortDesc;
            @Expose
            @SerializedName("finalTotalCost")
            private String finalTotalCost;
            @Expose
            @SerializedName("advancesearch")
            private String advancesearch;
            /**
             * A JSON array of strings; null when the key is absent.
             */
            @Expose
            @SerializedName("shortDescList")
            private String[] shortDescList;
            @Expose
            @SerializedName("desc")
            private String desc;
            @Expose
            @SerializedName("price")
            private String price;
            @Expose
            @SerializedName("quantity")
            private int quantity;
            /**
             * Boxed Boolean, unlike the primitives above, so a missing key stays null rather than
             * false, and code unboxing it must check for null first.
             */
            @Expose
            @SerializedName("status")
            private Boolean status;
            @Expose
            @SerializedName("is_hotservice")
            private Boolean isHotservice;
            /**
             * The field name upgrade differs from its JSON key "isChild"; Gson goes by the
             * annotation, so renaming the field changes nothing on the wire, but changing the key
             * string does.
             */
            @Expose
            @SerializedName("isChild")
            private Boolean upgrade;
            @Expose
            @SerializedName("is_description")
            private boolean is_description;
            @Expose
            @SerializedName("is_product_cost")
            private boolean is_product_cost;
            @Expose
            @SerializedName("shipping_weight")
            private String shippingWeight;
            @Expose
            @SerializedName("short_desc_color")
            private String short_desc_color;
            @Expose
            @SerializedName("img_index")
            private String imgIndex;
            @Expose
            @SerializedName("created_at")
            private String createdAt;
            @Expose
            @SerializedName("created_by")
            private String createdBy;
            @Expose
            @SerializedName("approx_time")
            private String approxTime;
            @Expose
            @SerializedName("extra_charges")
            private String extraCharges;
            /**
             * Key spelled shiping_charge, with one p.
             */
            @Expose
            @SerializedName("shiping_charge")
            private String shipingCharge;
            @Expose
            @SerializedName("latest_product")
            private String latestProduct;
            @Expose
            @SerializedName("pd_id")
            private String pdId;
            @Expose
            @SerializedName("color")
            private String color;
            @Expose
            @SerializedName("material")
            private String material;
            @Expose
            @SerializedName("dimension")
            private String dimension;
            @Expose
            @SerializedName("brand_id")
            private String brandId;
            @Expose
            @SerializedName("hot_serviceimageurl")
            private String hotServiceImageurl;
            @Expose
            @SerializedName("delhincr")
            private String delhincr;
            @Expose
            @SerializedName("is_productchange")
            private boolean is_productchange;
            @Expose
            @SerializedName("product_cost")
            private String product_cost;
            /**
             * Nested arrays parsed into PackageService and ServiceProduct objects; either list is
             * null when its key is missing.
             */
            @Expose
            @SerializedName("packageServices")
            private List<PackageService> packageServices;
            @Expose
            @SerializedName("serviceProducts")
            private List<ServiceProduct> serviceProducts;
            @Expose
            @SerializedName("premiumPerMinPrice")
            private String permiumPerMinPrice;
            @Expose
            @SerializedName("standardPerMinPrice")
            private String standardPerMinPrice;
            /**
             * Held as strings, so numeric ids in the JSON are read in their string form.
             */
            @Expose
            @SerializedName("parentids")
            private List<String> parentids;
            @Expose
            @SerializedName("childids")
            private List<String> childids;

            public int getId() {
                return id;
            }
        }
    }
}
