/*
 * Holds one service product as Gson reads it from JSON, plus two client-only fields: heading and
 * the public isSelected flag. The id and price getters parse their stored text as a float, round
 * it to a whole number and write the result back into the field. So the first get changes what
 * later reads and copy() see. copy() duplicates every field, including the client-only ones, while
 * the Parcel constructor and writeToParcel carry only five fields in a fixed order.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class ServiceProduct implements Serializable, Cloneable {

    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("productid")
    @Expose
    private String productid;
    @SerializedName("productname")
    @Expose
    private String productname;
    @SerializedName("serviceid")
    @Expose
    private String serviceid;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("majorproductid")
    @Expose
    private String majorProductId;
    /**
     * Client-side fields with no Gson annotations; heading starts empty and isSelected false, and
     * both survive copy() but not the Parcel round trip.
     */
    private String heading="";
    public Boolean isSelected=false;

    /**
     * Reads serviceid, productid, productname, price and status in the order writeToParcel writes
     * them. majorProductId stays null, so getMajorProductId falls back to the product id after
     * unparcelling.
     */
    protected ServiceProduct(Parcel in) {
        serviceid=(String)in.readValue(Integer.class.getClassLoader());
        productid=(String)in.readValue(Integer.class.getClassLoader());
        productname=(String)in.readValue(String.class.getClassLoader());
        price=(String)in.readValue(Integer.class.getClassLoader());
        status=(Boolean)in.readValue(Boolean.class.getClassLoader());
    }



    /**
     * Shallow copy through Object.clone, which Cloneable on the class allows; the declared return
     * type stays Object, so callers still cast.
     */
    @Override
    protected java.lang.Object clone() throws CloneNotSupportedException {
        return (ServiceProduct) super.clone();
    }

    /**
     * Copies stored values directly, not through the getters: a price never read is copied
     * unrounded, while one already read is copied in rounded form.
     */
    public ServiceProduct copy() {
        ServiceProduct s
                = new ServiceProduct();
        s.serviceid=serviceid;
        s.productid=productid;
        s.productname=productname;
        s.price=price;
        s.status=status;
        s.majorProductId=majorProductId;
        s.isSelected=isSelected;
        s.heading=heading;
        return s;
    }

    public ServiceProduct() {
    }

    public String getHeading() {
        return heading;
    }

    /**
     * A null majorProductId falls back to getProductid(), which rounds the product id instead.
     * Otherwise the value is rounded like the other ids, e.g. "12.0" becomes "12", and stored
     * back. Text that is not a number is logged and returned as is.
     */
    public String getMajorProductId() {
        if (majorProductId==null){
            return getProductid();
        }
        try {
            majorProductId=String.valueOf(Math.round(Float.valueOf(majorProductId)));
        }catch(NumberFormatException e){
            Log.exception(e);
        }
        return majorProductId;
    }

    /**
     * Math.round on the float gives the nearest int, with halves rounding up: "149.5" gives "150"
     * and "200.00" gives "200". The rounded text replaces the field, so later calls return the
     * same text.
     */
    public String getPrice() {
        try {
            price=String.valueOf(Math.round(Float.valueOf(price)));
        }catch(NumberFormatException e){
            Log.exception(e);
        }
        return price;
    }

    /**
     * Same rounding as getPrice, e.g. "45.0" becomes "45". Text like "abc" makes Float.valueOf
     * throw NumberFormatException, which is logged, and the field is returned unchanged.
     */
    public String getProductid() {
        try {
            productid=String.valueOf(Math.round(Float.valueOf(productid)));
        }catch(NumberFormatException e){
            Log.exception(e);
        }
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getServiceid() {
        try {
            serviceid=String.valueOf(Math.round(Float.valueOf(serviceid)));
        }catch(NumberFormatException e){
            Log.exception(e);
        }
        return serviceid;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setMajorProductId(String majorProductId) {
        this.majorProductId = majorProductId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static final Parcelable.Creator<ServiceProduct> CREATOR = new Parcelable.Creator<ServiceProduct>() {

        @Override
        public ServiceProduct createFromParcel(Parcel in) {
            return new ServiceProduct(in);
        }

        @Override
        public ServiceProduct[] newArray(int size) {
            return new ServiceProduct[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw stored values, not the rounded getter results, in the order the Parcel
     * constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceid);
        dest.writeValue(productid);
        dest.writeValue(productname);
        dest.writeValue(price);
        dest.writeValue(status);
    }



}
