/*
 * Built by Gson from JSON and also Parcelable, so a package can travel to another screen. Several
 * keys accept both camelCase and snake_case spellings through alternate names. Parceling writes
 * the scalar Strings, the description array, two nullable Booleans and the services list in one
 * fixed order, and CREATOR reads them back in the same order. There are no setters, so fields
 * change only through parsing or unparcelling.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One package of a packages response: its own details and the services it is made of, each with
 * the options to choose from. PackageFragment copies it into a Service row.
 */
public class PackageList implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * alternate lets either spelling fill the field; when both are present, Gson keeps the one
     * read last.
     */
    @SerializedName(value = "catId", alternate = {"cat_id"})
    @Expose
    private String catId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName(value = "approxTime", alternate = {"approx_time"})
    @Expose
    private String approxTime;
    @SerializedName("finalTotalCost")
    @Expose
    private String finalTotalCost;
    @SerializedName(value = "shortDesc", alternate = {"short_desc"})
    @Expose
    private String shortDesc;
    /**
     * An array rather than a list, parceled with writeStringArray; a null array reads back as null
     * from createStringArray.
     */
    @SerializedName("shortDescList")
    @Expose
    private String[] shortDescList;
    /**
     * A boxed Boolean, so an absent key stays null instead of false; unboxing it directly throws a
     * NullPointerException in that case.
     */
    @SerializedName("is_description")
    @Expose
    private Boolean is_description;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The null initializer is the default anyway; Gson replaces it when the key is present.
     */
    @SerializedName("packageServices")
    @Expose
    private List<PackageService> packageServices = null;

    public String getApproxTime() {
        return approxTime;
    }

    public String getCatId() {
        return catId;
    }

    public String getFinalTotalCost() {
        return finalTotalCost;
    }

    public String getId() {
        return id;
    }

    public Boolean getIs_description() {
        return is_description;
    }

    public String getName() {
        return name;
    }

    public List<PackageService> getPackageServices() {
        return packageServices;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String[] getShortDescList() {
        return shortDescList;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match createFromParcel. writeValue keeps null Booleans null.
        dest.writeString(id);
        dest.writeString(catId);
        dest.writeString(name);
        dest.writeString(approxTime);
        dest.writeString(finalTotalCost);
        dest.writeString(shortDesc);
        dest.writeStringArray(shortDescList);
        dest.writeValue(is_description);
        dest.writeValue(status);
        // PackageService is Serializable, so each element is written as such.
        dest.writeList(packageServices);
    }

    public static final Creator<PackageList> CREATOR = new Creator<PackageList>() {

        @SuppressWarnings({ "unchecked" })
        public PackageList createFromParcel(Parcel in) {
            PackageList instance = new PackageList();
            instance.id = in.readString();
            instance.catId = in.readString();
            instance.name = in.readString();
            instance.approxTime = in.readString();
            instance.finalTotalCost = in.readString();
            instance.shortDesc = in.readString();
            instance.shortDescList = in.createStringArray();
            // readValue returns Object, hence the cast; a null written by writeValue comes back as
            // null.
            instance.is_description = (Boolean) in.readValue(Boolean.class.getClassLoader());
            instance.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // readList appends into an existing list, so one is created first; as a result, a null
            // list written by writeList comes back as an empty list, not null.
            instance.packageServices = new ArrayList<>();
            in.readList(instance.packageServices, (PackageService.class.getClassLoader()));
            return instance;
        }

        public PackageList[] newArray(int size) {
            return (new PackageList[size]);
        }

    };

}
