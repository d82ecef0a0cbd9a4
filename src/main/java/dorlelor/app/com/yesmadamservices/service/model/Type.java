/*
 * Holds three values as text under the JSON keys "STANDARD", "PREMIUM" and "Prime Time", and
 * carries them through a Parcel in that order. The Parcel constructor and writeToParcel work by
 * position, so reordering one without the other swaps values.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Type implements Parcelable{

    @SerializedName("STANDARD")
    @Expose
    private String sTANDARD;
    @SerializedName("PREMIUM")
    @Expose
    private String pREMIUM;
    @SerializedName("Prime Time")
    @Expose
    private String primeTime;

    public Type() {
    }

    protected Type(Parcel in) {
        sTANDARD=(String)in.readValue(String.class.getClassLoader());
        pREMIUM=(String)in.readValue(String.class.getClassLoader());
        primeTime=(String)in.readValue(String.class.getClassLoader());
    }

    public String getPREMIUM() {
        return pREMIUM;
    }

    public String getPrimeTime() {
        return primeTime;
    }

    public String getSTANDARD() {
        return sTANDARD;
    }

    public void setPREMIUM(String pREMIUM) {
        this.pREMIUM = pREMIUM;
    }

    public void setPrimeTime(String primeTime) {
        this.primeTime = primeTime;
    }

    public void setSTANDARD(String sTANDARD) {
        this.sTANDARD = sTANDARD;
    }


    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {

        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue marks nulls, so a missing value comes back as null rather than as an empty
        // string.
        dest.writeValue(sTANDARD);
        dest.writeValue(pREMIUM);
        dest.writeValue(primeTime);
    }


}
