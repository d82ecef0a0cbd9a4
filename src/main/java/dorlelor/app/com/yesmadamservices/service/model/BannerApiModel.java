/*
 * Gson target for the banner response, holding status, status_code, message and the Banner list
 * read from the "object" key.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.Banner;

public class BannerApiModel {

    private String status;
    private int status_code;
    /**
     * Typed as Object, so Gson accepts any JSON value here and yields a String, a Double, a list
     * or a map depending on the payload.
     */
    private Object message;
    @SerializedName("object")
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

}
