/*
 * Response envelope that Gson maps; its JSON "object" array is read as a plain list of strings
 * kept in images, beside message, status and status_code. A missing array leaves images null
 * rather than empty.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TieUpSliderApiModel {

    private String message;
    private String status;
    private int status_code;
    @SerializedName("object")
    private List<String> images;

    public List<String> getImages() {
        return images;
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

    public void setImages(List<String> images) {
        this.images = images;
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
}
