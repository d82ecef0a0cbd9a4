/*
 * Maps a JSON object whose twelve keys, such as "1_1" or "3_8,9,12", each hold a separately typed
 * value, and carries the same twelve values across Android Parcels. Gson binds each key to a field
 * through its SerializedName annotation. writeToParcel and CREATOR.createFromParcel visit the
 * fields in declaration order, and the two sequences must stay identical. The getters and setters
 * only read or assign a field, so nothing is checked or derived. A key that is missing from the
 * JSON leaves its field null, and writeValue/readValue carry that null through the Parcel
 * unchanged.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageMappingList implements Parcelable {

    /**
     * The keys contain underscores and commas that cannot appear in a Java identifier, so each key
     * is linked to its field only by SerializedName. Renaming a field is harmless, but editing a
     * key string breaks the binding. Expose matters only if Gson is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("1_1")
    @Expose
    private _11 option11;
    @SerializedName("1_2")
    @Expose
    private _12 option12;
    @SerializedName("2_3,5")
    @Expose
    private _235 option235;
    @SerializedName("2_4,5")
    @Expose
    private _245 option245;
    @SerializedName("2_3,6")
    @Expose
    private _236 option236;
    @SerializedName("2_4,6")
    @Expose
    private _246 option246;
    @SerializedName("3_7,9,11")
    @Expose
    private _37911 option37911;
    @SerializedName("3_8,9,11")
    @Expose
    private _38911 option38911;
    /**
     * This key and "3_8,10,11" are typed as plain Object, so Gson fills them with its generic
     * structures: a map for a JSON object, a list for an array, or a String, Double or Boolean for
     * a scalar.
     */
    @SerializedName("3_7,10,11")
    @Expose
    private java.lang.Object option371011;
    @SerializedName("3_8,10,11")
    @Expose
    private java.lang.Object option381011;
    @SerializedName("3_7,9,12")
    @Expose
    private _37912 option37912;
    @SerializedName("3_8,9,12")
    @Expose
    private _38912 option38912;

    public _11 get11() {
        return option11;
    }

    public _12 get12() {
        return option12;
    }

    public _235 get235() {
        return option235;
    }

    public _236 get236() {
        return option236;
    }

    public _245 get245() {
        return option245;
    }

    public _246 get246() {
        return option246;
    }

    public java.lang.Object get371011() {
        return option371011;
    }

    public _37911 get37911() {
        return option37911;
    }

    public _37912 get37912() {
        return option37912;
    }

    public java.lang.Object get381011() {
        return option381011;
    }

    public _38911 get38911() {
        return option38911;
    }

    public _38912 get38912() {
        return option38912;
    }

    public void set11(_11 option11) {
        this.option11 = option11;
    }

    public void set12(_12 option12) {
        this.option12 = option12;
    }

    public void set235(_235 option235) {
        this.option235 = option235;
    }

    public void set236(_236 option236) {
        this.option236 = option236;
    }

    public void set245(_245 option245) {
        this.option245 = option245;
    }

    public void set246(_246 option246) {
        this.option246 = option246;
    }

    public void set371011(java.lang.Object option371011) {
        this.option371011 = option371011;
    }

    public void set37911(_37911 option37911) {
        this.option37911 = option37911;
    }

    public void set37912(_37912 option37912) {
        this.option37912 = option37912;
    }

    public void set381011(java.lang.Object option381011) {
        this.option381011 = option381011;
    }

    public void set38911(_38911 option38911) {
        this.option38911 = option38911;
    }

    public void set38912(_38912 option38912) {
        this.option38912 = option38912;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so any field can be null or any
        // Parcel-supported type. The sequence of calls here is the wire layout that
        // createFromParcel reads back.
        dest.writeValue(option11);
        dest.writeValue(option12);
        dest.writeValue(option235);
        dest.writeValue(option245);
        dest.writeValue(option236);
        dest.writeValue(option246);
        dest.writeValue(option37911);
        dest.writeValue(option38911);
        dest.writeValue(option371011);
        dest.writeValue(option381011);
        dest.writeValue(option37912);
        dest.writeValue(option38912);
    }

    public static final Parcelable.Creator<PackageMappingList> CREATOR
            = new Parcelable.Creator<PackageMappingList>() {
        @Override
        public PackageMappingList createFromParcel(Parcel in) {
            // The private fields can be assigned directly because the anonymous Creator is nested
            // in the class. Each readValue must match the writeToParcel sequence: swapping two
            // lines shifts every later value, and the casts then throw ClassCastException or
            // assign the wrong data.
            PackageMappingList instance = new PackageMappingList();
            instance.option11 = (_11) in.readValue(_11.class.getClassLoader());
            instance.option12 = (_12) in.readValue(_12.class.getClassLoader());
            instance.option235 = (_235) in.readValue(_235.class.getClassLoader());
            instance.option245 = (_245) in.readValue(_245.class.getClassLoader());
            instance.option236 = (_236) in.readValue(_236.class.getClassLoader());
            instance.option246 = (_246) in.readValue(_246.class.getClassLoader());
            instance.option37911 = (_37911) in.readValue(_37911.class.getClassLoader());
            instance.option38911 = (_38911) in.readValue(_38911.class.getClassLoader());
            // No cast is needed for the Object fields. The class loader passed to readValue is
            // consulted only for Parcelable or Serializable values, and other values are rebuilt
            // from their type tag.
            instance.option371011 = in.readValue(java.lang.Object.class.getClassLoader());
            instance.option381011 = in.readValue(java.lang.Object.class.getClassLoader());
            instance.option37912 = (_37912) in.readValue(_37912.class.getClassLoader());
            instance.option38912 = (_38912) in.readValue(_38912.class.getClassLoader());
            return instance;
        }

        @Override
        public PackageMappingList[] newArray(int size) {
            // Only allocates an empty array of the requested size, which is what the
            // Parcelable.Creator contract needs.
            return new PackageMappingList[size];
        }
    };

}
