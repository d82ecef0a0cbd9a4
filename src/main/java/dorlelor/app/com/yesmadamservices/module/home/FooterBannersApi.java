/*
 * Carries a footer banners reply: a status string, a message and the list of banner rows under
 * "object". The outer class has only getters, so its fields are set only by Gson's reflection,
 * matched by field name because nothing here renames them. Each ObjectBean has a getter and a
 * setter for every field, so the same type can be filled from the network reply or from a stored
 * row and written back unchanged.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import java.util.List;

/**
 * Gson model of the footer banners response. Each ObjectBean is also a row of the FooterBanners
 * table, so its field names are the column names.
 */
public class FooterBannersApi {

    private String status;
    private String message;
    /**
     * Gson leaves a field unset when its key is absent, so getObject returns null for a reply
     * without "object"; callers must check before iterating.
     */
    private List<ObjectBean> object;

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public static class ObjectBean {
        /**
         * Local row key only; it is not in the payload, and 0 asks the table for a new key.
         */
        private int dbColumnId;
        private int id;
        private String filepath;
        private String httppath;
        private long created_at;
        private int created_by;
        /**
         * Unlike the outer status string, a row's status is a boolean and an absent key reads as
         * false.
         */
        private boolean status;
        private int sort;
        /**
         * Gson reads the JSON key "isRefer" because it goes by the field name, while the accessors
         * drop the prefix (isRefer() and setRefer); isThirdParty and isVoucher follow the same
         * pattern.
         */
        private boolean isRefer;
        /**
         * The category, sub-category and service ids are strings here, while the row's own id is
         * an int.
         */
        private String catId;
        private String subCatId;
        private String serviceId;
        private String subHeading;
        private boolean isThirdParty;
        private boolean isVoucher;
        private String outboundUrl;

        public String getCatId() {
            return catId;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public int getDbColumnId() {
            return dbColumnId;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getHttppath() {
            return httppath;
        }

        public int getId() {
            return id;
        }

        public String getOutboundUrl() {
            return outboundUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public int getSort() {
            return sort;
        }

        public String getSubCatId() {
            return subCatId;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public boolean isRefer() {
            return isRefer;
        }

        public boolean isStatus() {
            return status;
        }

        public boolean isThirdParty() {
            return isThirdParty;
        }

        public boolean isVoucher() {
            return isVoucher;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setDbColumnId(int dbColumnId) {
            this.dbColumnId = dbColumnId;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setHttppath(String httppath) {
            this.httppath = httppath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOutboundUrl(String outboundUrl) {
            this.outboundUrl = outboundUrl;
        }

        public void setRefer(boolean refer) {
            isRefer = refer;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setSubCatId(String subCatId) {
            this.subCatId = subCatId;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        public void setThirdParty(boolean thirdParty) {
            isThirdParty = thirdParty;
        }

        public void setVoucher(boolean voucher) {
            isVoucher = voucher;
        }
    }
}
