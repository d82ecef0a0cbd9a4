/*
 * Models one promotional banner: its image, an optional outbound link, the refer, voucher and
 * third-party flags, and the category, sub-category and service ids used for deep linking. Gson
 * maps image_url, outbound_url, isRefer and isVoucher to renamed fields, and the other fields to
 * JSON keys with their own names. Equality and hashing look only at id, so two banners with the
 * same id are equal even if every other field differs. Parcelling writes the fields in one fixed
 * order and reads them back in that order, leaving dbColumnId out.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Banner model class
 */
public class Banner implements Parcelable {

    private int id;
    /**
     * Not written to the Parcel, so it reads back as 0 after a round trip.
     */
    private int dbColumnId;
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("outbound_url")
    private String outboundUrl;

    /**
     * Bound to the JSON key isRefer; BannersAdapter opens ReferActivity when it is true and there
     * is no outbound URL.
     */
    @SerializedName("isRefer")
    private boolean referToFriend;

    @SerializedName("isVoucher")
    private boolean voucher;

    /**
     * The ids are kept as strings; BannersAdapter parses catId, subCatId and serviceId as integers
     * when it deep links.
     */
    private String serviceId;
    private String catId;
    private String subCatId;
    private String subHeading;
    private boolean isThirdParty;

    public String getCatId() {
        return catId;
    }

    public int getDbColumnId() {
        return dbColumnId;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOutboundUrl() {
        return outboundUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public boolean isReferToFriend() {
        return referToFriend;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public boolean isVoucher() {
        return voucher;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setDbColumnId(int dbColumnId) {
        this.dbColumnId = dbColumnId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutboundUrl(String outboundUrl) {
        this.outboundUrl = outboundUrl;
    }

    public void setReferToFriend(boolean referToFriend) {
        this.referToFriend = referToFriend;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setThirdParty(boolean thirdParty) {
        isThirdParty = thirdParty;
    }

    public void setVoucher(boolean voucher) {
        this.voucher = voucher;
    }

    @Override
    public String toString() {
        // Shows only id, name and imageUrl; the ids and flags are left out.
        return "Banner [id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + "]";
    }

    @Override
    public int hashCode() {
        // Hashes only id, to stay consistent with equals. For example, id 5 gives 31 * 1 + 5 = 36.
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class, so an instance of a subclass never equals a Banner.
        if (Banner.class != obj.getClass())
            return false;
        Banner other = (Banner) obj;
        // id is the only field compared, so banners with the same id and different URLs count as
        // equal.
        if (id != other.id)
            return false;
        return true;
    }

    /**
     * Parcelable methods.
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private constructor below.
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getImageUrl());
        dest.writeString(getOutboundUrl());
        dest.writeString(getServiceId());
        dest.writeString(getCatId());
        dest.writeString(getSubCatId());
        dest.writeString(getSubHeading());
        // The three booleans go out as single bytes, 1 for true and 0 for false; the constructor
        // turns any nonzero byte back into true.
        dest.writeByte((byte) (isReferToFriend() ? 1 : 0));
        dest.writeByte((byte) (isVoucher() ? 1 : 0));
        dest.writeByte((byte) (isThirdParty() ? 1 : 0));
    }


    public Banner() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: id, five strings,
     * subHeading, then the three flag bytes. Changing either side alone shifts every later field.
     */
    private Banner(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.outboundUrl = in.readString();
        this.serviceId = in.readString();
        this.catId = in.readString();
        this.subCatId = in.readString();
        this.subHeading = in.readString();
        this.referToFriend = in.readByte() != 0;
        this.voucher = in.readByte() != 0;
        this.isThirdParty = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Parcelable.Creator<Banner> getCreator() {
        return CREATOR;
    }

}
