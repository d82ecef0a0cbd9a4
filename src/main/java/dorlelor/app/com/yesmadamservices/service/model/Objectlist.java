/*
 * Holds one order record that Gson fills from JSON using the @SerializedName keys, and lets it
 * pass between Android components as a Parcelable. Nearly every value, including amounts, ids,
 * dates and status codes, is kept as the raw String from the JSON, so callers must do any parsing
 * or arithmetic. writeToParcel and the CREATOR's createFromParcel work as a pair. The first writes
 * the fields in one fixed sequence and the second reads them back in exactly that sequence, so the
 * two must always be changed together. The order-service list and the view data are nested objects
 * carried through the same Parcel.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit one leaves every field at its Java default.
 * createFromParcel uses that constructor and then assigns the private fields directly, which works
 * because the CREATOR is nested inside this class.
 */
public class Objectlist  implements Parcelable {

    /**
     * Gson sets only the fields whose keys it finds, so any key missing from the response leaves
     * its String field null.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("invoice")
    @Expose
    private String invoice;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("disposable")
    @Expose
    private String disposable;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_time")
    @Expose
    private String bookingTime;
    @SerializedName("coupon_added")
    @Expose
    private String couponAdded;
    @SerializedName("freemin_added")
    @Expose
    private String freeminAdded;
    @SerializedName("product_used")
    @Expose
    private String productUsed;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("perMinCharge")
    @Expose
    private String perMinCharge;
    @SerializedName("serviceProviderRating")
    @Expose
    private String serviceProviderRating;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * Held as text like the other charges and discounts, so it must be parsed before any sum or
     * comparison is done with it.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("order_status_code")
    @Expose
    private String orderStatusCode;
    @SerializedName("transport_charges")
    @Expose
    private String transportCharges;
    @SerializedName("coupon_discount")
    @Expose
    private String couponDiscount;
    @SerializedName("s_p_assign_by_user")
    @Expose
    private String sPAssignByUser;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("payment_source")
    @Expose
    private String paymentSource;
    @SerializedName("order_from")
    @Expose
    private String orderFrom;
    /**
     * Boxed Boolean, so it stays null when the JSON lacks the key. In contrast,
     * isCancellationAvailable is a primitive and falls back to false.
     */
    @SerializedName("isWalletRedeem")
    @Expose
    private Boolean isWalletRedeem;
    @SerializedName("walletRedeemAmount")
    @Expose
    private String walletRedeemAmount;
    @SerializedName("additional_comment")
    @Expose
    private String additionalComment;
    @SerializedName("user_address_id")
    @Expose
    private String userAddressId;
    /**
     * Also boxed, so getIsPrimeTime can return null, and unboxing that result straight into a
     * boolean throws NullPointerException.
     */
    @SerializedName("is_prime_time")
    @Expose
    private Boolean isPrimeTime;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("updated_by")
    @Expose
    private String updatedBy;
    @SerializedName("service_type_id")
    @Expose
    private String serviceTypeId;
    /**
     * Null until Gson or setOrderServices supplies a list, or until createFromParcel builds one.
     */
    @SerializedName("orderServices")
    @Expose
    private List<OrderService> orderServices = null;
    /**
     * Sent with writeValue, which tags the value with its kind so readValue can rebuild it; a type
     * Parcel cannot write makes writeToParcel throw.
     */
    @SerializedName("viewOrder")
    @Expose
    private ViewOrder viewOrder;

    @SerializedName("beautician_temperature")
    @Expose
    private String beauticianTemperature;
    @SerializedName("convenience_fee")
    @Expose
    private String convenienceFee;

    @SerializedName("package_discount")
    @Expose
    private String packageDiscount;

    /**
     * Primitive, so an absent key reads as false. Its getter is isCancellationAvailable and its
     * setter drops the "is" prefix: setCancellationAvailable.
     */
    @SerializedName("is_cancellation_available")
    @Expose
    private boolean isCancellationAvailable;

    /**
     * Filled from the JSON key doid and kept separate from orderId; both are written to the
     * parcel.
     */
    @SerializedName("doid")
    @Expose
    private String displayOrderId;
    /**
     * Getters return the fields exactly as stored, which includes null for any key absent from the
     * JSON.
     */
    public String getAdditionalComment() {
        return additionalComment;
    }

