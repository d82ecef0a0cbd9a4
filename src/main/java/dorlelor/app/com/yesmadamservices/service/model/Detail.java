/*
 * Holds a reply envelope with the status code kept as a string, plus status text, message and an
 * Objectlist payload taken from the JSON key object. It is Parcelable, but unlike its sibling
 * models it has no Parcel constructor. Instead, its creator builds an empty instance through the
 * implicit no-argument constructor and assigns the private fields directly, which a nested class
 * may do.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail implements Parcelable
{

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private Objectlist objectlist;


    public String getMessage() {
        return message;
    }

    public Objectlist getObjectlist() {
        return objectlist;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjectlist(Objectlist objectlist) {
        this.objectlist = objectlist;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            // Fields are filled in the order writeToParcel writes them: statusCode, status,
            // message, objectlist. Changing one side without the other misreads every later value.
            Detail detail = new Detail();
            detail.statusCode = (String) in.readValue(Integer.class.getClassLoader());
            detail.status = (String) in.readValue(String.class.getClassLoader());
            detail.message = (String) in.readValue(String.class.getClassLoader());
            detail.objectlist = (Objectlist) in.readValue(Objectlist.class.getClassLoader());
            return detail;
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        // Objectlist must be a type writeValue supports, or this call throws.
        dest.writeValue(objectlist);
    }
}
