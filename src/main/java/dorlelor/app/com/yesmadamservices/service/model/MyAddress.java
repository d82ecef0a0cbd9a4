/*
 * Holds one saved address with contact, location and default-flag data, orders addresses for
 * sorting, and packs itself into an Android Parcel so it can be passed between components.
 * Instances come from the public constructor or from CREATOR, which reads a Parcel in the exact
 * order writeToParcel wrote it. The getters and setters read and change those same fields.
 * compareTo puts non-default addresses before the default one and, within each group, larger
 * createdAt values first.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAddress implements Parcelable, Comparable<MyAddress> {

    /**
     * Fields without an access modifier are package-private, so other classes in this package can
     * read or change them without going through the setters.
     */
    boolean is_default = false;
    /**
     * addressType has no initializer and stays null until the constructor or setter assigns it.
     * The others start as empty strings, but the constructor overwrites them with whatever it is
     * given, null included.
     */
    String addressType, mobile = "", whAddress1 = "", whAddress2 = "", whCity = "" , whState ="", zip = "";
    /**
     * hubId, addressLine1 and addressLine2 are set only through setters and are not written to the
     * Parcel, so a copy rebuilt by CREATOR has them null.
     */
    String hubId;
    private String addressLine1;
    private String addressLine2;
    private String addr_type_id = "", sellerAddrId = "", landmark = "", district = "", contact_person = "";
    private String latitude = "", longitude = "";
    private String placeId = "";
    /**
     * Not a constructor argument, so it stays 0 until setCreatedAt runs; compareTo uses it as the
     * secondary sort key.
     */
    private long createdAt;

    /**
     * Copies each argument straight into its field with no checks; lat, lng and pl become
     * latitude, longitude and placeId.
     */
    public MyAddress(String sellerAddrId, String addr_type_id, String addressType, boolean is_default, String mobile, String whAddress1,
                     String whAddress2, String whCity, String whState, String zip, String landmark,
                     String district, String contact_person, String lat, String lng, String pl) {
        this.landmark = landmark;
        this.district = district;
        this.contact_person = contact_person;
        this.sellerAddrId = sellerAddrId;
        this.addr_type_id = addr_type_id;
        this.is_default = is_default;
        this.mobile = mobile;
        this.whAddress1 = whAddress1;
        this.whAddress2 = whAddress2;
        this.whCity = whCity;
        this.whState = whState;
        this.zip = zip;
        this.addressType = addressType;
        this.latitude = lat;
        this.longitude = lng;
        this.placeId = pl;
    }

    @Override
    public int compareTo(MyAddress address) {
        try {
            // A default address compares greater than a non-default one, so an ascending sort
            // places it last.
            if (this.getIs_default() == true && address.getIs_default() == false)
                return 1;
            if (address.getIs_default() == true && this.getIs_default() == false)
                return -1;
            // The arguments are swapped so that larger createdAt sorts first. For example, this at
            // 200 and address at 100 gives Long.compare(100, 200) = -1, putting this before
            // address. Equal flags and equal createdAt compare as 0.
            return Long.compare(address.getCreatedAt(), this.getCreatedAt());
        } catch (Exception ignored) {
            return 0;
        }
    }

    public String getAddr_type_id() {
        return addr_type_id;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getContactPerson() {
        return contact_person;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDistrict() {
        return district;
    }

    public String getHubId() {
        return hubId;
    }

    public boolean getIs_default() {
        return is_default;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getSellerAddrId() {
        return sellerAddrId;
    }

    public String getWhAddress1() {
        return whAddress1;
    }

    public String getWhAddress2() {
        return whAddress2;
    }

    public String getWhCity() {
        return whCity;
    }

    public String getWhState() {
        return whState;
    }

    public String getZip() {
        return zip;
    }

    public void setAddr_type_id(String addr_type_id) {
        this.addr_type_id = addr_type_id;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setContactPerson(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setSellerAddrId(String sellerAddrId) {
        this.sellerAddrId = sellerAddrId;
    }

    public void setWhAddress1(String whAddress1) {
        this.whAddress1 = whAddress1;
    }

    public void setWhAddress2(String whAddress2) {
        this.whAddress2 = whAddress2;
    }

    public void setWhCity(String whCity) {
        this.whCity = whCity;
    }

    public void setWhState(String whState) {
        this.whState = whState;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the private constructor field for field.
        // Moving or inserting a line on only one side shifts every later value into the wrong
        // field.
        dest.writeString(this.sellerAddrId);
        dest.writeString(this.addr_type_id);
        dest.writeString(this.addressType);
        dest.writeString(this.mobile);
        dest.writeString(this.whAddress1);
        dest.writeString(this.whAddress2);
        dest.writeString(this.whCity);
        dest.writeString(this.whState);
        dest.writeString(this.zip);
        dest.writeString(this.landmark);
        dest.writeString(this.district);
        dest.writeString(this.contact_person);
        // The boolean travels as one byte, 1 for true and 0 for false, and reads back as true for
        // any nonzero byte.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.placeId);
        // createdAt is written last as a long, so the reader must take it last with readLong.
        dest.writeLong(this.createdAt);
    }

    /**
     * Called only by CREATOR; reads the values in the same sequence writeToParcel wrote them.
     */
    private MyAddress(Parcel in) {
        this.sellerAddrId = in.readString();
        this.addr_type_id = in.readString();
        this.addressType = in.readString();
        this.mobile = in.readString();
        this.whAddress1 = in.readString();
        this.whAddress2 = in.readString();
        this.whCity = in.readString();
        this.whState = in.readString();
        this.zip = in.readString();
        this.landmark = in.readString();
        this.district = in.readString();
        this.contact_person = in.readString();
        this.is_default = in.readByte() != 0;
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.placeId = in.readString();
        this.createdAt = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild MyAddress objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<MyAddress> CREATOR = new Parcelable.Creator<MyAddress>() {
        @Override
        public MyAddress createFromParcel(Parcel source) {
            return new MyAddress(source);
        }

        @Override
        public MyAddress[] newArray(int size) {
            return new MyAddress[size];
        }
    };
}
