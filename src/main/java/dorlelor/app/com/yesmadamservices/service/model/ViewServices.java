/*
 * Holds one service entry that Gson decodes from JSON and that Android components pass to each
 * other as a Parcelable. The getters and setters are plain accessors with no checks or
 * conversions. writeToParcel and CREATOR.createFromParcel work as a pair that moves all twenty
 * fields through a Parcel in one fixed order, and that shared order is the only thing linking a
 * written value to the field it is read back into.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String or a boxed Boolean, so a JSON response that omits a key leaves that
 * field null rather than a default such as false or 0.
 */
public class ViewServices implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("subCategoryId")
    @Expose
    private String subCategoryId;
    @SerializedName("mainSubCatId")
    @Expose
    private String mainSubCatId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("subCategory")
    @Expose
    private String subCategory;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("approxTime")
    @Expose
    private String approxTime;
    @SerializedName("shortDesc")
    @Expose
    private String shortDesc;
    /**
     * The annotation value, not the field name, must match the JSON key, so the field can be
     * renamed only if this string stays as it is.
     */
    @SerializedName("bestDescount")
    @Expose
    private String bestDescount;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("imgPath")
    @Expose
    private String imgPath;
    /**
     * Prices are kept as the strings received; callers that add or compare them must parse them
     * first and handle empty or non-numeric text.
     */
    @SerializedName("productCost")
    @Expose
    private String productCost;
    @SerializedName("baseStandardPrice")
    @Expose
    private String baseStandardPrice;
    /**
     * getIsProductCost() returns null when the key was missing, and using that result directly in
     * an if statement unboxes it and throws NullPointerException.
     */
    @SerializedName("isProductCost")
    @Expose
    private Boolean isProductCost;
    @SerializedName("isDescription")
    @Expose
    private Boolean isDescription;
    @SerializedName("extraCharge")
    @Expose
    private String extraCharge;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getApproxTime() {
        return approxTime;
    }

    public String getBaseStandardPrice() {
        return baseStandardPrice;
    }

    public String getBestDescount() {
        return bestDescount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getExtraCharge() {
        return extraCharge;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Boolean getIsDescription() {
        return isDescription;
    }

    public Boolean getIsProductCost() {
        return isProductCost;
    }

    public String getMainSubCatId() {
        return mainSubCatId;
    }

    public String getProductCost() {
        return productCost;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    public void setBaseStandardPrice(String baseStandardPrice) {
        this.baseStandardPrice = baseStandardPrice;
    }

    public void setBestDescount(String bestDescount) {
        this.bestDescount = bestDescount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setExtraCharge(String extraCharge) {
        this.extraCharge = extraCharge;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsDescription(Boolean isDescription) {
        this.isDescription = isDescription;
    }

    public void setIsProductCost(Boolean isProductCost) {
        this.isProductCost = isProductCost;
    }

    public void setMainSubCatId(String mainSubCatId) {
        this.mainSubCatId = mainSubCatId;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances, so
     * it must keep that name and those modifiers.
     */
    public static final Creator<ViewServices> CREATOR = new Creator<ViewServices>() {
        @Override
        public ViewServices createFromParcel(Parcel in)
        {
            // Starts from the no-arg constructor and assigns fields directly, reading them in
            // exactly the order writeToParcel wrote them: id first, status last. Swapping or
            // dropping one read shifts every later value into the wrong field.
            ViewServices services = new ViewServices();
            // writeValue stored a type tag before each value, so readValue returns the String,
            // Boolean or null that was written; the class loader argument is consulted only for
            // types that need loading.
            services.id = (String) in.readValue(Integer.class.getClassLoader());
            services.categoryId = (String) in.readValue(Integer.class.getClassLoader());
            services.subCategoryId = (String) in.readValue(Integer.class.getClassLoader());
            services.mainSubCatId = (String) in.readValue(Integer.class.getClassLoader());
            services.categoryName = (String) in.readValue(String.class.getClassLoader());
            services.subCategory = (String) in.readValue(String.class.getClassLoader());
            services.heading = (String) in.readValue(String.class.getClassLoader());
            services.serviceName = (String) in.readValue(String.class.getClassLoader());
            services.approxTime = (String) in.readValue(String.class.getClassLoader());
            services.shortDesc = (String) in.readValue(String.class.getClassLoader());
            services.bestDescount = (String) in.readValue(String.class.getClassLoader());
            services.createdAt = (String) in.readValue(Integer.class.getClassLoader());
            services.createdBy = (String) in.readValue(Integer.class.getClassLoader());
            services.imgPath = (String) in.readValue(String.class.getClassLoader());
            services.productCost = (String) in.readValue(Integer.class.getClassLoader());
            services.baseStandardPrice = (String) in.readValue(Integer.class.getClassLoader());

            // The three flags come back as Boolean or null, matching the boxed fields; the cast
            // throws ClassCastException only if the read sequence has drifted from the write
            // sequence.
            services.isProductCost = (Boolean) in.readValue(Boolean.class.getClassLoader());
            services.isDescription = (Boolean) in.readValue(Boolean.class.getClassLoader());
            services.extraCharge = (String) in.readValue(String.class.getClassLoader());
            services.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return services;
        }

        // Used by the framework when unparcelling arrays; every slot starts out null.
        @Override
        public ViewServices[] newArray(int size)
        {
            return new ViewServices[size];
        }
    };

    /**
     * Needed by Gson and by createFromParcel, which both fill fields after construction.
     */
    public ViewServices() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeString so nulls and Booleans keep their type tag;
        // this order is the layout that createFromParcel reads back.
        dest.writeValue(id);
        dest.writeValue(categoryId);
        dest.writeValue(subCategoryId);
        dest.writeValue(mainSubCatId);
        dest.writeValue(categoryName);
        dest.writeValue(subCategory);
        dest.writeValue(heading);
        dest.writeValue(serviceName);
        dest.writeValue(approxTime);
        dest.writeValue(shortDesc);
        dest.writeValue(bestDescount);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
        dest.writeValue(imgPath);
        dest.writeValue(productCost);
        dest.writeValue(baseStandardPrice);
        // The flags are written as tagged values too, so a null flag survives the round trip as
        // null instead of turning into false.
        dest.writeValue(isProductCost);
        dest.writeValue(isDescription);
        dest.writeValue(extraCharge);
        dest.writeValue(status);

    }
}
