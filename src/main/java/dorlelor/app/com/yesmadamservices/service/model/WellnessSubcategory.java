/*
 * A Parcelable with no data: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so CREATOR builds a new empty instance from any parcel.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WellnessSubcategory implements Parcelable {
    public static final Creator<WellnessSubcategory> CREATOR = new Creator<WellnessSubcategory>() {
        @Override
        public WellnessSubcategory createFromParcel(Parcel in) {
            return new WellnessSubcategory(in);
        }

        @Override
        public WellnessSubcategory[] newArray(int size) {
            return new WellnessSubcategory[size];
        }
    };

    /**
     * Consumes no bytes, matching writeToParcel; any field added must be written and read in the
     * same order in both.
     */
    public WellnessSubcategory(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
