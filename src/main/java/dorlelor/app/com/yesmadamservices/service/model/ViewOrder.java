/*
 * Holds one order record read from JSON by Gson and handed between Android components as a
 * Parcelable. Each field's @SerializedName gives its JSON key, and @Expose marks it for Gson
 * setups that include only exposed fields. writeToParcel writes all 50 fields with
 * Parcel.writeValue in one fixed order, and CREATOR.createFromParcel reads them back in that same
 * order into a fresh instance, so the two lists must stay aligned one to one. Amounts, times and
 * counts are kept as strings, flags as nullable Boolean, and feedback, rating and hygiene rating
 * as untyped Object.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewOrder implements Parcelable {

    /**
     * First value in parcel order: writeToParcel writes it first and createFromParcel reads it
     * first, so moving any field declaration has no effect, but moving a write or read line does.
     */
    @SerializedName("orderId")
    @Expose
    private String orderId;
    /**
     * Stored and passed through as given; nothing in this class links it to orderId.
     */
    @SerializedName("oldOrderId")
    @Expose
    private String oldOrderId;
    @SerializedName("serviceProviderName")
    @Expose
    private String serviceProviderName;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("orderStatusCode")
    @Expose
    private String orderStatusCode;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("bookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * This and the other money fields down to productCost stay as strings exactly as the JSON
     * supplied them; no sums or parsing happen here, so callers must convert them and handle null
     * or non-numeric text themselves.
     */
    @SerializedName("walletRedeemAmount")
    @Expose
    private String walletRedeemAmount;
    @SerializedName("couponDiscount")
    @Expose
    private String couponDiscount;
    @SerializedName("transportCharges")
    @Expose
    private String transportCharges;
    @SerializedName("serviceCharge")
    @Expose
    private String serviceCharge;
    @SerializedName("productCost")
    @Expose
    private String productCost;
    /**
     * The JSON key uses underscores while the field uses camel case, so renaming the field is safe
     * but changing the annotation breaks the mapping. As a Boolean object it stays null when the
     * key is absent.
     */
    @SerializedName("is_prime_time")
    @Expose
    private Boolean isPrimeTime;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("totalMinutes")
    @Expose
    private String totalMinutes;
    @SerializedName("serviceTotalAmount")
    @Expose
    private String serviceTotalAmount;
    @SerializedName("services")
    @Expose
    private String services;
    @SerializedName("additionalComment")
    @Expose
    private String additionalComment;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * The JSON key is all lowercase, and the getter and setter keep that spelling.
     */
    @SerializedName("categoryid")
    @Expose
    private String categoryid;
    @SerializedName("startJourney")
    @Expose
    private String startJourney;
    @SerializedName("stopJourney")
    @Expose
    private String stopJourney;
    @SerializedName("startJob")
    @Expose
    private String startJob;
    @SerializedName("stopJob")
    @Expose
    private String stopJob;
    @SerializedName("currentAssignSp")
    @Expose
    private String currentAssignSp;
    @SerializedName("hubId")
    @Expose
    private String hubId;
    @SerializedName("assignSPId")
    @Expose
    private String assignSPId;
    /**
     * Maps from the underscore key special_discount; like the other amounts it stays a string.
     */
    @SerializedName("special_discount")
    @Expose
    private String specialDiscount;
    @SerializedName("previous_beautician")
    @Expose
    private String previousBeautician;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: text becomes a String, any
     * number a Double, true or false a Boolean, arrays and objects a list or map. writeToParcel
     * passes that runtime value straight to Parcel.writeValue, which accepts only the kinds it
     * knows.
     */
    @SerializedName("feedback")
    @Expose
    private java.lang.Object feedback;
    /**
     * Same untyped handling as feedback: callers must check the runtime type before using it,
     * since a numeric rating from JSON arrives as a Double, not an Integer.
     */
    @SerializedName("rating")
    @Expose
    private java.lang.Object rating;
    /**
     * The field keeps the JSON key's underscore spelling, which carries over to getIs_feedback and
     * setIs_feedback.
     */
    @SerializedName("is_feedback")
    @Expose
    private Boolean is_feedback;
    /**
     * The JSON key is_sp_final differs from the field name, so searching code for the key finds
     * only this annotation.
     */
    @SerializedName("is_sp_final")
    @Expose
    private Boolean spFinalized;
    /**
     * Read through isRescheduleAvailable, which returns the Boolean object, not a primitive.
     */
    @SerializedName("is_reschedule_available")
    @Expose
    private Boolean rescheduleAvailable;
    /**
     * Written by writeToParcel and read by CREATOR just before convenienceFee, so it survives a
     * round trip through a Parcel.
     */
    @SerializedName("hygiene_rating")
    @Expose
    private java.lang.Object HygieneRating;
    /**
     * Last field both written and read; see the comment above its write for the ordering rule.
     */
    @SerializedName("convenience_fee")
    @Expose
    private String convenienceFee;


    public String getAdditionalComment() {
        return additionalComment;
    }

    public String getAddress() {
        return address;
    }

    public String getAssignSPId() {
        return assignSPId;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getCity() {
        return city;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getCountry() {
        return country;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrentAssignSp() {
        return currentAssignSp;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the raw Object as Gson or a Parcel left it; see the field comment for the possible
     * types.
     */
    public java.lang.Object getFeedback() {
        return feedback;
    }

    public String getHubId() {
        return hubId;
    }

    /**
     * The field name starts with a capital letter, so this getter and setHygieneRating are the
     * only accessors matching the usual spelling.
     */
    public java.lang.Object getHygieneRating() {
        return HygieneRating;
    }

    /**
     * May return null when the JSON lacked is_prime_time; unboxing it straight into a boolean
     * would throw a NullPointerException.
     */
    public Boolean getIsPrimeTime() {
        return isPrimeTime;
    }

    public Boolean getIs_feedback() {
        return is_feedback;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPreviousBeautician() {
        return previousBeautician;
    }

    public String getProductCost() {
        return productCost;
    }

    public java.lang.Object getRating() {
        return rating;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getServiceTotalAmount() {
        return serviceTotalAmount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServices() {
        return services;
    }

    public Boolean getSpFinalized() {
        return spFinalized;
    }

    public String getSpecialDiscount() {
        return specialDiscount;
    }

    public String getStartJob() {
        return startJob;
    }

    public String getStartJourney() {
        return startJourney;
    }

    public String getState() {
        return state;
    }

    public String getStopJob() {
        return stopJob;
    }

    public String getStopJourney() {
        return stopJourney;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }

    public String getTransportCharges() {
        return transportCharges;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletRedeemAmount() {
        return walletRedeemAmount;
    }

    /**
     * Despite the is prefix this returns a Boolean object, so null means the key was absent;
     * callers testing it in an if statement must guard against null first.
     */
    public Boolean isRescheduleAvailable() {
        return rescheduleAvailable;
    }

    public void setAdditionalComment(String additionalComment) {
        this.additionalComment = additionalComment;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssignSPId(String assignSPId) {
        this.assignSPId = assignSPId;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentAssignSp(String currentAssignSp) {
        this.currentAssignSp = currentAssignSp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedback(java.lang.Object feedback) {
        this.feedback = feedback;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * Assigns without this. because the parameter name differs from the field only in the case of
     * its first letter.
     */
    public void setHygieneRating(java.lang.Object hygieneRating) {
        HygieneRating = hygieneRating;
    }

    public void setIsPrimeTime(Boolean isPrimeTime) {
        this.isPrimeTime = isPrimeTime;
    }

    public void setIs_feedback(Boolean is_feedback) {
        this.is_feedback = is_feedback;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPreviousBeautician(String previousBeautician) {
        this.previousBeautician = previousBeautician;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public void setRating(java.lang.Object rating) {
        this.rating = rating;
    }

    public void setRescheduleAvailable(Boolean rescheduleAvailable) {
        this.rescheduleAvailable = rescheduleAvailable;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setServiceTotalAmount(String serviceTotalAmount) {
        this.serviceTotalAmount = serviceTotalAmount;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setSpFinalized(Boolean spFinalized) {
        this.spFinalized = spFinalized;
    }

    public void setSpecialDiscount(String specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    public void setStartJob(String startJob) {
        this.startJob = startJob;
    }

    public void setStartJourney(String startJourney) {
        this.startJourney = startJourney;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStopJob(String stopJob) {
        this.stopJob = stopJob;
    }

    public void setStopJourney(String stopJourney) {
        this.stopJourney = stopJourney;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalMinutes(String totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTransportCharges(String transportCharges) {
        this.transportCharges = transportCharges;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletRedeemAmount(String walletRedeemAmount) {
        this.walletRedeemAmount = walletRedeemAmount;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a ViewOrder from a
     * Parcel, so renaming it or making it non-static breaks unparceling.
     */
    public final static Parcelable.Creator<ViewOrder> CREATOR = new Parcelable.Creator<ViewOrder>() {


        // The suppression covers the unchecked casts below. The method does not check types: if
        // the reads drift out of step with writeToParcel, a String cast receiving a Boolean throws
        // ClassCastException at the first mismatched position.
        @SuppressWarnings({
                "unchecked"
        })
        public ViewOrder createFromParcel(Parcel in) {
            // Starts from the no-arg constructor, so any field not read below
            // keeps its default of null.
            ViewOrder instance = new ViewOrder();
            // readValue returns the next value along with the type tag writeToParcel stored, so a
            // null orderId written as a null tag comes back as null and the cast on null succeeds.
            // The class loader argument matters only for types that need class loading, so the
            // mixed loader classes passed in this method give the same result for these strings.
            instance.orderId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.oldOrderId = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.serviceProviderName = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.userId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.mobile = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.email = ((String) in.readValue((String.class.getClassLoader())));
            instance.address = ((String) in.readValue((String.class.getClassLoader())));
            instance.landmark = ((String) in.readValue((String.class.getClassLoader())));
            instance.city = ((String) in.readValue((String.class.getClassLoader())));
            instance.state = ((String) in.readValue((String.class.getClassLoader())));
            instance.country = ((String) in.readValue((String.class.getClassLoader())));
            instance.orderStatusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.orderStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.orderDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.paymentMode = ((String) in.readValue((String.class.getClassLoader())));
            instance.bookingDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.bookingTime = ((String) in.readValue((String.class.getClassLoader())));
            instance.serviceType = ((String) in.readValue((String.class.getClassLoader())));
            instance.walletRedeemAmount = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.couponDiscount = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.transportCharges = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceCharge = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.productCost = ((String) in.readValue((Integer.class.getClassLoader())));
            // Restores the Boolean as written: true, false or null all round trip unchanged,
            // because writeValue tags each case separately.
            instance.isPrimeTime = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.total = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.totalMinutes = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceTotalAmount = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.services = ((String) in.readValue((String.class.getClassLoader())));
            instance.additionalComment = ((String) in.readValue((String.class.getClassLoader())));
            instance.createdAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.updatedAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.category = ((String) in.readValue((String.class.getClassLoader())));
            instance.categoryid = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.startJourney = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.stopJourney = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.startJob = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.stopJob = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.currentAssignSp = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.hubId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.assignSPId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.specialDiscount = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.previousBeautician = ((String) in.readValue((Integer.class.getClassLoader())));
            // No cast here, so the value keeps the runtime type it had when written; for example a
            // Double rating from JSON comes back as a Double.
            instance.feedback = in.readValue((String.class.getClassLoader()));
            instance.rating = in.readValue((java.lang.Object.class.getClassLoader()));
            // These three Boolean flags are read in the order is_feedback, spFinalized,
            // rescheduleAvailable, matching their writes just before HygieneRating.
            instance.is_feedback = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.spFinalized = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.rescheduleAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.HygieneRating = in.readValue((java.lang.Object.class.getClassLoader()));
            // Must stay the last read because convenienceFee is the last write; adding a field
            // only at the end of one list would make this read pick up the wrong value or run past
            // the data.
            instance.convenienceFee = ((String) in.readValue((java.lang.Object.class.getClassLoader())));

            // Every field has now been set from the parcel, including nulls written for absent
            // values.
            return instance;
        }

        // Used when a Parcel reads an array of ViewOrder; it returns an array of the given length
        // filled with nulls, for example three null slots for size 3, which the caller fills in.
        public ViewOrder[] newArray(int size) {
            return (new ViewOrder[size]);
        }

    }
            ;

    /**
     * Returning 0 declares no special contents such as file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; every call writes the same 50 values in the same order,
     * whatever the flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, which is what lets createFromParcel tell
        // a null from a string and restore Booleans and Objects to their original types.
        dest.writeValue(orderId);
        dest.writeValue(oldOrderId);
        dest.writeValue(serviceProviderName);
        dest.writeValue(userId);
        dest.writeValue(name);
        dest.writeValue(mobile);
        dest.writeValue(email);
        dest.writeValue(address);
        dest.writeValue(landmark);
        dest.writeValue(city);
        dest.writeValue(state);
        dest.writeValue(country);
        dest.writeValue(orderStatusCode);
        dest.writeValue(orderStatus);
        dest.writeValue(orderDate);
        dest.writeValue(paymentMode);
        dest.writeValue(bookingDate);
        dest.writeValue(bookingTime);
        dest.writeValue(serviceType);
        // The money fields are written as the strings they hold; no conversion happens on the way
        // in or out of the parcel.
        dest.writeValue(walletRedeemAmount);
        dest.writeValue(couponDiscount);
        dest.writeValue(transportCharges);
        dest.writeValue(serviceCharge);
        dest.writeValue(productCost);
        // isPrimeTime sits between productCost and total here and in createFromParcel; swapping it
        // in only one place would make the String cast for total receive a Boolean.
        dest.writeValue(isPrimeTime);
        dest.writeValue(total);
        dest.writeValue(totalMinutes);
        dest.writeValue(serviceTotalAmount);
        dest.writeValue(services);
        dest.writeValue(additionalComment);
        dest.writeValue(createdAt);
        dest.writeValue(updatedAt);
        dest.writeValue(category);
        dest.writeValue(categoryid);
        dest.writeValue(startJourney);
        dest.writeValue(stopJourney);
        dest.writeValue(startJob);
        dest.writeValue(stopJob);
        dest.writeValue(currentAssignSp);
        dest.writeValue(hubId);
        dest.writeValue(assignSPId);
        dest.writeValue(specialDiscount);
        dest.writeValue(previousBeautician);
        // Written as whatever runtime object it holds; a type that Parcel.writeValue does not
        // handle raises a RuntimeException here, not when the order is read back.
        dest.writeValue(feedback);
        dest.writeValue(rating);
        dest.writeValue(is_feedback);
        dest.writeValue(spFinalized);
        dest.writeValue(rescheduleAvailable);
        // Read back in createFromParcel right after rescheduleAvailable, keeping the two sequences
        // aligned before the final convenienceFee value.
        dest.writeValue(HygieneRating);
        // The last value written. Any new field must be added here and at the same position in
        // createFromParcel.
        dest.writeValue(convenienceFee);
    }

}
