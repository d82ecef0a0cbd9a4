/*
 * Holds one search response as Gson reads it: a message, a status text, a numeric status code and
 * a list of matches taken from the JSON key "object". Inside this class the name Service means the
 * nested class below, not the model class of the same name in this package. The nested class
 * stores its ids as ints and hands them out as strings.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchApiModel {

    private String message;
    /**
     * The JSON key "object" fills this list, so a response that sends its matches under another
     * key leaves it null.
     */
    @SerializedName("object")
    private List<Service> services;
    private String status;
    /**
     * The field name matches the JSON key exactly, because no SerializedName is given.
     */
    private int status_code;

    public String getMessage() {
        return message;
    }

    public List<Service> getServices() {
        return services;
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

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }


    /**
     * A single search match with integer category, sub-category and item ids, plus text fields
     * read from keys of the same names.
     */
    public static class Service {

        private int catId;
        private int id;
        private String name;
        private String short_desc;
        private int subCatId;
        private String subHeading;

        /**
         * Returns the int as decimal text, so a category missing from the JSON gives "0", not an
         * empty or null string.
         */
        public String getCatId() {
           try {
               return String.valueOf(catId);
           }
           catch (Exception e){
               return "";
           }
        }

        public String getId() {
            try {
                return String.valueOf(id);
            }
            catch (Exception e){
                return "";
            }
        }

        public String getName() {
            return name;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public String getSubCatId() {
            try {
                return String.valueOf(subCatId);
            }
            catch (Exception e){
                return "";
            }
        }

        public String getSubHeading() {
            return subHeading;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }

        public void setSubCatId(int subCatId) {
            this.subCatId = subCatId;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }


    }
}
