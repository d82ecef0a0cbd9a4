/*
 * Wraps the list of TransportationCharge entries found under the JSON key "Transportation
 * Charges". It carries that list through a Parcel with a single writeList and readList pair.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransportCharges implements Parcelable{

    @SerializedName("Transportation Charges")
    @Expose
    private List<TransportationCharge> transportationCharges = null;

    protected TransportCharges(Parcel in) {
        // readList fills an existing list, so a new one is made first; each entry is rebuilt
        // through TransportationCharge's CREATOR.
        transportationCharges=new ArrayList<>();
        in.readList(transportationCharges,TransportationCharge.class.getClassLoader());
    }

    public TransportCharges() {
    }

    public List<TransportationCharge> getTransportationCharges() {
        return transportationCharges;
    }
    public void setTransportationCharges(List<TransportationCharge> transportationCharges) {
        this.transportationCharges = transportationCharges;
    }

    public static final Parcelable.Creator<TransportCharges> CREATOR = new Parcelable.Creator<TransportCharges>() {


        @Override
        public TransportCharges createFromParcel(Parcel in) {
            return new TransportCharges(in);
        }

        @Override
        public TransportCharges[] newArray(int size) {
            return new TransportCharges[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(transportationCharges);
    }
}
