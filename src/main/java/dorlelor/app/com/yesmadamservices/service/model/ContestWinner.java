/*
 * Holds a winner's name and prize as public strings, mapped from the JSON keys winnername and
 * prize and passed between components as a Parcelable.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestWinner implements Parcelable
{

    @SerializedName("winnername")
    @Expose
    public String winnername;
    @SerializedName("prize")
    @Expose
    public String prize;
    /**
     * Parcel rebuilds instances through this creator, which calls the protected constructor that
     * reads the fields back.
     */
    public final static Parcelable.Creator<ContestWinner> CREATOR = new Creator<ContestWinner>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ContestWinner createFromParcel(Parcel in) {
            return new ContestWinner(in);
        }

        public ContestWinner[] newArray(int size) {
            return (new ContestWinner[size]);
        }

    };

    /**
     * Reads winnername and then prize, the order writeToParcel writes them; swapping either side
     * would swap the two values.
     */
    protected ContestWinner(Parcel in) {
        this.winnername = ((String) in.readValue(String.class.getClassLoader()));
        this.prize = ((String) in.readValue(String.class.getClassLoader()));
    }

    public ContestWinner() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(winnername);
        dest.writeValue(prize);
    }

    public int describeContents() {
        return 0;
    }

}
