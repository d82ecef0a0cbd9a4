/*
 * Response envelope holding a message, a status, a status code kept as text, and the list of
 * StockProductModel items under the JSON key "object". It can travel in a Parcel: writeToParcel
 * writes the status code, status, message and then the list, and CREATOR reads them back in that
 * same order. The two must therefore change together.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StockProductMasterModel implements Parcelable{

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("object")
    @Expose
    private List<StockProductModel> object = null;

    public String getMessage() {
        return message;
    }

    public List<StockProductModel> getObject() {
        return object;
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

    public void setObject(List<StockProductModel> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }


    public static final Parcelable.Creator<StockProductMasterModel> CREATOR = new Parcelable.Creator<StockProductMasterModel>() {

        @Override
        public StockProductMasterModel createFromParcel(Parcel in) {
            // Built with the default constructor and filled by direct field access, since the
            // class has no Parcel constructor.
            StockProductMasterModel mMasterModel=new StockProductMasterModel();
            mMasterModel.statusCode=(String)in.readValue(Integer.class.getClassLoader());
            mMasterModel.status=(String)in.readValue(String.class.getClassLoader());
            mMasterModel.message=(String)in.readValue(String.class.getClassLoader());
            // readList appends into the list it is given, so a fresh ArrayList is made first; each
            // item is rebuilt through StockProductModel's own CREATOR.
            mMasterModel.object=new ArrayList<>();
            in.readList(mMasterModel.object,StockProductModel.class.getClassLoader());
            return mMasterModel;
        }

        @Override
        public StockProductMasterModel[] newArray(int size) {
            return new StockProductMasterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeList(object);
    }
}
