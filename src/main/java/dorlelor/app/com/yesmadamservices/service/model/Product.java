/*
 * Holds one product record decoded from JSON by Gson and carries it between Android components as
 * a Parcelable. Gson fills each field from the JSON key named in its @SerializedName, and the
 * getters and setters only read or replace those fields. writeToParcel flattens every field into a
 * Parcel in a fixed order, and CREATOR rebuilds a new Product by reading the same fields back in
 * that same order. That order is the only link between the two halves, so both lists must be
 * changed together.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type or a String, so a key that is missing or null in the JSON leaves the
 * field null rather than zero or false; callers that unbox must check for null first.
 */
public class Product implements Parcelable {

    @SerializedName("isHeading")
    @Expose
    private Boolean isHeading;

    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives in its default form: a number
     * as Double, text as String, an object as a Map, an array as a List.
     */
    @SerializedName("headValue")
    @Expose
    private Object headValue;

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pd_id")
    @Expose
    private String pdId;
    @SerializedName("cat_id")
    @Expose
    private Integer catId;
    @SerializedName("sub_cat_id")
    @Expose
    private Integer subCatId;
    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw JSON string, unlike the Integer cost fields below; code that needs a number
     * must parse it and handle text that is not numeric.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("approx_time")
    @Expose
    private String approxTime;
    @SerializedName("extra_charges")
    @Expose
    private String extraCharges;
    @SerializedName("img_path")
    @Expose
    private String imgPath;
    @SerializedName("img_path2")
    @Expose
    private String imgPath2;
    @SerializedName("img_path3")
    @Expose
    private String imgPath3;
    @SerializedName("img_path4")
    @Expose
    private String imgPath4;
    /**
     * The key is spelled as the JSON sends it; correcting the spelling in the annotation would
     * stop Gson from finding the value, and the field would stay null.
     */
    @SerializedName("best_descount")
    @Expose
    private String bestDescount;
    @SerializedName("img_index")
    @Expose
    private String imgIndex;
    @SerializedName("latest_product")
    @Expose
    private String latestProduct;
    /**
     * Same rule as above: the single-p key must match the JSON, while the neighbouring
     * shipping_weight key uses the double-p spelling.
     */
    @SerializedName("shiping_charge")
    @Expose
    private Integer shipingCharge;
    @SerializedName("shipping_weight")
    @Expose
    private Integer shippingWeight;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("dimension")
    @Expose
    private String dimension;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("delhincr")
    @Expose
    private String delhincr;

    @SerializedName("is_description")
    @Expose
    private Boolean isDescription;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Held as an Integer, so a JSON value that does not fit in 32 bits or has a fractional part
     * will fail Gson parsing rather than be stored.
     */
    @SerializedName("created_at")
    @Expose
    private Integer createdAt;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("advancesearch")
    @Expose
    private String advancesearch;

    @SerializedName("product_cost")
    @Expose
    private Integer productCost;

    @SerializedName("is_product_cost")
    @Expose
    private Boolean isProductCost;


    /**
     * These last keys are camelCase, unlike the snake_case keys above, so each annotation has to
     * copy its key exactly as the JSON sends it.
     */
    @SerializedName("standardPerMinPrice")
    @Expose
    private Integer standardPerMinPrice;


    @SerializedName("premiumPerMinPrice")
    @Expose
    private Integer premiumPerMinPrice;


    @SerializedName("finalTotalCost")
    @Expose
    private Integer finalTotalCost;

