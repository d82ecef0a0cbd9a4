/*
 * Describes one selectable service option from JSON: its ids, heading, description, per-minute
 * charge, image and stars are all kept as Strings. It also carries a selected flag that belongs
 * only to the client. Gson fills the annotated fields. writeToParcel and createFromParcel handle
 * the eleven annotated values in one shared order, which must stay in step between them. selected
 * has no @SerializedName or @Expose and is never written to the parcel, so any copy rebuilt by
 * createFromParcel has it false.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Objectslot implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("service_type_id")
    @Expose
    private String serviceTypeId;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("shortDesc")
    @Expose
    private String shortDesc;
    @SerializedName("perMinCharge")
    @Expose
    private String perMinCharge;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("service_type_code")
    @Expose
    private String serviceTypeCode;
    @SerializedName("stars")
    @Expose
    private String stars;
    /**
     * Boxed Boolean, so it is null when the JSON omits the key, and getIsService passes that null
     * on to the caller.
     */
    @SerializedName("is_service")
    @Expose
    private Boolean is_service;
    /**
     * Primitive client-side flag that starts false and is not sent by writeToParcel.
     */
    private boolean selected;

    public String getCategoryId() {
        return categoryId;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Boolean getIsService() {
        return is_service;
    }

    public String getPerMinCharge() {
        return perMinCharge;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getStars() {
        return stars;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isSelected() {
        return selected;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsService(Boolean is_service) {
        this.is_service = is_service;
    }

    public void setPerMinCharge(String perMinCharge) {
        this.perMinCharge = perMinCharge;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven tagged values in declaration order, leaving out selected; null Strings and a
     * null is_service are recorded as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(categoryId);
        dest.writeValue(serviceTypeId);
        dest.writeValue(serviceType);
        dest.writeValue(shortDesc);
        dest.writeValue(perMinCharge);
        dest.writeValue(heading);
        dest.writeValue(image);
        dest.writeValue(serviceTypeCode);
        dest.writeValue(stars);
        dest.writeValue(is_service);
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels an Objectslot.
     */
    public final static Parcelable.Creator<Objectslot> CREATOR = new Creator<Objectslot>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Objectslot createFromParcel(Parcel in) {
            // The new instance keeps selected at false because no value was written for it.
            Objectslot instance = new Objectslot();
            // Each read takes the next tagged value in write order, and a null written for a
            // missing field comes back as null.
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            instance.categoryId = ((String) in.readValue((String.class.getClassLoader())));
            instance.serviceTypeId = ((String) in.readValue((String.class.getClassLoader())));
            instance.serviceType = ((String) in.readValue((String.class.getClassLoader())));
            instance.shortDesc = ((String) in.readValue((String.class.getClassLoader())));
            instance.perMinCharge = ((String) in.readValue((String.class.getClassLoader())));
            instance.heading = ((String) in.readValue((String.class.getClassLoader())));
            instance.image = ((String) in.readValue((String.class.getClassLoader())));
            instance.serviceTypeCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.stars = ((String) in.readValue((String.class.getClassLoader())));
            // Read last, matching writeToParcel; it stays a boxed Boolean, so a null survives.
            instance.is_service = ((Boolean) in.readValue((Boolean.class.getClassLoader())));

            return instance;
        }

        // Parcel calls this when reading an array of Objectslot; the returned array holds nulls
        // for it to fill.
        public Objectslot[] newArray(int size) {
            return (new Objectslot[size]);
        }

    }
            ;

}
