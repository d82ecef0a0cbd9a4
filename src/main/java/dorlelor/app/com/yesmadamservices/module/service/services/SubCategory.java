/*
 * Holds one sub-category record. Gson fills the annotated fields from JSON keys such as "cat_id"
 * and "sub_cat", and the class can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, and the selected flag
 * is not written to the parcel.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory implements Parcelable {


    /**
     * Has no JSON annotation and is not written to the parcel, so an instance rebuilt by CREATOR
     * starts with selected false until setSelected is called.
     */
    private boolean selected;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("sub_cat")
    @Expose
    private String subCat;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The catId
     */
    public String getCatId() {
        return catId;
    }

    /**
     * @param catId The cat_id
     */
    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * @return The subCat
     */
    public String getSubCat() {
        return subCat;
    }

    /**
     * @param subCat The sub_cat
     */
    public void setSubCat(String subCat) {
        this.subCat = subCat;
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
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The created_by
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Prints the raw color field, so it shows null where getColor would return its fallback.
        return "SubCategory{" +
                "id='" + id + '\'' +
                ", catId='" + catId + '\'' +
                ", subCat='" + subCat + '\'' +
                ", status=" + status +
                ", createdAt='" + createdAt + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", selected=" + selected +
                ", color='" + color + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor that needs a special
        // contents flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout: createFromParcel reads the same seven
        // values back in this order, so a new field must go at the same position in both methods.
        dest.writeValue(this.id);
        dest.writeValue(this.catId);
        dest.writeValue(this.subCat);
        dest.writeValue(this.status);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.createdBy);
        dest.writeValue(this.color);
    }

    public static final Parcelable.Creator<SubCategory> CREATOR = new Parcelable.Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel source) {
            SubCategory subCategory = new SubCategory();
            // Values are read in the order writeToParcel wrote them, id first and color last, and
            // each is cast back to its field type.
            subCategory.id = (String) source.readValue(Integer.class.getClassLoader());
            subCategory.catId = (String) source.readValue(Integer.class.getClassLoader());
            subCategory.subCat = (String) source.readValue(String.class.getClassLoader());
            subCategory.status = (Boolean) source.readValue(Boolean.class.getClassLoader());
            subCategory.createdAt = (String) source.readValue(Integer.class.getClassLoader());
            subCategory.createdBy = (String) source.readValue(Integer.class.getClassLoader());
            subCategory.color = (String) source.readValue(Integer.class.getClassLoader());
            return subCategory;
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    public String getColor() {
        // When the JSON had no color this returns a fixed default colour string, so callers never
        // receive null here.
        return color != null ? color : "#EC1C4B";
    }

    public void setColor(String color) {
        this.color = color;
    }
}
