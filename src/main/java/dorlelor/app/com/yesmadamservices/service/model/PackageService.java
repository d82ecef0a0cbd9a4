/*
 * Gson model for one service inside a package: a row id, a package id, a service id, a service
 * name, and the option entries listed under "packageServiceOptions". Because the class implements
 * Serializable, the whole object can go into a Bundle as one graph. PackageServiceOption
 * implements Serializable as well. writeToParcel writes the four strings first and then the option
 * list.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model for package service info.
 */
public class PackageService implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("packageServiceOptions")
    @Expose
    private List<PackageServiceOption> packageServiceOptions = null;

    public String getId() {
        return id;
    }

    public String getPackageId() {
        return packageId;
    }

    public List<PackageServiceOption> getPackageServiceOptions() {
        return packageServiceOptions;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageServiceOptions(List<PackageServiceOption> packageServiceOptions) {
        this.packageServiceOptions = packageServiceOptions;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(packageId);
        dest.writeValue(serviceId);
        dest.writeValue(serviceName);
        // writeList writes -1 for a null list, or the size followed by writeValue for each
        // element, so each option goes through its own writeToParcel.
        dest.writeList(packageServiceOptions);
    }

}
