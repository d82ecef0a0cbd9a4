package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    /**
     * The JSON keys are the server's field names and must match exactly, including spellings like
     * "best_descount" and "shiping_charge". Renaming a key silently leaves that field null after
     * parsing.
     */
    @SerializedName("advancesearch")
    @Expose
    private String advancesearch;
    @SerializedName("approx_time")
    @Expose
    private String approxTime;
    @SerializedName("best_descount")
    @Expose
    private String bestDescount;
    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("cat_id")
    @Expose
    private Integer catId;
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * createdAt is a 32-bit Integer. A value too large for int, such as a millisecond timestamp,
     * would fail Gson parsing.
     */
    @SerializedName("created_at")
    @Expose
    private Integer createdAt;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("delhincr")
    @Expose
    private String delhincr;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("dimension")
    @Expose
    private String dimension;
    @SerializedName("extra_charges")
    @Expose
    private String extraCharges;
    @SerializedName("finalTotalCost")
    @Expose
    private Integer finalTotalCost;
    /**
     * headValue is declared as Object, so Gson fills it with whatever JSON shape the server sends
     * for this key. Callers must check its runtime type before using it.
     */
    @SerializedName("headValue")
    @Expose
    private Object headValue;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img_index")
    @Expose
    private String imgIndex;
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
    @SerializedName("is_description")
    @Expose
    private Boolean isDescription;
    @SerializedName("isHeading")
    @Expose
    private Boolean isHeading;
    @SerializedName("is_product_cost")
    @Expose
    private Boolean isProductCost;
    @SerializedName("latest_product")
    @Expose
    private String latestProduct;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pd_id")
    @Expose
    private String pdId;
    @SerializedName("premiumPerMinPrice")
    @Expose
    private Integer premiumPerMinPrice;
    /**
     * price arrives as a String while productCost and finalTotalCost are Integers. Callers must
     * parse price themselves before doing arithmetic with the other amounts.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("product_cost")
    @Expose
    private Integer productCost;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("shiping_charge")
    @Expose
    private Integer shipingCharge;
    @SerializedName("shipping_weight")
    @Expose
    private Integer shippingWeight;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    @SerializedName("standardPerMinPrice")
    @Expose
    private Integer standardPerMinPrice;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("sub_cat_id")
    @Expose
    private Integer subCatId;

    /**
     * @return The advancesearch
     */
    public String getAdvancesearch() {
        return advancesearch;
    }

    /**
     * @return The approxTime
     */
    public String getApproxTime() {
        return approxTime;
    }

    /**
     * @return The bestDescount
     */
    public String getBestDescount() {
        return bestDescount;
    }

    /**
     * @return The brandId
     */
    public Integer getBrandId() {
        return brandId;
    }

    /**
     * @return The catId
     */
    public Integer getCatId() {
        return catId;
    }

    /**
     * @return The color
     */
    public String getColor() {
        return color;
    }

    /**
     * @return The createdAt
     */
    public Integer getCreatedAt() {
        return createdAt;
    }

    /**
     * @return The createdBy
     */
    public Integer getCreatedBy() {
        return createdBy;
    }

    /**
     * @return The delhincr
     */
    public String getDelhincr() {
        return delhincr;
    }

    /**
     * @return The desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @return The dimension
     */
    public String getDimension() {
        return dimension;
    }

    /**
     * @return The extraCharges
     */
    public String getExtraCharges() {
        return extraCharges;
    }

    /**
     * @return The finalTotalCost
     */
    public Integer getFinalTotalCost() {
        return finalTotalCost;
    }

    /**
     * @return The headValue
     */
    public Object getHeadValue() {
        return headValue;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The imgIndex
     */
    public String getImgIndex() {
        return imgIndex;
    }

    /**
     * @return The imgPath
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * @return The imgPath2
     */
    public String getImgPath2() {
        return imgPath2;
    }

    /**
     * @return The imgPath3
     */
    public String getImgPath3() {
        return imgPath3;
    }

    /**
     * @return The imgPath4
     */
    public String getImgPath4() {
        return imgPath4;
    }

    /**
     * @return The isDescription
     */
    public Boolean getIsDescription() {
        return isDescription;
    }

    /**
     * @return The isHeading
     */
    public Boolean getIsHeading() {
        return isHeading;
    }

    /**
     * @return The isProductCost
     */
    public Boolean getIsProductCost() {
        return isProductCost;
    }

    /**
     * @return The latestProduct
     */
    public String getLatestProduct() {
        return latestProduct;
    }

    /**
     * @return The material
     */
    public String getMaterial() {
        return material;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The pdId
     */
    public String getPdId() {
        return pdId;
    }

    /**
     * @return The premiumPerMinPrice
     */
    public Integer getPremiumPerMinPrice() {
        return premiumPerMinPrice;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return The productCost
     */
    public Integer getProductCost() {
        return productCost;
    }

    /**
     * @return The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * @return The shipingCharge
     */
    public Integer getShipingCharge() {
        return shipingCharge;
    }

    /**
     * @return The shippingWeight
     */
    public Integer getShippingWeight() {
        return shippingWeight;
    }

    /**
     * @return The shortDesc
     */
    public String getShortDesc() {
        return shortDesc;
    }

    /**
     * @return The standardPerMinPrice
     */
    public Integer getStandardPerMinPrice() {
        return standardPerMinPrice;
    }

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * @return The subCatId
     */
    public Integer getSubCatId() {
        return subCatId;
    }

    /**
     * @param advancesearch The advancesearch
     */
    public void setAdvancesearch(String advancesearch) {
        this.advancesearch = advancesearch;
    }

    /**
     * @param approxTime The approx_time
     */
    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    /**
     * @param bestDescount The best_descount
     */
    public void setBestDescount(String bestDescount) {
        this.bestDescount = bestDescount;
    }

    /**
     * @param brandId The brand_id
     */
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    /**
     * @param catId The cat_id
     */
    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    /**
     * @param color The color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @param createdBy The created_by
     */
    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @param delhincr The delhincr
     */
    public void setDelhincr(String delhincr) {
        this.delhincr = delhincr;
    }

    /**
     * @param desc The desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @param dimension The dimension
     */
    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    /**
     * @param extraCharges The extra_charges
     */
    public void setExtraCharges(String extraCharges) {
        this.extraCharges = extraCharges;
    }

    /**
     * @param finalTotalCost The finalTotalCost
     */
    public void setFinalTotalCost(Integer finalTotalCost) {
        this.finalTotalCost = finalTotalCost;
    }

    /**
     * @param headValue The headValue
     */
    public void setHeadValue(Object headValue) {
        this.headValue = headValue;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param imgIndex The img_index
     */
    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    /**
     * @param imgPath The img_path
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * @param imgPath2 The img_path2
     */
    public void setImgPath2(String imgPath2) {
        this.imgPath2 = imgPath2;
    }

    /**
     * @param imgPath3 The img_path3
     */
    public void setImgPath3(String imgPath3) {
        this.imgPath3 = imgPath3;
    }

    /**
     * @param imgPath4 The img_path4
     */
    public void setImgPath4(String imgPath4) {
        this.imgPath4 = imgPath4;
    }

    /**
     * @param isDescription The is_description
     */
    public void setIsDescription(Boolean isDescription) {
        this.isDescription = isDescription;
    }

    /**
     * @param isHeading The isHeading
     */
    public void setIsHeading(Boolean isHeading) {
        this.isHeading = isHeading;
    }

    /**
     * @param isProductCost The is_product_cost
     */
    public void setIsProductCost(Boolean isProductCost) {
        this.isProductCost = isProductCost;
    }

    /**
     * @param latestProduct The latest_product
     */
    public void setLatestProduct(String latestProduct) {
        this.latestProduct = latestProduct;
    }

    /**
     * @param material The material
     */
    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param pdId The pd_id
     */
    public void setPdId(String pdId) {
        this.pdId = pdId;
    }

    /**
     * @param premiumPerMinPrice The premiumPerMinPrice
     */
    public void setPremiumPerMinPrice(Integer premiumPerMinPrice) {
        this.premiumPerMinPrice = premiumPerMinPrice;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @param productCost The product_cost
     */
    public void setProductCost(Integer productCost) {
        this.productCost = productCost;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * @param shipingCharge The shiping_charge
     */
    public void setShipingCharge(Integer shipingCharge) {
        this.shipingCharge = shipingCharge;
    }

    /**
     * @param shippingWeight The shipping_weight
     */
    public void setShippingWeight(Integer shippingWeight) {
        this.shippingWeight = shippingWeight;
    }

    /**
     * @param shortDesc The short_desc
     */
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * @param standardPerMinPrice The standardPerMinPrice
     */
    public void setStandardPerMinPrice(Integer standardPerMinPrice) {
        this.standardPerMinPrice = standardPerMinPrice;
    }

    /**
     * @param status The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * @param subCatId The sub_cat_id
     */
    public void setSubCatId(Integer subCatId) {
        this.subCatId = subCatId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here: every value is written in exactly the sequence that createFromParcel
        // reads it back. Inserting, removing or reordering a field in one method without making
        // the same change in the other misaligns every later value.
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
        dest.writeValue(status);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
        dest.writeValue(advancesearch);
        dest.writeValue(productCost);
        dest.writeValue(isProductCost);
        dest.writeValue(standardPerMinPrice);
        dest.writeValue(premiumPerMinPrice);
        dest.writeValue(isDescription);
        dest.writeValue(finalTotalCost);
        dest.writeValue(isHeading);
        dest.writeValue(headValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild Product instances from a Parcel. It must stay public, static
     * and named exactly CREATOR, or unparcelling fails at runtime.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

        @Override
        public Product createFromParcel(Parcel in) {
            // Fields are read in the same order writeToParcel wrote them; the reads are
            // positional, not keyed by name.
            Product instance = new Product();
            // Each cast must match the type writeValue stored for that position. If the two lists
            // drift apart, a cast like this one fails with a ClassCastException, or it quietly
            // puts a value into the wrong field when the types happen to line up.
            instance.id = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.pdId = (String) in.readValue(String.class.getClassLoader());
            instance.catId = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.subCatId = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.brandId = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.name = (String) in.readValue(String.class.getClassLoader());
            instance.price = (String) in.readValue(String.class.getClassLoader());
            instance.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.shortDesc = (String) in.readValue(String.class.getClassLoader());
            instance.desc = (String) in.readValue(String.class.getClassLoader());
            instance.approxTime = (String) in.readValue(String.class.getClassLoader());
            instance.extraCharges = (String) in.readValue(String.class.getClassLoader());
            instance.imgPath = (String) in.readValue(String.class.getClassLoader());
            instance.imgPath2 = (String) in.readValue(String.class.getClassLoader());
            instance.imgPath3 = (String) in.readValue(String.class.getClassLoader());
            instance.imgPath4 = (String) in.readValue(String.class.getClassLoader());
            instance.bestDescount = (String) in.readValue(String.class.getClassLoader());
            instance.imgIndex = (String) in.readValue(String.class.getClassLoader());
            instance.latestProduct = (String) in.readValue(String.class.getClassLoader());
            instance.shipingCharge = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.shippingWeight = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.material = (String) in.readValue(String.class.getClassLoader());
            instance.dimension = (String) in.readValue(String.class.getClassLoader());
            instance.color = (String) in.readValue(String.class.getClassLoader());
            instance.delhincr = (String) in.readValue(String.class.getClassLoader());
            instance.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
            instance.createdAt = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.advancesearch = (String) in.readValue(String.class.getClassLoader());
            instance.productCost = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.isProductCost = (Boolean) in.readValue(Boolean.class.getClassLoader());
            instance.standardPerMinPrice = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.premiumPerMinPrice = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.isDescription = (Boolean) in.readValue(Boolean.class.getClassLoader());
            instance.finalTotalCost = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.isHeading = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // headValue is written with writeValue, so only types Parcel.writeValue supports can
            // be carried. A JSON object or array that Gson parsed into headValue may not fit those
            // types, and then writeToParcel throws at runtime.
            instance.headValue = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }

    };

}
