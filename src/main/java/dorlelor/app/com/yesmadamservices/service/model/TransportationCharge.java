/*
 * Holds three charge values as text, one per distance band, read from the JSON keys "0 - 5 km", "5
 * - 10 km" and "10 - 15 km". The Parcel constructor reads them in the order writeToParcel writes
 * them, nearest band first.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransportationCharge implements Parcelable{

    /**
     * Java names cannot start with a digit or contain spaces, so each key maps to a field with a
     * leading underscore. The getters drop the underscore, e.g. get05Km for "0 - 5 km".
     */
    @SerializedName("0 - 5 km")
    @Expose
    private String _05Km;
    @SerializedName("5 - 10 km")
    @Expose
    private String _510Km;
    @SerializedName("10 - 15 km")
    @Expose
    private String _1015Km;

    protected TransportationCharge(Parcel in) {
        _05Km=(String)in.readValue(String.class.getClassLoader());
        _510Km=(String)in.readValue(String.class.getClassLoader());
        _1015Km=(String)in.readValue(String.class.getClassLoader());
    }

    public TransportationCharge() {
    }

    public String get05Km() {
        return _05Km;
    }

    public String get1015Km() {
        return _1015Km;
    }

    public String get510Km() {
        return _510Km;
    }

    public void set05Km(String _05Km) {
        this._05Km = _05Km;
    }

    public void set1015Km(String _1015Km) {
        this._1015Km = _1015Km;
    }

    public void set510Km(String _510Km) {
        this._510Km = _510Km;
    }


    public static final Parcelable.Creator<TransportationCharge> CREATOR = new Parcelable.Creator<TransportationCharge>() {

        @Override
        public TransportationCharge createFromParcel(Parcel in) {
             return new TransportationCharge(in);
        }

        @Override
        public TransportationCharge[] newArray(int size) {
            return new TransportationCharge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order 0-5, 5-10, 10-15 must match the Parcel constructor, which reads by position;
        // swapping two lines here would swap those bands on the other side.
        dest.writeValue(_05Km);
        dest.writeValue(_510Km);
        dest.writeValue(_1015Km);
    }
}
