/*
 * Gson model of one priced option inside a PackageService. All seven values are kept as strings,
 * including cost and the creation values. The class implements Serializable, so it can be nested
 * inside the Serializable PackageService. It also implements Parcelable, so it can go into a
 * Bundle on its own or inside a list written with writeList. writeToParcel and CREATOR pair up
 * field by field in one fixed order: id, packageId, packageServiceId, optionName, cost, createdAt,
 * createdBy.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model of option inside {@link PackageService} object.
 */
public class PackageServiceOption implements Parcelable, Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("package_service_id")
    @Expose
    private String packageServiceId;
    @SerializedName("option_name")
    @Expose
    private String optionName;
    /**
     * Gson's String adapter also accepts JSON numbers, so a cost sent as 499 is stored as "499".
     * Any arithmetic needs the caller to parse it, for example with Integer.parseInt, which throws
     * NumberFormatException on a value such as "499.50".
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;

    public String getCost() {
        return cost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageServiceId() {
        return packageServiceId;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageServiceId(String packageServiceId) {
        this.packageServiceId = packageServiceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is the wire layout, and createFromParcel reads it back one to one, so
        // adding a field means adding it at the same position in both methods.
        dest.writeValue(id);
        dest.writeValue(packageId);
        dest.writeValue(packageServiceId);
        dest.writeValue(optionName);
        dest.writeValue(cost);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
    }

    public static final Parcelable.Creator<PackageServiceOption> CREATOR
            = new Parcelable.Creator<PackageServiceOption>() {
        @Override
        public PackageServiceOption createFromParcel(Parcel in) {
            PackageServiceOption instance = new PackageServiceOption();
            // For string entries readValue decodes the value from the type tag that writeValue
            // wrote. The class loader argument is consulted only for Parcelable or Serializable
            // values, so the String cast holds wherever a String or null was written.
            instance.id = (String) in.readValue(Integer.class.getClassLoader());
            instance.packageId = (String) in.readValue(Integer.class.getClassLoader());
            instance.packageServiceId = (String) in.readValue(Integer.class.getClassLoader());
            instance.optionName = (String) in.readValue(String.class.getClassLoader());
            instance.cost = (String) in.readValue(Integer.class.getClassLoader());
            instance.createdAt = (String) in.readValue(Integer.class.getClassLoader());
            instance.createdBy = (String) in.readValue(Integer.class.getClassLoader());
            return instance;
        }

        @Override
        public PackageServiceOption[] newArray(int size) {
            return new PackageServiceOption[size];
        }
    };

    /**
     * createFromParcel starts from this empty instance and then fills each field.
     */
    public PackageServiceOption() {
    }


}
