/*
 * A titled list of text points, read from JSON by Gson through the "title" and "points" keys. It
 * is Serializable so it can be stored or passed using Java serialization.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BulletPoint implements Serializable {

@SerializedName("title")
@Expose
private String title;
/**
 * Null until set, or until a response carries a "points" key.
 */
@SerializedName("points")
@Expose
private List<String> points = null;

    public List<String> getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }
}
