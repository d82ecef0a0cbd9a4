/*
 * Gson model of the sub-categories response: a status, a numeric status code, a free-form message
 * and the list. Each entry carries just an id and a name.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response wrapper of the product sub-categories of one category. The list is read from
 * "subCategories", or from "object" when only that is sent.
 */
public class SubCategoryApi {

    /**
     * Gson accepts the list under either key; if a response sent both, the one read last wins.
     */
    @SerializedName(value = "subCategories", alternate = {"object"})
    private List<SubCategory> subCategories;
    /**
     * Typed as Object so Gson can accept any JSON shape for message, whether string, object or
     * null.
     */
    private Object message;
    private String status;
    /**
     * 0 when the key is missing.
     */
    private int status_code;

    public Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    /**
     * Can be null when the response has no list; no empty list is substituted here.
     */
    public List<SubCategory> getSubCategories() {
        return subCategories;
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

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * One sub-category of the selected category.
     */
    public static class SubCategory {
        /**
         * A missing id reads as 0, the same value ProductsActivity uses for no sub-category.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
