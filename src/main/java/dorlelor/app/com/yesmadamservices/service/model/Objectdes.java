/*
 * Holds one service description that Gson fills from JSON: a banner flag and a product flag, their
 * URLs, an id, the owning service_id and a list of bullet points. The class implements
 * Serializable, so the whole object can be placed in a Bundle or Intent extra. Java serialization
 * then also writes every element of bulletPoints, and each element must itself be serializable at
 * that point.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Objectdes  implements Serializable{

    @SerializedName("service_id")
    @Expose
    private String serviceId;
    /**
     * Boxed, so a missing is_product or is_banner key leaves null, and callers must check for null
     * before unboxing.
     */
    @SerializedName("is_product")
    @Expose
    private Boolean isProduct;
    @SerializedName("is_banner")
    @Expose
    private Boolean isBanner;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    @SerializedName("product_url")
    @Expose
    private String productUrl;
    /**
     * Starts as null and stays null when the JSON has no bulletPoints key, so callers must check
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("bulletPoints")
    @Expose
    private List<BulletPoint> bulletPoints = null;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public List<BulletPoint> getBulletPoints() {
        return bulletPoints;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsBanner() {
        return isBanner;
    }

    public Boolean getIsProduct() {
        return isProduct;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBulletPoints(List<BulletPoint> bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBanner(Boolean isBanner) {
        this.isBanner = isBanner;
    }

    public void setIsProduct(Boolean isProduct) {
        this.isProduct = isProduct;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }


    public int describeContents() {
        return 0;
    }

}