    public String getBeauticianTemperature() {
        return beauticianTemperature;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getCouponAdded() {
        return couponAdded;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDisplayOrderId() {
        return displayOrderId;
    }

    public String getDisposable() {
        return disposable;
    }

    public String getFreeminAdded() {
        return freeminAdded;
    }

    public String getInvoice() {
        return invoice;
    }

    public Boolean getIsPrimeTime() {
        return isPrimeTime;
    }

    public Boolean getIsWalletRedeem() {
        return isWalletRedeem;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this order.
     */
    public List<OrderService> getOrderServices() {
        return orderServices;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public String getPackageDiscount() {
        return packageDiscount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPerMinCharge() {
        return perMinCharge;
    }

    public String getProductUsed() {
        return productUsed;
    }

    public String getRemark() {
        return remark;
    }

    public String getSPAssignByUser() {
        return sPAssignByUser;
    }

    public String getServiceProviderRating() {
        return serviceProviderRating;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getTotal() {
        return total;
    }

    public String getTransportCharges() {
        return transportCharges;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public String getUserId() {
        return userId;
    }

    public ViewOrder getViewOrder() {
        return viewOrder;
    }

    public String getWalletRedeemAmount() {
        return walletRedeemAmount;
    }

    public boolean isCancellationAvailable() {
        return isCancellationAvailable;
    }

    /**
     * Setters replace the field without checks and accept null; a null String or Boolean also
     * survives a Parcel round trip, because writeValue records it as null.
     */
    public void setAdditionalComment(String additionalComment) {
        this.additionalComment = additionalComment;
    }

    public void setBeauticianTemperature(String beauticianTemperature) {
        this.beauticianTemperature = beauticianTemperature;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setCancellationAvailable(boolean cancellationAvailable) {
        isCancellationAvailable = cancellationAvailable;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setCouponAdded(String couponAdded) {
        this.couponAdded = couponAdded;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDisplayOrderId(String displayOrderId) {
        this.displayOrderId = displayOrderId;
    }

    public void setDisposable(String disposable) {
        this.disposable = disposable;
    }

    public void setFreeminAdded(String freeminAdded) {
        this.freeminAdded = freeminAdded;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIsPrimeTime(Boolean isPrimeTime) {
        this.isPrimeTime = isPrimeTime;
    }

    public void setIsWalletRedeem(Boolean isWalletRedeem) {
        this.isWalletRedeem = isWalletRedeem;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here too.
     */
    public void setOrderServices(List<OrderService> orderServices) {
        this.orderServices = orderServices;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public void setPackageDiscount(String packageDiscount) {
        this.packageDiscount = packageDiscount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPerMinCharge(String perMinCharge) {
        this.perMinCharge = perMinCharge;
    }

    public void setProductUsed(String productUsed) {
        this.productUsed = productUsed;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSPAssignByUser(String sPAssignByUser) {
        this.sPAssignByUser = sPAssignByUser;
    }

    public void setServiceProviderRating(String serviceProviderRating) {
        this.serviceProviderRating = serviceProviderRating;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTransportCharges(String transportCharges) {
        this.transportCharges = transportCharges;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewOrder(ViewOrder viewOrder) {
        this.viewOrder = viewOrder;
    }

    public void setWalletRedeemAmount(String walletRedeemAmount) {
        this.walletRedeemAmount = walletRedeemAmount;
    }

    /**
     * Zero declares that the parcel carries no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 42 entries: 41 through writeValue, which prefixes each with a type tag and accepts
     * null, plus the order-service list through writeList. The sequence does not follow
     * declaration order; for example, beauticianTemperature is declared before viewOrder but
     * written near the end. A new field must be written here and read at the same position in
     * createFromParcel. Any mismatch shifts every later value, so a cast fails or a field receives
     * its neighbour's data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderId);
        dest.writeValue(invoice);
        dest.writeValue(userId);
        dest.writeValue(orderDate);
        dest.writeValue(paymentMode);
        dest.writeValue(orderStatus);
        dest.writeValue(remark);
        dest.writeValue(disposable);
        dest.writeValue(bookingDate);
        dest.writeValue(bookingTime);
        dest.writeValue(couponAdded);
        dest.writeValue(freeminAdded);
        dest.writeValue(productUsed);
        dest.writeValue(createdAt);
        dest.writeValue(updatedAt);
        dest.writeValue(perMinCharge);
        dest.writeValue(serviceProviderRating);
        dest.writeValue(serviceType);
        dest.writeValue(total);
        dest.writeValue(orderStatusCode);
        dest.writeValue(transportCharges);
        dest.writeValue(couponDiscount);
        dest.writeValue(sPAssignByUser);
        dest.writeValue(categoryId);
        dest.writeValue(paymentStatus);
        dest.writeValue(paymentSource);
        dest.writeValue(orderFrom);
        // Written as a Boolean object, so a null flag comes back as null.
        dest.writeValue(isWalletRedeem);
        dest.writeValue(walletRedeemAmount);
        dest.writeValue(additionalComment);
        dest.writeValue(userAddressId);
        dest.writeValue(isPrimeTime);
        dest.writeValue(createdBy);
        dest.writeValue(updatedBy);
        dest.writeValue(serviceTypeId);
        // writeList stores the element count followed by each element, and a null list is written
        // as a count of -1.
        dest.writeList(orderServices);
        dest.writeValue(viewOrder);
        dest.writeValue(convenienceFee);
        // The primitive is boxed to a Boolean here, so the value written is never null.
        dest.writeValue(isCancellationAvailable);
        dest.writeValue(displayOrderId);
        dest.writeValue(beauticianTemperature);
        dest.writeValue(packageDiscount);
    }

    /**
     * Android looks up this static field by the exact name CREATOR when it rebuilds an Objectlist
     * from a Parcel, so renaming it breaks unparceling.
     */
    public final static Parcelable.Creator<Objectlist> CREATOR = new Creator<Objectlist>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Objectlist createFromParcel(Parcel in) {
            // Starts from the implicit constructor; every field is then overwritten in the same
            // order writeToParcel used.
            Objectlist instance = new Objectlist();
            // Each readValue reads the type tag left by writeValue and decodes the value that
            // follows. The class loader argument matters only for values that need one to be
            // loaded, so String and Boolean values decode the same whichever loader is passed.
            instance.orderId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.invoice = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.userId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.orderDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.paymentMode = ((String) in.readValue((String.class.getClassLoader())));
            instance.orderStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.remark = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.disposable = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.bookingDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.bookingTime = ((String) in.readValue((String.class.getClassLoader())));
            instance.couponAdded = ((String) in.readValue((String.class.getClassLoader())));
            instance.freeminAdded = ((String) in.readValue((String.class.getClassLoader())));
            instance.productUsed = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.createdAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.updatedAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.perMinCharge = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceProviderRating = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceType = ((String) in.readValue((String.class.getClassLoader())));
            instance.total = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.orderStatusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.transportCharges = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.couponDiscount = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.sPAssignByUser = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.categoryId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.paymentStatus = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.paymentSource = ((String) in.readValue((String.class.getClassLoader())));
            instance.orderFrom = ((String) in.readValue((String.class.getClassLoader())));
            // Cast back to the boxed type, so a null written for a missing flag stays null.
            instance.isWalletRedeem = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.walletRedeemAmount = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.additionalComment = ((String) in.readValue((String.class.getClassLoader())));
            instance.userAddressId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.isPrimeTime = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.createdBy = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.updatedBy = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            instance.serviceTypeId = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            // readList fills an existing list, so one has to be there first
            instance.orderServices = new ArrayList<>();
            // Because an empty list is already in place, a count of -1 from a null list leaves it
            // empty, so after a round trip orderServices is an empty list rather than null.
            in.readList(instance.orderServices, (OrderService.class.getClassLoader()));
            // ViewOrder's own class loader is passed so readValue can load that class if the value
            // needs it.
            instance.viewOrder = ((ViewOrder) in.readValue((ViewOrder.class.getClassLoader())));
            instance.convenienceFee = ((String) in.readValue((String.class.getClassLoader())));
            // Unboxed into the primitive field; writeToParcel always sends a non-null Boolean
            // here, so reading this class's own output cannot throw at this step.
            instance.isCancellationAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.displayOrderId = ((String) in.readValue((String.class.getClassLoader())));
            instance.beauticianTemperature = ((String) in.readValue((String.class.getClassLoader())));
            instance.packageDiscount = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Parcel calls this when reading an array of Objectlist; the returned array holds nulls
        // for it to fill.
        public Objectlist[] newArray(int size) {
            return (new Objectlist[size]);
        }

    }
            ;

}
