/*
 * Models one service category read from JSON by Gson: its id, display name, image, creation time
 * and author, a status flag and a sort value, plus a local dbColumnId. The banner adapters match a
 * banner's catId against id by string equality, and store getCategory as the selected tab.
 * Parcelling writes seven fields in a fixed order with writeValue and reads them back in the same
 * order; dbColumnId is not among them.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {

    /**
     * Not part of the Parcel, so it is 0 after a round trip.
     */
    private int dbColumnId;

    /**
     * The id is a string; banner catIds are compared with it using equals, not as numbers.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("created_at")
    @Expose
    private Long createdAt;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    /**
     * A boxed Boolean, so it is null when the JSON leaves the key out.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("sort")
    @Expose
    private Integer sort;

    public String getCategory() {
        return category;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public int getDbColumnId() {
        return dbColumnId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getSort() {
        return sort;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDbColumnId(int dbColumnId) {
        this.dbColumnId = dbColumnId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Category(){}

    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side alone
     * assigns values to the wrong fields and breaks the casts.
     */
    protected Category(Parcel in) {
        // For String, Long, Integer and Boolean values readValue needs no custom class loader, so
        // the loader passed here does not affect what is read.
        this.id = (String) in.readValue(Integer.class.getClassLoader());
        this.category = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
        // The cast to Long holds because writeValue stored a Long, and readValue returns the same
        // boxed type.
        this.createdAt = (Long) in.readValue(Integer.class.getClassLoader());
        this.createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value, including a null one, is written with its type tag, in the exact order the
        // Parcel constructor expects.
        dest.writeValue(this.id);
        dest.writeValue(this.category);
        dest.writeValue(this.image);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.createdBy);
        dest.writeValue(this.status);
        dest.writeValue(this.sort);
    }

    /**
     * Android uses this CREATOR to rebuild Category objects and arrays from a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
