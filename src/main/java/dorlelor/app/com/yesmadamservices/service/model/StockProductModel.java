/*
 * One stock product listing as Gson maps it, with every server value kept as text, including
 * prices and quantity. It also holds two client-side fields: the public isSelected flag and
 * selectedQunatity, which starts at "1". Getters and setters only store and return values, with no
 * parsing or checks. writeToParcel writes all sixteen fields, client-side ones last, and CREATOR
 * reads them back by position, so any added field needs a write and a read at the same place in
 * both.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockProductModel  implements Parcelable{
    @SerializedName("listingId")
    @Expose
    private String listingId;
    @SerializedName("sellerId")
    @Expose
    private String sellerId;
    @SerializedName("pId")
    @Expose
    private String pId;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("productTitle")
    @Expose
    private String productTitle;
    @SerializedName("productShortDesc")
    @Expose
    private String productShortDesc;
    @SerializedName("productThumbnail")
    @Expose
    private String productThumbnail;
    @SerializedName("productImage")
    @Expose
    private String productImage;
    /**
     * sellingPrice and mrp are kept exactly as received; arithmetic on them needs parsing by the
     * caller, where Integer or Float parsing throws NumberFormatException on empty or non-numeric
     * text.
     */
    @SerializedName("sellingPrice")
    @Expose
    private String sellingPrice;
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("qunatity")
    @Expose
    private String qunatity;
    @SerializedName("variants")
    @Expose
    private String variants;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Carries no Gson annotations and starts at "1" for objects built with the no-argument
     * constructor; only setSelectedQunatity or a Parcel read replaces it. Like the stock quantity,
     * it is text such as "2", not a number.
     */
    private String selectedQunatity="1";
    /**
     * Public and also returned by getSelected. Being a Boolean, it starts false but comes back
     * null from a Parcel if null was written.
     */
    public  Boolean isSelected=false;


    public String getBrandName() {
        return brandName;
    }

    public String getListingId() {
        return listingId;
    }

    public String getMrp() {
        return mrp;
    }

    public String getPId() {
        return pId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductShortDesc() {
        return productShortDesc;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getQunatity() {
        return qunatity;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getSelectedQunatity() {
        return selectedQunatity;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }

    public String getVariants() {
        return variants;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductShortDesc(String productShortDesc) {
        this.productShortDesc = productShortDesc;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setQunatity(String qunatity) {
        this.qunatity = qunatity;
    }

    public void setSelectedQunatity(String selectedQunatity) {
        this.selectedQunatity = selectedQunatity;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVariants(String variants) {
        this.variants = variants;
    }

    /**
     * Rebuilds the fourteen server fields in declaration order, then the selection flag and the
     * chosen quantity.
     */
    public static final Parcelable.Creator<StockProductModel> CREATOR = new Parcelable.Creator<StockProductModel>() {

        @Override
        public StockProductModel createFromParcel(Parcel in) {
            // The default constructor runs the field initialisers first, so the last two reads
            // below replace the "1" and false defaults with the written values.
            StockProductModel sModel=new StockProductModel();
            sModel.listingId=(String)in.readValue(String.class.getClassLoader());
            sModel.sellerId=(String)in.readValue(String.class.getClassLoader());
            sModel.pId=(String)in.readValue(String.class.getClassLoader());
            sModel.sku=(String)in.readValue(String.class.getClassLoader());
            sModel.brandName=(String)in.readValue(String.class.getClassLoader());
            sModel.productTitle=(String)in.readValue(String.class.getClassLoader());
            sModel.productShortDesc=(String)in.readValue(String.class.getClassLoader());
            sModel.productThumbnail=(String)in.readValue(String.class.getClassLoader());
            sModel.productImage=(String)in.readValue(String.class.getClassLoader());
            sModel.sellingPrice=(String)in.readValue(String.class.getClassLoader());
            sModel.mrp=(String)in.readValue(String.class.getClassLoader());
            sModel.qunatity=(String)in.readValue(String.class.getClassLoader());
            sModel.variants=(String)in.readValue(StockProductModel.class.getClassLoader());
            sModel.status=(String)in.readValue(String.class.getClassLoader());
            // Selection flag and chosen quantity are read back in the order they were written.
            sModel.isSelected=(Boolean)in.readValue(Boolean.class.getClassLoader());
            sModel.selectedQunatity=(String)in.readValue(String.class.getClassLoader());

            return sModel;
        }

        @Override
        public StockProductModel[] newArray(int size) {
            return new StockProductModel[size];
        }
    };
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null strings survive the round trip and
        // come back as null.
        dest.writeValue(listingId);
        dest.writeValue(sellerId);
        dest.writeValue(pId);
        dest.writeValue(sku);
        dest.writeValue(brandName);
        dest.writeValue(productTitle);
        dest.writeValue(productShortDesc);
        dest.writeValue(productThumbnail);
        dest.writeValue(productImage);
        dest.writeValue(sellingPrice);
        dest.writeValue(mrp);
        dest.writeValue(qunatity);
        dest.writeValue(variants);
        dest.writeValue(status);
        // Client-side values follow the fourteen server fields, the position from which
        // createFromParcel reads them.
        dest.writeValue(isSelected);
        dest.writeValue(selectedQunatity);
    }


}
