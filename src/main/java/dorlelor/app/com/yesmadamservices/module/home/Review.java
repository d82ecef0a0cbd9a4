/*
 * Gson model for the customer-reviews response. Repository checks status and message to decide
 * between success and error, and passes the ObjectBean list to the reviews DAO and the callback.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Review {

    /**
     * Repository compares status with "success" exactly. A null object list is replaced with an
     * empty list there before caching.
     */
    private String message;
    private String status;
    private int status_code;
    private List<ObjectBean> object;

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class ObjectBean {

        @Expose
        @SerializedName("sp_image")
        private String beauticianImage;
        @Expose
        @SerializedName("sp_name")
        private String beauticianName;
        private String httpPath;
        private int id;
        private String name;
        private int rating;
        private String review;
        /**
         * Defaults to false when the JSON omits it, since it is a primitive field.
         */
        private boolean selected;

        public String getBeauticianImage() {
            return beauticianImage;
        }

        public String getBeauticianName() {
            return beauticianName;
        }

        public String getHttpPath() {
            return httpPath;
        }

        public void setBeauticianImage(String beauticianImage) {
            this.beauticianImage = beauticianImage;
        }

        public void setBeauticianName(String beauticianName) {
            this.beauticianName = beauticianName;
        }

        public void setHttpPath(String httpPath) {
            this.httpPath = httpPath;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
