/*
 * Holds the two lists of a response, services and header entries, mapped by Gson from the keys
 * serviceObject and headerObject, and passes them through an Android Parcel. writeToParcel writes
 * the service list and then the header list, and CREATOR reads them back in that same order.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;

public class ObjectMain implements Parcelable {

    @SerializedName("serviceObject")
    @Expose
    private List<Service> objectService = null;
    @SerializedName("headerObject")
    @Expose
    private List<HeaderObject> headerObject = null;

    public List<HeaderObject> getHeaderObject() {
        return headerObject;
    }

    public List<Service> getObjectproduct() {
        return objectService;
    }

    public void setHeaderObject(List<HeaderObject> headerObject) {
        this.headerObject = headerObject;
    }

    public void setObjectproduct(List<Service> objectService) {
        this.objectService = objectService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with writeValue, so Service and HeaderObject entries must be
        // types Parcel can write.
        dest.writeList(objectService);
        dest.writeList(headerObject);
    }

    public static final Creator<ObjectMain> CREATOR = new Creator<ObjectMain>() {

        @SuppressWarnings({ "unchecked" })
        public ObjectMain createFromParcel(Parcel in) {
            ObjectMain instance = new ObjectMain();
            // readList fills an existing list, so the targets must not be null
            instance.objectService = new ArrayList<>();
            instance.headerObject = new ArrayList<>();
            // A list written as null adds nothing here, so after unparceling both lists are empty
            // rather than null.
            in.readList(instance.objectService, (Service.class.getClassLoader()));
            in.readList(instance.headerObject, (HeaderObject.class.getClassLoader()));
            return instance;
        }

        public ObjectMain[] newArray(int size) {
            return (new ObjectMain[size]);
        }

    };

}
