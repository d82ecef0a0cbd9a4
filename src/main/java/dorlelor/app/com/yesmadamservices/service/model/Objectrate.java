/*
 * Holds the rate types, a message and the transport charges from a JSON response, and can be
 * passed through a Parcel. The Parcel constructor reads the list, then the message, then the
 * charges, which is the same order writeToParcel writes them. The CREATOR simply delegates to that
 * constructor.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Objectrate implements Parcelable {

    @SerializedName("types")
    @Expose
    private List<Type> types = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("transportCharges")
    @Expose
    private TransportCharges transportCharges;

    public String getMessage() {
        return message;
    }

    public TransportCharges getTransportCharges() {
        return transportCharges;
    }

    public List<Type> getTypes() {
        return types;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTransportCharges(TransportCharges transportCharges) {
        this.transportCharges = transportCharges;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(types);
        dest.writeValue(message);
        dest.writeValue(transportCharges);
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps new
     * Objectrate() available.
     */
    public Objectrate() {
    }

    protected Objectrate(Parcel in) {
        // readList fills an existing list, so one has to be there first
        this.types = new ArrayList<>();
        // A null types list, written as count -1, comes back as the empty list created just above.
        in.readList(this.types, (Type.class.getClassLoader()));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.transportCharges = ((TransportCharges) in.readValue((TransportCharges.class.getClassLoader())));
    }

    /**
     * Android finds this field by the name CREATOR; both of its methods just construct instances
     * or arrays.
     */
    public static final Parcelable.Creator<Objectrate> CREATOR = new Parcelable.Creator<Objectrate>() {
        @Override
        public Objectrate createFromParcel(Parcel source) {
            return new Objectrate(source);
        }

        @Override
        public Objectrate[] newArray(int size) {
            return new Objectrate[size];
        }
    };
}
