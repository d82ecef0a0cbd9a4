/*
 * Holds an appointments response: a status code, a status, a message, and the list parsed from the
 * JSON "object" key. It is Parcelable: writeToParcel writes the three scalars with writeValue and
 * the list with writeList, and CREATOR reads them back in the same order.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Appointment implements Parcelable {

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Starts null and stays null when the response has no "object" key.
     */
    @SerializedName("object")
    @Expose
    private List<Objectappointment> objectappointment = null;

    public String getMessage() {
        return message;
    }

    public List<Objectappointment> getObjectappointment() {
        return objectappointment;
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

    public void setObjectappointment(List<Objectappointment> objectappointment) {
        this.objectappointment = objectappointment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static final Parcelable.Creator<Appointment> CREATOR = new Creator<Appointment>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Appointment createFromParcel(Parcel in) {

            Appointment instance = new Appointment();

            // Reads must match writeToParcel's order: statusCode, status, message, then the list.
            instance.statusCode = ((String) in.readValue((Integer.class.getClassLoader())));

            instance.status = ((String) in.readValue((String.class.getClassLoader())));

            instance.message = ((String) in.readValue((String.class.getClassLoader())));

            // readList appends into the list it is given, so a fresh ArrayList is created first; a
            // null list written by writeList comes back as this empty list.
            instance.objectappointment = new ArrayList<>();
            // The class loader lets readList rebuild the Objectappointment elements, each of which
            // must be a type that writeValue can write.
            in.readList(instance.objectappointment, (Objectappointment.class.getClassLoader()));

            return instance;

        }


        public Appointment[] newArray(int size) {

            return (new Appointment[size]);

        }

    };

    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeValue(statusCode);

        parcel.writeValue(status);

        parcel.writeValue(message);

        parcel.writeList(objectappointment);

    }

}
