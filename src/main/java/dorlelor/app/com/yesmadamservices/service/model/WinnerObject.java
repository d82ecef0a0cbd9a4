/*
 * Response envelope that Gson decodes: status_code, status and message describe the outcome, and
 * object holds the Winner sections. As a Parcelable, the Parcel constructor reads the four fields
 * in the order writeToParcel writes them, and each Winner in the list is rebuilt through Winner's
 * own CREATOR.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WinnerObject implements Parcelable {

    protected WinnerObject(Parcel in) {
        // statusCode is an Integer, so a missing status_code stays null; comparing it with an int
        // unboxes it and throws NullPointerException.
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        object = new ArrayList<>();
        in.readList(object, Winner.class.getClassLoader());
    }

    public static final Creator<WinnerObject> CREATOR = new Creator<WinnerObject>() {
        @Override
        public WinnerObject createFromParcel(Parcel in) {
            return new WinnerObject(in);
        }

        @Override
        public WinnerObject[] newArray(int size) {
            return new WinnerObject[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeList(object);
    }

    public WinnerObject() {
    }

    @SerializedName("status_code")
    @Expose
    public Integer statusCode;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Null until Gson sets it; an instance rebuilt from a Parcel always has a list here because
     * the constructor creates one before reading.
     */
    @SerializedName("object")
    @Expose
    public List<Winner> object = null;

    @Override
    public int describeContents() {
        return 0;
    }
}
