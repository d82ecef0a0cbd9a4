/*
 * Holds one appointment or order record that Gson fills from JSON, with each field bound to the
 * key named in its @SerializedName. The object can also be passed between Android components as a
 * Parcelable. Nearly every value stays a raw string, while rating and hygieneRating are untyped
 * objects that keep whatever Gson produced. Because a Parcel carries no field names, writeToParcel
 * and the Parcel constructor must handle all twenty fields in the same order. CREATOR is the entry
 * point Android calls to rebuild an instance. Each call to getOrderTracker pushes the current doid
 * into the tracker before returning it.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable requires writeToParcel, describeContents and a public static CREATOR field; adding a
 * field means adding it at the same position in both writeToParcel and the Parcel constructor.
 */
public class Objectappointment implements Parcelable {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("userId")
    @Expose
    private String userId;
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
    @SerializedName("serviceProviderRating")
    @Expose
    private String serviceProviderRating;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("totalMinutes")
    @Expose
    private String totalMinutes;
    @SerializedName("productTotal")
    @Expose
    private String productTotal;
    @SerializedName("products")
    @Expose
    private String products;
    @SerializedName("orderStatusCode")
    @Expose
    private String orderStatusCode;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("feedback")
    @Expose
    private String feedback;
    /**
     * Declared as Object so the JSON value can be a number, string or object without a type
     * mismatch; under default Gson settings a number becomes a Double and an object becomes a map.
     */
    @SerializedName("rating")
    @Expose
    private java.lang.Object rating;
    /**
     * Boxed Boolean, so a missing is_feedback key leaves null, which callers must tell apart from
     * false before unboxing.
     */
    @SerializedName("is_feedback")
    @Expose
    private Boolean is_feedback;
    /**
     * The JSON key orderTrackResponse maps to this field; OrderTracker must itself be Parcelable
     * because writeToParcel stores it with writeParcelable.
     */
    @SerializedName("orderTrackResponse")
    @Expose
    private OrderTracker orderTracker;

