/*
 * Gson parses the tracking fields from JSON, and Parcelable lets the result pass between screens
 * through an Intent or Bundle. All seven fields are Strings, including the ids and times, so
 * nothing is parsed or formatted here. writeToParcel and CREATOR move them in one fixed order.
 * Only doid has a setter, so the other fields change only through parsing or unparcelling.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Progress of one appointment as the tracking screen shows it: the order ids, the assigned
 * service provider and the times of the journey start, job start and job end (empty until
 * reached).
 */
public class OrderTracker implements Parcelable {

    /**
     * doid and orderId are separate ids, both kept as text; setDoid is the only way to change an
     * id after parsing.
     */
    @SerializedName("doid")
    @Expose
    private String doid;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("beauticianName")
    @Expose
    private String beauticianName;
    @SerializedName("beauticianMobile")
    @Expose
    private String beauticianMobile;
    /**
     * Not parsed, so comparing times requires the caller to parse them; an absent key leaves null,
     * which is distinct from an empty string.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("jobStartTime")
    @Expose
    private String jobStartTime;
    @SerializedName("jobCompleteTime")
    @Expose
    private String jobCompleteTime;

    public String getBeauticianMobile() {
        return beauticianMobile;
    }

    public String getBeauticianName() {
        return beauticianName;
    }

    public String getDoid() {
        return doid;
    }

    public String getJobCompleteTime() {
        return jobCompleteTime;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match createFromParcel.
        dest.writeString(doid);
        dest.writeString(orderId);
        dest.writeString(beauticianName);
        dest.writeString(beauticianMobile);
        dest.writeString(startTime);
        dest.writeString(jobStartTime);
        dest.writeString(jobCompleteTime);
    }

    public static final Creator<OrderTracker> CREATOR = new Creator<OrderTracker>() {

        public OrderTracker createFromParcel(Parcel in) {
            // Fields are assigned directly, since most have no setters; a null written by
            // writeString reads back as null.
            OrderTracker instance = new OrderTracker();
            instance.doid = in.readString();
            instance.orderId = in.readString();
            instance.beauticianName = in.readString();
            instance.beauticianMobile = in.readString();
            instance.startTime = in.readString();
            instance.jobStartTime = in.readString();
            instance.jobCompleteTime = in.readString();
            return instance;
        }

        public OrderTracker[] newArray(int size) {
            return (new OrderTracker[size]);
        }

    };

}
