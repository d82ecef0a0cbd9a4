/*
 * Holds a reply envelope whose object says whether a filter applies and carries a list of strings;
 * the message is typed Object so it can hold whatever shape arrives.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import java.util.List;

public class FilterModel {

    /**
     * Object, unlike the String message of the other envelopes; callers must check its runtime
     * type before casting.
     */
    private java.lang.Object message;
    private ObjectBean object;
    private String status;
    private int status_code;

    public java.lang.Object getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(java.lang.Object message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class ObjectBean {

        /**
         * Primitive boolean, so a value that is never set reads as false; its getter is named
         * isIsFilter.
         */
        private boolean isFilter;
        private List<String> data;

        public boolean isIsFilter() {
            return isFilter;
        }

        public void setIsFilter(boolean isFilter) {
            this.isFilter = isFilter;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
