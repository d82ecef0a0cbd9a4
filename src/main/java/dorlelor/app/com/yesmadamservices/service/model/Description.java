/*
 * Holds a reply envelope of integer status code, status text, message and an Objectdes payload,
 * mapped by Gson from the keys status_code, status, message and object. As a Parcelable, it writes
 * the four values with writeValue in a fixed order. The Parcel constructor reads them back in that
 * same order, so adding a field means changing both sides.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description implements Parcelable {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key object becomes objectdes in Java; the payload type must be one
     * Parcel.writeValue can handle, such as a Parcelable or Serializable, or writing this parcel
     * throws.
     */
    @SerializedName("object")
    @Expose
    private Objectdes objectdes;

    protected Description(Parcel in) {
        // readValue returns Object, so each cast relies on the value written at the same position
        // being of that type; a mismatch throws ClassCastException.
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(java.lang.Object.class.getClassLoader());
        objectdes = (Objectdes) in.readValue(Objectdes.class.getClassLoader());
    }

    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public Objectdes getObjectdes() {
        return objectdes;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjectdes(Objectdes objectdes) {
        this.objectdes = objectdes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(objectdes);
    }

    public Description() {
    }
}
