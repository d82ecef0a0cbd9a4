/*
 * Response envelope with an Integer status code, a status, a message, and a single Procedure under
 * "object". Parcel transport writes and reads the four values in the same order. The nested
 * Procedure goes through writeValue, which writes its class name and then calls its writeToParcel.
 * readValue then finds Procedure's CREATOR through the class loader it is given.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcedureObject implements Parcelable
{

    @SerializedName("status_code")
    @Expose
    public Integer statusCode;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("object")
    @Expose
    public Procedure object;
    public final static Parcelable.Creator<ProcedureObject> CREATOR = new Creator<ProcedureObject>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProcedureObject createFromParcel(Parcel in) {
            return new ProcedureObject(in);
        }

        public ProcedureObject[] newArray(int size) {
            return (new ProcedureObject[size]);
        }

    }
            ;

    protected ProcedureObject(Parcel in) {
        this.statusCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        // Procedure's class loader lets readValue resolve the class name that writeValue wrote. A
        // null object is written as a null tag and comes back as null.
        this.object = ((Procedure) in.readValue((Procedure.class.getClassLoader())));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(object);
    }

    /**
     * Gives callers an empty envelope to fill through the public fields.
     */
    public ProcedureObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
