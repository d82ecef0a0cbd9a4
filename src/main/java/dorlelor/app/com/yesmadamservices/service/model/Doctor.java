/*
 * Gson reads name and category from the matching JSON keys, and the setters allow building an
 * instance in code; either field stays null when its key is missing.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A wellness expert: the name and the category of expertise, e.g. "Dermatologist".
 */
public class Doctor {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }
}
