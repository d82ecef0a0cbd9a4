/*
 * Gson model of one participant entry: name, hub name, image URL, integer credits and an untyped
 * status. The fields are public and are read directly, with no getters. The Creator delegates to
 * the protected Parcel constructor, which reads the fields in the same order that writeToParcel
 * writes them.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Participant implements Parcelable
{

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("hubname")
    @Expose
    public String hubname;
    @SerializedName("imageurl")
    @Expose
    public String imageurl;
    /**
     * Boxed Integer, so this is null when the JSON omits credits. Unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("credits")
    @Expose
    public Integer credits;
    /**
     * Gson picks the runtime type from the JSON: a number such as 1 arrives as Double 1.0, text
     * arrives as String, and an object arrives as a map.
     */
    @SerializedName("status")
    @Expose
    public java.lang.Object status;
    public final static Parcelable.Creator<Participant> CREATOR = new Creator<Participant>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        public Participant[] newArray(int size) {
            return (new Participant[size]);
        }

    }
            ;

    /**
     * Reads name, hubname, imageurl, credits and status, in that order, to match writeToParcel.
     * Changing either side alone misaligns every later field.
     */
    protected Participant(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.hubname = ((String) in.readValue((String.class.getClassLoader())));
        this.imageurl = ((String) in.readValue((Participant.class.getClassLoader())));
        this.credits = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.status = in.readValue((Participant.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(name);
        dest.writeValue(hubname);
        dest.writeValue(imageurl);
        dest.writeValue(credits);
        dest.writeValue(status);
    }

    /**
     * Lets code build an empty participant and then assign the public fields.
     */
    public Participant() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
