/*
 * Wraps the package list from a JSON response and carries it through a Parcel as a single list.
 * writeToParcel writes only that list, and createFromParcel reads it into a fresh ArrayList. As a
 * result, a null list written as count -1 comes back as an empty list rather than null.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Objectpackage implements Parcelable {

    @SerializedName("packageList")
    @Expose
    private List<PackageList> packageList = null;

    /**
     * Returns the stored list itself, which is null until Gson or setPackageList fills it.
     */
    public List<PackageList> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageList> packageList) {
        this.packageList = packageList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(packageList);
    }

    public final static Parcelable.Creator<Objectpackage> CREATOR = new Creator<Objectpackage>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Objectpackage createFromParcel(Parcel in) {
            Objectpackage instance = new Objectpackage();
            // readList fills an existing list, so one has to be there first
            instance.packageList = new ArrayList<>();
            // Elements are rebuilt using PackageList's class loader so readList can load that
            // class if the elements need it.
            in.readList(instance.packageList, (PackageList.class.getClassLoader()));
            return instance;
        }

        public Objectpackage[] newArray(int size) {
            return (new Objectpackage[size]);
        }

    }
            ;

}