    @SerializedName("freeProduct")
    @Expose
    private String freeProduct;
    /**
     * Bound to the doid key rather than orderId, and kept separate from it; this is the value
     * getOrderTracker copies into the tracker.
     */
    @SerializedName("doid")
    @Expose
    private String disPlayOrderId;

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getDisPlayOrderId() {
        return disPlayOrderId;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFreeProduct() {
        return freeProduct;
    }

    /**
     * Returns the field declared near the end of the class, which Java allows since field
     * visibility does not depend on declaration order.
     */
    public java.lang.Object getHygieneRating() {
        return hygieneRating;
    }

    public Boolean getIs_feedback() {
        return is_feedback;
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

    public OrderTracker getOrderTracker() {
        // Copies the display order id into the tracker on every call, so the tracker always
        // carries the current doid. Returns null if no tracker was deserialized or
        // set.
        if (orderTracker == null) {
            return null;
        }
        orderTracker.setDoid(getDisPlayOrderId());
        return orderTracker;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getProductTotal() {
        return productTotal;
    }

    public String getProducts() {
        return products;
    }

    public java.lang.Object getRating() {
        return rating;
    }

    public String getServiceProviderRating() {
        return serviceProviderRating;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }

    public String getUserId() {
        return userId;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setDisPlayOrderId(String disPlayOrderId) {
        this.disPlayOrderId = disPlayOrderId;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFreeProduct(String freeProduct) {
        this.freeProduct = freeProduct;
    }

    public void setHygieneRating(java.lang.Object hygieneRating) {
        this.hygieneRating = hygieneRating;
    }

    public void setIs_feedback(Boolean is_feedback) {
        this.is_feedback = is_feedback;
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

    public void setOrderTracker(OrderTracker orderTracker) {
        this.orderTracker = orderTracker;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setProductTotal(String productTotal) {
        this.productTotal = productTotal;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setRating(java.lang.Object rating) {
        this.rating = rating;
    }

    public void setServiceProviderRating(String serviceProviderRating) {
        this.serviceProviderRating = serviceProviderRating;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalMinutes(String totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The hygiene rating is read from JSON and is written to and read from the Parcel after the
     * display order id.
     */
    @SerializedName("hygiene_rating")
    @Expose
    private java.lang.Object hygieneRating;

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so any of these fields may be null and
        // is read back as null.
        dest.writeValue(this.orderId);
        dest.writeValue(this.userId);
        dest.writeValue(this.orderDate);
        dest.writeValue(this.paymentMode);
        dest.writeValue(this.bookingDate);
        dest.writeValue(this.bookingTime);
        dest.writeValue(this.serviceProviderRating);
        dest.writeValue(this.total);
        dest.writeValue(this.totalMinutes);
        dest.writeValue(this.productTotal);
        dest.writeValue(this.products);
        dest.writeValue(this.orderStatusCode);
        dest.writeValue(this.orderStatus);
        dest.writeValue(this.feedback);
        // rating and hygieneRating go through writeValue's type dispatch, so they must hold a type
        // Parcel supports, such as a String, a Double or a Map.
        dest.writeValue(this.rating);
        dest.writeValue(this.is_feedback);
        // writeParcelable stores the class name and then the tracker's own contents, or a null
        // marker when no tracker is set.
        dest.writeParcelable(this.orderTracker, flags);
        dest.writeValue(this.freeProduct);
        dest.writeValue(this.disPlayOrderId);
        dest.writeValue(this.hygieneRating);
    }

    /**
     * Gives Gson a no-argument constructor to instantiate through; every field stays null until
     * set from JSON or a setter.
     */
    public Objectappointment() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a shifted read would
     * put values into the wrong fields or fail a cast. For strings and booleans the stored type
     * tag alone decides what comes back.
     */
    protected Objectappointment(Parcel in) {
        this.orderId = (String) in.readValue(Integer.class.getClassLoader());
        this.userId = (String) in.readValue(Integer.class.getClassLoader());
        this.orderDate = (String) in.readValue(String.class.getClassLoader());
        this.paymentMode = (String) in.readValue(String.class.getClassLoader());
        this.bookingDate = (String) in.readValue(Integer.class.getClassLoader());
        this.bookingTime = (String) in.readValue(String.class.getClassLoader());
        this.serviceProviderRating = (String) in.readValue(Integer.class.getClassLoader());
        this.total = (String) in.readValue(Integer.class.getClassLoader());
        this.totalMinutes = (String) in.readValue(Integer.class.getClassLoader());
        this.productTotal = (String) in.readValue(Integer.class.getClassLoader());
        this.products = (String) in.readValue(String.class.getClassLoader());
        this.orderStatusCode = (String) in.readValue(String.class.getClassLoader());
        this.orderStatus = (String) in.readValue(String.class.getClassLoader());
        this.feedback = (String) in.readValue(String.class.getClassLoader());
        // Returns whatever type writeValue tagged, so a Double 4.5 comes back as a Double 4.5 and
        // a map comes back as a HashMap.
        this.rating = in.readValue(java.lang.Object.class.getClassLoader());
        this.is_feedback = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The class loader is used to locate OrderTracker's CREATOR by the class name stored in
        // the Parcel.
        this.orderTracker = in.readParcelable(OrderTracker.class.getClassLoader());
        this.freeProduct = (String) in.readValue(String.class.getClassLoader());
        this.disPlayOrderId = (String) in.readValue(String.class.getClassLoader());
        this.hygieneRating = in.readValue(java.lang.Object.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance, and calls newArray when it needs a
     * typed array of them.
     */
    public static final Parcelable.Creator<Objectappointment> CREATOR = new Parcelable.Creator<Objectappointment>() {
        @Override
        public Objectappointment createFromParcel(Parcel source) {
            return new Objectappointment(source);
        }

        @Override
        public Objectappointment[] newArray(int size) {
            return new Objectappointment[size];
        }
    };
}
