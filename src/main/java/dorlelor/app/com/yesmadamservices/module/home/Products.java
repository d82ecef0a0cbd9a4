/*
 * Gson model of a response envelope: a status and a message string beside the payload under
 * "object", parsed into ObjectMain. There are no setters or constructors, so values come only from
 * Gson filling the fields by reflection.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dorlelor.app.com.yesmadamservices.service.model.ObjectMain;

/**
 * Gson model of a services list response; "object" holds the services and their headings.
 */
public class Products {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private ObjectMain objectMain;

    public String getMessage() {
        return message;
    }

    public ObjectMain getObjectMain() {
        return objectMain;
    }

    public String getStatus() {
        return status;
    }
}
