/*
 * Maps one city entry from JSON: its id and name as strings and its state id as a nullable
 * Integer.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityModelObject {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Integer rather than int, so a missing state_id stays null instead of becoming 0; unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("state_id")
    @Expose
    private Integer stateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

}
