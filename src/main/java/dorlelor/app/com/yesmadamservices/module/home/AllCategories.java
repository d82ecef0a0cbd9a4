/*
 * Holds one server response for the category list, read from JSON by Gson: a status code, a status
 * text, a message and a CategoryObject payload under the key "object". It is also Parcelable, so
 * it can be passed between Android components. writeToParcel writes the four fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dorlelor.app.com.yesmadamservices.service.model.CategoryObject;

public class AllCategories implements Parcelable {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private CategoryObject categoryObject;

    public CategoryObject getCategoryObject() {
        return categoryObject;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setCategoryObject(CategoryObject categoryObject) {
        this.categoryObject = categoryObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and accepts null, so any of these fields may be
        // unset when written.
        dest.writeValue(this.statusCode);
        dest.writeValue(this.status);
        dest.writeValue(this.message);
        dest.writeValue(this.categoryObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AllCategories() {
    }

    /**
     * Rebuilds the object from a Parcel that writeToParcel filled; the read order must match the
     * write order exactly.
     */
    protected AllCategories(Parcel in) {
        this.statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        // CategoryObject's own class loader is passed so readValue can find that class when it
        // rebuilds the payload.
        this.categoryObject = (CategoryObject) in.readValue(CategoryObject.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild AllCategories instances and
     * arrays.
     */
    public static final Creator<AllCategories> CREATOR = new Creator<AllCategories>() {
        @Override
        public AllCategories createFromParcel(Parcel source) {
            return new AllCategories(source);
        }

        @Override
        public AllCategories[] newArray(int size) {
            return new AllCategories[size];
        }
    };
}
