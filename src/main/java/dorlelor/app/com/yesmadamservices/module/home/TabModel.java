/*
 * Holds one API response envelope: status code, status, message and a list of SubCategory under
 * the JSON key "object", mapped by Gson through the annotations. It implements Parcelable so it
 * can go into an Intent or Bundle. CREATOR reads the fields back in the exact order writeToParcel
 * writes them.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;

public class TabModel implements Parcelable
{

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private List<SubCategory> objecttab = null;

    public String getMessage() {
        return message;
    }

    public List<SubCategory> getObjecttab() {
        return objecttab;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjecttab(List<SubCategory> objecttab) {
        this.objecttab = objecttab;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static final Creator<TabModel> CREATOR = new Creator<TabModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public TabModel createFromParcel(Parcel in) {
            // The reads must match writeToParcel's order: statusCode, status, message, then the
            // list. Reordering either side mixes up the fields.
            TabModel instance = new TabModel();
            instance.statusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.status = ((String) in.readValue((String.class.getClassLoader())));
            instance.message = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills a list it is given, so a new empty ArrayList is created first.
            instance.objecttab = new ArrayList<>();
            in.readList(instance.objecttab, (SubCategory.class.getClassLoader()));
            return instance;
        }

        public TabModel[] newArray(int size) {
            return (new TabModel[size]);
        }

    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeList(objecttab);
    }

    public int describeContents() {
        // 0 means that no file descriptors are among the written contents.
        return 0;
    }


}
