/*
 * Gson model with a heading and a list of Contest entries under "contests". It crosses Parcels as
 * the heading followed by the list, in that order, both in writeToParcel and in the protected
 * constructor that CREATOR calls.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Procedure implements Parcelable
{

    @SerializedName("heading")
    @Expose
    public String heading;
    @SerializedName("contests")
    @Expose
    public List<Contest> contests = null;
    public final static Parcelable.Creator<Procedure> CREATOR = new Creator<Procedure>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Procedure createFromParcel(Parcel in) {
            return new Procedure(in);
        }

        public Procedure[] newArray(int size) {
            return (new Procedure[size]);
        }

    }
            ;


    /**
     * The unchecked suppression covers assigning the raw ArrayList from readArrayList to
     * List<Contest>. Contest's class loader is used to find the element types.
     */
    @SuppressWarnings("unchecked")
    protected Procedure(Parcel in) {
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        // Yields null when a null list was written
        this.contests = in.readArrayList((Contest.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(heading);
        // The list must stay after the heading, because the constructor reads it second.
        dest.writeList(contests);
    }

    public Procedure() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
