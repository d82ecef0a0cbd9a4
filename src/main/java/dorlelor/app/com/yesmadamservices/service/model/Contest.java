/*
 * Holds a contest heading, a list of point strings and a credits string, filled from JSON by Gson
 * and moved between components as a Parcelable. The fields are public, so callers may read and
 * write them directly.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Contest implements Parcelable
{

    @SerializedName("heading")
    @Expose
    public String heading;
    @SerializedName("points")
    @Expose
    public List<String> points = null;
    @SerializedName("credits")
    @Expose
    public String credits;

    /**
     * Reads heading, then credits, then points, matching writeToParcel exactly; the list goes last
     * even though it is declared second.
     */
    protected Contest(Parcel in) {
        heading = (String) in.readValue(String.class.getClassLoader());
        credits = (String) in.readValue(String.class.getClassLoader());
        // readList fills a given list, so a new one is made here; a points list written as null
        // comes back empty.
        points = new ArrayList<>();
        in.readList(points, String.class.getClassLoader());
    }

    public static final Creator<Contest> CREATOR = new Creator<Contest>() {
        @Override
        public Contest createFromParcel(Parcel in) {
            return new Contest(in);
        }

        @Override
        public Contest[] newArray(int size) {
            return new Contest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading);
        dest.writeValue(credits);
        dest.writeList(points);
    }

    public Contest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
