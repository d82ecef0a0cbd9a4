/*
 * Represents a seller profile as parsed from JSON by Gson, covering personal, company, tax and
 * identity details plus a list of addresses, and lets it be sent through an Android Parcel. Each
 * field is tied to its JSON key by @SerializedName and marked @Expose. writeToParcel stores the
 * fields in a fixed order and CREATOR reads them back in that same order into a new instance, so
 * the two sequences must be kept in step. Because the class is named Object, the bare name Object
 * inside this package refers to it rather than to java.lang.Object.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor; CREATOR uses the implicit no-argument one and then assigns the private
 * fields directly.
 */
public class Object implements Parcelable {

    @SerializedName("seller_id")
    @Expose
    private String sellerId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("creation_date")
    @Expose
    private String creationDate;
    @SerializedName("activation_date")
    @Expose
    private String activationDate;
    @SerializedName("profile_last_updated")
    @Expose
    private String profileLastUpdated;
    /**
     * emailVerified and mobileVerified are Boolean objects, so a missing JSON key leaves them
     * null, and unboxing them to boolean then throws NullPointerException.
     */
    @SerializedName("email_verified")
    @Expose
    private Boolean emailVerified;
    @SerializedName("mobile_verified")
    @Expose
    private Boolean mobileVerified;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("acc_status")
    @Expose
    private String accStatus;
    @SerializedName("authority")
    @Expose
    private String authority;
    @SerializedName("id_type")
    @Expose
    private String idType;
    @SerializedName("id_value")
    @Expose
    private String idValue;
    @SerializedName("tax_type")
    @Expose
    private String taxType;
    @SerializedName("tax_value")
    @Expose
    private String taxValue;
    @SerializedName("village")
    @Expose
    private String village;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("birthdate")
    @Expose
    private String birthdate;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    /**
     * Declared as ArrayList because readArrayList in CREATOR returns that type. getAddresses hands
     * it out as a List, while setAddresses requires an ArrayList.
     */
    @SerializedName("addresses")
    @Expose
    private ArrayList<Address> addresses = null;

    public String getAccStatus() {
        return accStatus;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * Returns the internal list itself, so changes made through it by a caller show up in this
     * object.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public String getAuthority() {
        return authority;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    public String getComment() {
        return comment;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public Boolean getMobileVerified() {
        return mobileVerified;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Returns the stored string exactly as it was parsed or set; no transformation happens here.
     */
    public String getPassword() {
        return password;
    }

    public String getProfileLastUpdated() {
        return profileLastUpdated;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getState() {
        return state;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTaxValue() {
        return taxValue;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getVillage() {
        return village;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileVerified(Boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfileLastUpdated(String profileLastUpdated) {
        this.profileLastUpdated = profileLastUpdated;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, so null fields survive the round trip
        // and come back as null from readValue.
        dest.writeValue(sellerId);
        dest.writeValue(email);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(mobile);
        dest.writeValue(password);
        dest.writeValue(companyName);
        dest.writeValue(address1);
        dest.writeValue(address2);
        dest.writeValue(city);
        dest.writeValue(state);
        dest.writeValue(zipcode);
        dest.writeValue(creationDate);
        dest.writeValue(activationDate);
        dest.writeValue(profileLastUpdated);
        // The Booleans go through the same tagged writeValue path as the strings, which keeps null
        // distinct from false.
        dest.writeValue(emailVerified);
        dest.writeValue(mobileVerified);
        dest.writeValue(comment);
        dest.writeValue(accStatus);
        dest.writeValue(authority);
        dest.writeValue(idType);
        dest.writeValue(idValue);
        dest.writeValue(taxType);
        dest.writeValue(taxValue);
        dest.writeValue(village);
        dest.writeValue(district);
        dest.writeValue(telephone);
        dest.writeValue(birthdate);
        dest.writeValue(gender);
        dest.writeValue(ownerName);
        // writeList records the size, or -1 for a null list, and then writes each element with
        // writeValue, so every element must be a type Parcel can write.
        dest.writeList(addresses);
    }

    /**
     * Android finds this static field by name to rebuild instances. Each read below must line up
     * with the write at the same position in writeToParcel.
     */
    public static final Creator<Object> CREATOR = new Creator<Object>() {

        // The suppression covers the unchecked cast of the raw list returned by readArrayList.
        @SuppressWarnings({ "unchecked" })
        public Object createFromParcel(Parcel in) {
            Object instance = new Object();
            // Each cast must match the type written at the same position; if the sequences drift
            // apart, the cast throws ClassCastException.
            instance.sellerId = ((String) in.readValue((String.class.getClassLoader())));
            instance.email = ((String) in.readValue((String.class.getClassLoader())));
            instance.firstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.lastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.mobile = ((String) in.readValue((String.class.getClassLoader())));
            instance.password = ((String) in.readValue((String.class.getClassLoader())));
            instance.companyName = ((String) in.readValue((String.class.getClassLoader())));
            instance.address1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.address2 = ((String) in.readValue((String.class.getClassLoader())));
            instance.city = ((String) in.readValue((String.class.getClassLoader())));
            instance.state = ((String) in.readValue((String.class.getClassLoader())));
            instance.zipcode = ((String) in.readValue((String.class.getClassLoader())));
            instance.creationDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.activationDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.profileLastUpdated = ((String) in.readValue((String.class.getClassLoader())));
            // Read with the Boolean cast because writeToParcel wrote Boolean objects at these two
            // positions, right after profileLastUpdated.
            instance.emailVerified = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.mobileVerified = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.comment = ((String) in.readValue((String.class.getClassLoader())));
            instance.accStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.authority = ((String) in.readValue((String.class.getClassLoader())));
            instance.idType = ((String) in.readValue((String.class.getClassLoader())));
            instance.idValue = ((String) in.readValue((String.class.getClassLoader())));
            instance.taxType = ((String) in.readValue((String.class.getClassLoader())));
            instance.taxValue = ((String) in.readValue((String.class.getClassLoader())));
            instance.village = ((String) in.readValue((String.class.getClassLoader())));
            instance.district = ((String) in.readValue((String.class.getClassLoader())));
            instance.telephone = ((String) in.readValue((String.class.getClassLoader())));
            instance.birthdate = ((String) in.readValue((String.class.getClassLoader())));
            instance.gender = ((String) in.readValue((String.class.getClassLoader())));
            instance.ownerName = ((String) in.readValue((String.class.getClassLoader())));
            // A list that was written as null comes back as null here, while an empty list comes
            // back as an empty ArrayList.
            instance.addresses = ((ArrayList<Address>) in.readArrayList((Address.class.getClassLoader())));
            return instance;
        }

        // Used when Android needs an array of this type; every slot starts out null.
        public Object[] newArray(int size) {
            return (new Object[size]);
        }

    };

}
