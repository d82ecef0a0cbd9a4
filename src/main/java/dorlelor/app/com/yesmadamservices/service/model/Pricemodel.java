/*
 * Response envelope with private fields behind getters and setters. It holds status_code as a
 * String, a status, a message, and a list of Objectslot under "object". CREATOR creates the object
 * through the implicit no-arg constructor and assigns the fields directly. It reads them in the
 * order writeToParcel writes them: statusCode, status, message, list.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pricemodel  implements Parcelable {
    /**
     * Kept as a String, so a JSON 200 becomes "200". Checks have to compare strings, for example
     * "200".equals(getStatusCode()).
     */
    @Expose
    @SerializedName("status_code")
    private String statusCode;
   @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
   @Expose
    @SerializedName("object")
    private List<Objectslot> objectslot = null;
    public final static Parcelable.Creator<Pricemodel> CREATOR = new Creator<Pricemodel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Pricemodel createFromParcel(Parcel in) {
            // The class declares no constructor, so this uses the implicit one. The private fields
            // are reachable because the Creator is nested in the class.
            Pricemodel instance = new Pricemodel();
            instance.statusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.status = ((String) in.readValue((String.class.getClassLoader())));
            instance.message = ((String) in.readValue((String.class.getClassLoader())));
            // Yields null when a null list was written
            instance.objectslot = in.readArrayList((Objectslot.class.getClassLoader()));
            return instance;
        }
        public Pricemodel[] newArray(int size) {
            return (new Pricemodel[size]);
        }
    }
    ;
    public String getMessage() {
        return message;
    }
    public List<Objectslot> getObjectslot() {
        return objectslot;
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
    public void setObjectslot(List<Objectslot> objectslot) {
        this.objectslot = objectslot;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        // Each element goes through writeValue, which accepts only types a Parcel can hold and
        // otherwise throws a RuntimeException. A null list is written as -1 and read back as null.
        dest.writeList(objectslot);
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
