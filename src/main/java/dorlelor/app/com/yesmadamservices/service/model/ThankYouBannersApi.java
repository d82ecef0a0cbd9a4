/*
 * Response envelope for banners that Gson maps: message, status and status_code, plus a list of
 * Banner taken from the JSON key "object". Banner fields carry no annotations, so under Gson's
 * default naming they match JSON keys with the same snake_case names. The class itself neither
 * orders banners by sort nor filters them by status.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThankYouBannersApi {

    private String message;
    private String status;
    private int status_code;
    @SerializedName("object")
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public String getMessage() {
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class Banner {

        /**
         * A long, so values beyond the int range fit; a missing key leaves it 0.
         */
        private long created_at;
        private int created_by;
        private String filepath;
        /**
         * filepath, httppath and url are separate strings, and no fallback from one to another
         * happens here.
         */
        private String httppath;
        private int id;
        private int sort;
        /**
         * Primitive boolean: a value absent or null in the JSON reads as false.
         */
        private boolean status;
        private String url;

        public long getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getHttppath() {
            return httppath;
        }

        public int getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getUrl() {
            return url;
        }

        public boolean isStatus() {
            return status;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setHttppath(String httppath) {
            this.httppath = httppath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