    /**
     * @return The id
     */
    public Integer getId() {
        // Returns null when the JSON had no id; assigning the result to an int unboxes it and
        // throws NullPointerException in that case.
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The pdId
     */
    public String getPdId() {
        return pdId;
    }

    /**
     * @param pdId The pd_id
     */
    public void setPdId(String pdId) {
        this.pdId = pdId;
    }

    /**
     * @return The catId
     */
    public Integer getCatId() {
        return catId;
    }

    /**
     * @param catId The cat_id
     */
    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    /**
     * @return The subCatId
     */
    public Integer getSubCatId() {
        return subCatId;
    }

    /**
     * @param subCatId The sub_cat_id
     */
    public void setSubCatId(Integer subCatId) {
        this.subCatId = subCatId;
    }

    /**
     * @return The brandId
     */
    public Integer getBrandId() {
        return brandId;
    }

    /**
     * @param brandId The brand_id
     */
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * @return The shortDesc
     */
    public String getShortDesc() {
        return shortDesc;
    }

    /**
     * @param shortDesc The short_desc
     */
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * @return The desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc The desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return The approxTime
     */
    public String getApproxTime() {
        return approxTime;
    }

    /**
     * @param approxTime The approx_time
     */
    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    /**
     * @return The extraCharges
     */
    public String getExtraCharges() {
        return extraCharges;
    }

    /**
     * @param extraCharges The extra_charges
     */
    public void setExtraCharges(String extraCharges) {
        this.extraCharges = extraCharges;
    }

    /**
     * @return The imgPath
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * @param imgPath The img_path
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * @return The imgPath2
     */
    public String getImgPath2() {
        return imgPath2;
    }

    /**
     * @param imgPath2 The img_path2
     */
    public void setImgPath2(String imgPath2) {
        this.imgPath2 = imgPath2;
    }

    /**
     * @return The imgPath3
     */
    public String getImgPath3() {
        return imgPath3;
    }

    /**
     * @param imgPath3 The img_path3
     */
    public void setImgPath3(String imgPath3) {
        this.imgPath3 = imgPath3;
    }

    /**
     * @return The imgPath4
     */
    public String getImgPath4() {
        return imgPath4;
    }

    /**
     * @param imgPath4 The img_path4
     */
    public void setImgPath4(String imgPath4) {
        this.imgPath4 = imgPath4;
    }

    /**
     * @return The bestDescount
     */
    public String getBestDescount() {
        return bestDescount;
    }

    /**
     * @param bestDescount The best_descount
     */
    public void setBestDescount(String bestDescount) {
        this.bestDescount = bestDescount;
    }

    /**
     * @return The imgIndex
     */
    public String getImgIndex() {
        return imgIndex;
    }

    /**
     * @param imgIndex The img_index
     */
    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    /**
     * @return The latestProduct
     */
    public String getLatestProduct() {
        return latestProduct;
    }

    /**
     * @param latestProduct The latest_product
     */
    public void setLatestProduct(String latestProduct) {
        this.latestProduct = latestProduct;
    }

    /**
     * @return The shipingCharge
     */
    public Integer getShipingCharge() {
        return shipingCharge;
    }

    /**
     * @param shipingCharge The shiping_charge
     */
    public void setShipingCharge(Integer shipingCharge) {
        this.shipingCharge = shipingCharge;
    }

    /**
     * @return The shippingWeight
     */
    public Integer getShippingWeight() {
        return shippingWeight;
    }

    /**
     * @param shippingWeight The shipping_weight
     */
    public void setShippingWeight(Integer shippingWeight) {
        this.shippingWeight = shippingWeight;
    }

    /**
     * @return The material
     */
    public String getMaterial() {
        return material;
    }

    /**
     * @param material The material
     */
    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * @return The dimension
     */
    public String getDimension() {
        return dimension;
    }

    /**
     * @param dimension The dimension
     */
    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    /**
     * @return The color
     */
    public String getColor() {
        return color;
    }

    /**
     * @param color The color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @return The delhincr
     */
    public String getDelhincr() {
        return delhincr;
    }

    /**
     * @param delhincr The delhincr
     */
    public void setDelhincr(String delhincr) {
        this.delhincr = delhincr;
    }


    /**
     * @return The isDescription
     */
    public Boolean getIsDescription() {
        return isDescription;
    }

    /**
     * @param isDescription The is_description
     */
    public void setIsDescription(Boolean isDescription) {
        this.isDescription = isDescription;
    }

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * @return The createdAt
     */
    public Integer getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The createdBy
     */
    public Integer getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The created_by
     */
    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return The advancesearch
     */
    public String getAdvancesearch() {
        return advancesearch;
    }

    /**
     * @param advancesearch The advancesearch
     */
    public void setAdvancesearch(String advancesearch) {
        this.advancesearch = advancesearch;
    }


    public Integer getProductCost() {
        return productCost;
    }

    public void setProductCost(Integer productCost) {
        this.productCost = productCost;
    }

    /**
     * May return null as well as true or false, so a bare if on the result throws
     * NullPointerException when the key was absent; Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getIsProductCost() {
        return isProductCost;
    }

    public void setIsProductCost(Boolean isProductCost) {
        this.isProductCost = isProductCost;
    }

    public Integer getStandardPerMinPrice() {
        return standardPerMinPrice;
    }

    public void setStandardPerMinPrice(Integer standardPerMinPrice) {
        this.standardPerMinPrice = standardPerMinPrice;
    }

    public Integer getPremiumPerMinPrice() {
        return premiumPerMinPrice;
    }

    public void setPremiumPerMinPrice(Integer premiumPerMinPrice) {
        this.premiumPerMinPrice = premiumPerMinPrice;
    }

    public Integer getFinalTotalCost() {
        return finalTotalCost;
    }

    public void setFinalTotalCost(Integer finalTotalCost) {
        this.finalTotalCost = finalTotalCost;
    }

    /**
     * Like the other Boolean getters, this yields null, not false, when the JSON omitted the key.
     */
    public Boolean getIsHeading() {
        return isHeading;
    }

    public void setIsHeading(Boolean isHeading) {
        this.isHeading = isHeading;
    }

    /**
     * The caller must check the runtime type before casting; after a trip through a Parcel, a Map
     * value comes back as a HashMap rather than the type Gson created.
     */
    public Object getHeadValue() {
        return headValue;
    }

    public void setHeadValue(Object headValue) {
        this.headValue = headValue;
    }

    /**
     * Zero says the flattened form holds no file descriptors, which is true here because only
     * boxed values, strings and headValue are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeValue writes a type tag before each value, so a null field is recorded as null
     * and read back as null without a separate flag. The flags argument is not used. The order of
     * these calls is the format that createFromParcel reads, and it differs from the order the
     * fields are declared in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(pdId);
        dest.writeValue(catId);
        dest.writeValue(subCatId);
        dest.writeValue(brandId);
        dest.writeValue(name);
        dest.writeValue(price);
        dest.writeValue(quantity);
        dest.writeValue(shortDesc);
        dest.writeValue(desc);
        dest.writeValue(approxTime);
        dest.writeValue(extraCharges);
        dest.writeValue(imgPath);
        dest.writeValue(imgPath2);
        dest.writeValue(imgPath3);
        dest.writeValue(imgPath4);
        dest.writeValue(bestDescount);
        dest.writeValue(imgIndex);
        dest.writeValue(latestProduct);
        dest.writeValue(shipingCharge);
        dest.writeValue(shippingWeight);
        dest.writeValue(material);
        dest.writeValue(dimension);
        dest.writeValue(color);
        dest.writeValue(delhincr);
        // status is written here, between delhincr and createdAt, not at its declared position
        // after isDescription; the reader expects it at this same point.
        dest.writeValue(status);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
        dest.writeValue(advancesearch);
        dest.writeValue(productCost);
        dest.writeValue(isProductCost);
        dest.writeValue(standardPerMinPrice);
        dest.writeValue(premiumPerMinPrice);
        // isDescription comes after premiumPerMinPrice in the stream even though it is declared
        // earlier in the class.
        dest.writeValue(isDescription);
        dest.writeValue(finalTotalCost);
        // isHeading and headValue go last, although they are declared first. headValue must hold a
        // type that writeValue accepts, such as the String, Double, Map or List values Gson
        // produces; otherwise writeValue throws a RuntimeException.
        dest.writeValue(isHeading);
        dest.writeValue(headValue);
    }

    /**
     * The no-argument constructor gives createFromParcel an empty instance to fill, and it also
     * lets Gson build instances through a constructor.
     */
    public Product() {
    }


    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels a
     * Product, so the field name and its modifiers must stay as they are.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            // Fields are assigned directly rather than through setters; this nested class may
            // reach the private fields of its enclosing class.
            Product product = new Product();
            // Each read takes the next value in the stream, so reads must follow the write order
            // exactly. If two Integer reads are swapped, such as catId and subCatId, no error is
            // raised and the values land in the wrong fields. If an Integer read meets a String
            // value, the cast throws ClassCastException.
            product.id = (Integer) source.readValue(Integer.class.getClassLoader());
            product.pdId = (String) source.readValue(String.class.getClassLoader());
            product.catId = (Integer) source.readValue(Integer.class.getClassLoader());
            product.subCatId = (Integer) source.readValue(Integer.class.getClassLoader());
            product.brandId = (Integer) source.readValue(Integer.class.getClassLoader());
            product.name = (String) source.readValue(String.class.getClassLoader());
            product.price = (String) source.readValue(String.class.getClassLoader());
            product.quantity = (Integer) source.readValue(Integer.class.getClassLoader());
            product.shortDesc = (String) source.readValue(String.class.getClassLoader());
            product.desc = (String) source.readValue(String.class.getClassLoader());
            product.approxTime = (String) source.readValue(String.class.getClassLoader());
            product.extraCharges = (String) source.readValue(String.class.getClassLoader());
            product.imgPath = (String) source.readValue(String.class.getClassLoader());
            product.imgPath2 = (String) source.readValue(String.class.getClassLoader());
            product.imgPath3 = (String) source.readValue(String.class.getClassLoader());
            product.imgPath4 = (String) source.readValue(String.class.getClassLoader());
            product.bestDescount = (String) source.readValue(String.class.getClassLoader());
            product.imgIndex = (String) source.readValue(String.class.getClassLoader());
            product.latestProduct = (String) source.readValue(String.class.getClassLoader());
            product.shipingCharge = (Integer) source.readValue(Integer.class.getClassLoader());
            product.shippingWeight = (Integer) source.readValue(Integer.class.getClassLoader());
            product.material = (String) source.readValue(String.class.getClassLoader());
            product.dimension = (String) source.readValue(String.class.getClassLoader());
            product.color = (String) source.readValue(String.class.getClassLoader());
            product.delhincr = (String) source.readValue(String.class.getClassLoader());
            // status is read here to match its position in writeToParcel, right after delhincr.
            product.status = (Boolean) source.readValue(Boolean.class.getClassLoader());
            product.createdAt = (Integer) source.readValue(Integer.class.getClassLoader());
            product.createdBy = (Integer) source.readValue(Integer.class.getClassLoader());
            product.advancesearch = (String) source.readValue(String.class.getClassLoader());
            product.productCost = (Integer) source.readValue(Integer.class.getClassLoader());
            product.isProductCost = (Boolean) source.readValue(Boolean.class.getClassLoader());
            product.standardPerMinPrice = (Integer) source.readValue(Integer.class.getClassLoader());
            product.premiumPerMinPrice = (Integer) source.readValue(Integer.class.getClassLoader());
            // isDescription is read between premiumPerMinPrice and finalTotalCost, which is the
            // position writeToParcel gives it.
            product.isDescription = (Boolean) source.readValue(Boolean.class.getClassLoader());
            product.finalTotalCost = (Integer) source.readValue(Integer.class.getClassLoader());
            product.isHeading = (Boolean) source.readValue(Boolean.class.getClassLoader());
            // The type tag written for headValue decides what comes back: a Double returns as a
            // Double, and a Map returns as a HashMap. The cast to Object accepts any of these.
            product.headValue = (Object) source.readValue(Object.class.getClassLoader());
            return product;
        }

        @Override
        public Product[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills the slots
            // when it reads a typed array of Products.
            return new Product[size];
        }
    };
}
