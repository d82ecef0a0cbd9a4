/*
 * Response envelope holding a status code, a status text, a message, and a list of Participant
 * under "object". For Parcel transport, the list goes out through writeList and comes back through
 * readArrayList. Each Participant passes through writeValue/readValue, so its own writeToParcel
 * and CREATOR handle it. The constructor reads the values in the order writeToParcel writes them.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantObject implements Parcelable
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
    public List<Participant> object = null;
    public final static Parcelable.Creator<ParticipantObject> CREATOR = new Creator<ParticipantObject>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ParticipantObject createFromParcel(Parcel in) {
            return new ParticipantObject(in);
        }

        public ParticipantObject[] newArray(int size) {
            return (new ParticipantObject[size]);
        }

    }
            ;

    /**
     * readArrayList returns a raw ArrayList, and assigning it to List<Participant> needs the
     * unchecked suppression. Elements are located with Participant's class loader.
     */
    @SuppressWarnings("unchecked")
    protected ParticipantObject(Parcel in) {
        this.statusCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        // Yields null when a null list was written
        this.object = in.readArrayList((Participant.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        // The list is written last, and the constructor reads it last. writeList writes -1 for
        // null, which lets the read side restore null.
        dest.writeList(object);
    }

    public ParticipantObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
