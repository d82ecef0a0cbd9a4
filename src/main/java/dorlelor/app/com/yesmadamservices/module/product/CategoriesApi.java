/*
 * Holds a category-list response parsed by Gson. The JSON key "object" fills the categories list,
 * and the other keys map to fields of the same name. Category holds one entry's id, name, audit
 * stamps and visibility flags, each read and written through plain accessors.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesApi {

    /**
     * Gson reads the JSON key "object" into this field, so the Java name differs from the wire
     * name.
     */
    @SerializedName("object")
    private List<Category> categories;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives (string, map or list) without
     * failing on a type mismatch.
     */
    private Object message;
    private String status;
    /**
     * Underscore names match the JSON keys directly, so renaming these fields would stop Gson
     * filling them unless SerializedName is added.
     */
    private int status_code;

    public List<Category> getCategories() {
        return categories;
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

    public void setCategories(List<Category> categories) {
        this.categories = categories;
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

    /**
     * One category entry. Gson fills its fields by name, so any key missing from the response
     * leaves the Java default: 0, false or null.
     */
    public static class Category {
        /**
         * Declared long, unlike the int audit ids, so a large stamp value fits without overflow.
         */
        private long createdat;
        private int createdby;
        private int id;
        private String name;
        private boolean status;
        private long updatedat;
        private int updatedby;
        /**
         * Read through isVisible_to_customer; the field name must stay equal to the JSON key.
         */
        private boolean visible_to_customer;

        public long getCreatedat() {
            return createdat;
        }

        public int getCreatedby() {
            return createdby;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getUpdatedat() {
            return updatedat;
        }

        public int getUpdatedby() {
            return updatedby;
        }

        public boolean isStatus() {
            return status;
        }

        public boolean isVisible_to_customer() {
            return visible_to_customer;
        }

        public void setCreatedat(long createdat) {
            this.createdat = createdat;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setUpdatedat(long updatedat) {
            this.updatedat = updatedat;
        }

        public void setUpdatedby(int updatedby) {
            this.updatedby = updatedby;
        }

        public void setVisible_to_customer(boolean visible_to_customer) {
            this.visible_to_customer = visible_to_customer;
        }

    }
}
