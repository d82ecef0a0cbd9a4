/*
 * Holds one heading of a services list, filled by Gson from "name" and "position". The Parcel
 * constructor and writeToParcel carry the name, the position and the selected flag in one fixed
 * order, and CREATOR rebuilds items, so a list of headings can travel in a Bundle or Intent. Only
 * the selected flag has a setter; name and position are set only by Gson or by unparceling.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One heading of a services list: its name and the list position of its first service.
 */
public class HeaderObject implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("position")
    @Expose
    private int position;
    /**
     * Not in the payload; set by the headings adapters to mark the highlighted heading.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public HeaderObject() {
    }

    protected HeaderObject(Parcel in) {
        this.name = in.readString();
        this.position = in.readInt();
        // Parcel has no boolean read here, so selected travels as one byte, and any non-zero byte
        // reads back as true.
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(this.name);
        dest.writeInt(this.position);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<HeaderObject> CREATOR = new Creator<HeaderObject>() {
        @Override
        public HeaderObject createFromParcel(Parcel source) {
            return new HeaderObject(source);
        }

        @Override
        public HeaderObject[] newArray(int size) {
            return new HeaderObject[size];
        }
    };
}
