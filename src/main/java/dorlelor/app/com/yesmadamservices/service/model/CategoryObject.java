/*
 * Carries a token and a list of Category items, read from JSON through Gson annotations and passed
 * between Android components as a Parcelable. writeToParcel writes token and then categories, and
 * the Parcel constructor reads them back in that same order. The two sides must therefore change
 * together.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.Category;

public class CategoryObject implements Parcelable {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    protected CategoryObject(Parcel in) {
        token = (String) in.readValue(String.class.getClassLoader());

        // A fresh list is needed because readList fills an existing list; a list written as null
        // by writeList comes back empty, not null.
        categories = new ArrayList<>();
        in.readList(categories, Category.class.getClassLoader());
    }

    public static final Creator<CategoryObject> CREATOR = new Creator<CategoryObject>() {
        @Override
        public CategoryObject createFromParcel(Parcel in) {
            return new CategoryObject(in);
        }

        @Override
        public CategoryObject[] newArray(int size) {
            return new CategoryObject[size];
        }
    };

    public List<Category> getCategories() {
        return categories;
    }

    public String getToken() {
        return token;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(token);
        // writeList writes each element with writeValue, so Category must be a type Parcel can
        // write, or this throws at runtime.
        dest.writeList(categories);
    }

    public CategoryObject() {
    }
}
