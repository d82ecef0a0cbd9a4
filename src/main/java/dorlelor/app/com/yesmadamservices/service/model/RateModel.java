/*
 * Response envelope with private fields behind getters and setters: status_code as a String, a
 * status, a message, and a single Objectrate under "object". The protected Parcel constructor,
 * which CREATOR calls, reads statusCode, status, message and objectrate in the order writeToParcel
 * writes them.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateModel implements Parcelable {
    /**
     * String typed, so Gson turns a JSON 200 into "200", and comparisons must be made against
     * string values.
     */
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
    private Objectrate objectrate;

    public final static Parcelable.Creator<RateModel> CREATOR = new Creator<RateModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public RateModel createFromParcel(Parcel in) {
            return new RateModel(in);
        }

        public RateModel[] newArray(int size) {
            return (new RateModel[size]);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Class loaders matter only for Parcelable or Serializable values. The three strings are
     * decoded from their type tags, and objectrate needs Objectrate's loader so its creator can be
     * found.
     */
    protected RateModel(Parcel in) {
        this.statusCode = ((String) in.readValue((Integer.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
        this.objectrate = ((Objectrate) in.readValue((Objectrate.class.getClassLoader())));
    }




    public String getMessage() {
        return message;
    }
    public Objectrate getObjectrate() {
        return objectrate;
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
    public void setObjectrate(Objectrate objectrate) {
        this.objectrate = objectrate;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(statusCode);
        parcel.writeValue(status);
        parcel.writeValue(message);
        // writeValue accepts objectrate only if its runtime type is one a Parcel supports, such as
        // a Parcelable, and otherwise throws a RuntimeException. null is written as a tag and
        // comes back as null.
        parcel.writeValue(objectrate);
    }


    /**
     * A public no-arg constructor, because the Parcel constructor is protected.
     */
    public RateModel() {
    }

}
