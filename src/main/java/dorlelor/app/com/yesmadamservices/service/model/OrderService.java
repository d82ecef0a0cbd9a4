/*
 * Besides being a Gson target, the class is Parcelable, so an order line can be put into an Intent
 * or Bundle and rebuilt on the other side. writeToParcel writes the nested ViewServices and then
 * three Strings, and CREATOR reads them back in the same order into a fresh instance. Because
 * writeParcelable takes a Parcelable, ViewServices has to implement it.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One service line of an order's details: the service as booked and what it cost. Amounts arrive
 * as Strings and are only shown.
 */
public class OrderService implements Parcelable {

    @SerializedName("viewServices")
    @Expose
    private ViewServices viewServices;
    @SerializedName("productCost")
    @Expose
    private String productCost;
    @SerializedName("serviceCharge")
    @Expose
    private String serviceCharge;
    @SerializedName("total")
    @Expose
    private String total;

    public String getProductCost() {
        return productCost;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getTotal() {
        return total;
    }

    public ViewServices getViewServices() {
        return viewServices;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setViewServices(ViewServices viewServices) {
        this.viewServices = viewServices;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match createFromParcel.
        dest.writeParcelable(viewServices, flags);
        dest.writeString(productCost);
        dest.writeString(serviceCharge);
        dest.writeString(total);
    }

    public static final Creator<OrderService> CREATOR = new Creator<OrderService>() {

        public OrderService createFromParcel(Parcel in) {
            // Relies on the implicit no-argument constructor, since the class declares none.
            OrderService instance = new OrderService();
            // Passes the class loader of ViewServices so the platform can find its CREATOR; a null
            // viewServices written earlier reads back as null.
            instance.viewServices = in.readParcelable(ViewServices.class.getClassLoader());
            instance.productCost = in.readString();
            instance.serviceCharge = in.readString();
            instance.total = in.readString();
            return instance;
        }

        // Required by the Creator contract for building arrays of this type.
        public OrderService[] newArray(int size) {
            return (new OrderService[size]);
        }

    };

}
