/*
 * Holds one address record that Gson parses from JSON and that Android components pass to each
 * other as a Parcelable. Gson fills the private fields by their serialized names. writeToParcel
 * and CREATOR.createFromParcel move the same seventeen fields in one fixed order, and that shared
 * order is the only thing tying the written bytes to the fields read back.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

    @SerializedName("seller_addr_id")
    @Expose
    private String sellerAddrId;

    @SerializedName("addr_type_id")
    @Expose
    private String addrTypeId;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("village")
    @Expose
    private String village;

    @SerializedName("district")
    @Expose
    private String district;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * A boxed Boolean, so a missing or null is_default stays null instead of becoming false, and
     * getIsDefault can return null.
     */
    @SerializedName("is_default")
    @Expose
    private Boolean isDefault;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("last_updated_by")
    @Expose
    private String lastUpdatedBy;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("contact_person")
    @Expose
    private String contactPerson;

    public String getAddrTypeId() {
        return addrTypeId;
    }

    public void setAddrTypeId(String addrTypeId) {
        this.addrTypeId = addrTypeId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSellerAddrId() {
        return sellerAddrId;
    }

    public void setSellerAddrId(String sellerAddrId) {
        this.sellerAddrId = sellerAddrId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * When unparcelling, Android locates the creator through this public static field, which must
     * keep the name CREATOR.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Creator<Address>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Address createFromParcel(Parcel in) {

            // The no-arg constructor is used and fields are assigned directly, so any logic added
            // to the setters would not run on unparcelling.
            Address instance = new Address();

            // Reads must follow writeToParcel's order exactly; adding, removing or moving a field
            // on one side only would shift every later value into the wrong field.
            instance.sellerAddrId = ((String) in.readValue((String.class.getClassLoader())));

            instance.addrTypeId = ((String) in.readValue((String.class.getClassLoader())));

            // Paired with writeString for address1 in writeToParcel; reading it with readValue
            // instead would misread, because writeValue adds a type tag that writeString does not.
            instance.address1 = ((String) in.readString());

            instance.address2 = ((String) in.readValue((String.class.getClassLoader())));

            instance.village = ((String) in.readValue((String.class.getClassLoader())));

            instance.district = ((String) in.readValue((String.class.getClassLoader())));

            instance.city = ((String) in.readValue((String.class.getClassLoader())));

            instance.state = ((String) in.readValue((String.class.getClassLoader())));

            instance.zipcode = ((String) in.readValue((String.class.getClassLoader())));

            instance.mobile = ((String) in.readValue((String.class.getClassLoader())));

            // readValue restores a null as null, because writeValue recorded it as a null entry
            // rather than as false.
            instance.isDefault = ((Boolean) in.readValue((Boolean.class.getClassLoader())));

            instance.createdAt = ((String) in.readValue((String.class.getClassLoader())));

            instance.updatedAt = ((String) in.readValue((String.class.getClassLoader())));

            instance.lastUpdatedBy = ((String) in.readValue((String.class.getClassLoader())));

            instance.userType = ((String) in.readValue((String.class.getClassLoader())));

            instance.status = ((String) in.readValue((String.class.getClassLoader())));

            instance.contactPerson = ((String) in.readValue((String.class.getClassLoader())));

            return instance;

        }


        // The platform calls this to build typed arrays; every slot starts null.
        public Address[] newArray(int size) {

            return (new Address[size]);

        }

    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Each writeValue stores a type tag before the value, which lets null Strings and the null
     * Boolean come back as null. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeValue(sellerAddrId);

        parcel.writeValue(addrTypeId);

        // Written without a type tag, matching the readString for address1 in createFromParcel.
        parcel.writeString(address1);

        parcel.writeValue(address2);

        parcel.writeValue(village);

        parcel.writeValue(district);

        parcel.writeValue(city);

        parcel.writeValue(state);

        parcel.writeValue(zipcode);

        parcel.writeValue(mobile);

        parcel.writeValue(isDefault);

        parcel.writeValue(createdAt);

        parcel.writeValue(updatedAt);

        parcel.writeValue(lastUpdatedBy);

        parcel.writeValue(userType);

        parcel.writeValue(status);

        parcel.writeValue(contactPerson);

    }


}
