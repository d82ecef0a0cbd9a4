/*
 * One winners section that Gson decodes from the heading and contestWinners keys and that is
 * passed between Android components as a Parcelable, with the Parcel constructor reading heading,
 * then the list, in the order writeToParcel writes them.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Winner implements Parcelable {

    protected Winner(Parcel in) {
        heading = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        contestWinners = new ArrayList<>();
        in.readList(contestWinners, ContestWinner.class.getClassLoader());
    }

    public static final Creator<Winner> CREATOR = new Creator<Winner>() {
        @Override
        public Winner createFromParcel(Parcel in) {
            return new Winner(in);
        }

        @Override
        public Winner[] newArray(int size) {
            return new Winner[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading);
        // writeList writes each element with writeValue, so every ContestWinner must be a type
        // Parcel can write, and the constructor's class loader is used to rebuild the elements.
        dest.writeList(contestWinners);
    }


    public Winner() {
    }

    @SerializedName("heading")
    @Expose
    public String heading;
    @SerializedName("contestWinners")
    @Expose
    public List<ContestWinner> contestWinners = null;

    @Override
    public int describeContents() {
        return 0;
    }
}
