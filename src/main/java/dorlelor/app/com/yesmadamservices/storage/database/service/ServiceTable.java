/*
 * Holds one row of the Services table: three ids, an int quantity, three quantity strings, and a
 * Service kept as JSON text. addService turns a Service into JSON with Gson and stores it in
 * servicesAsJson, and getService parses that text back into a Service. ServicesDao_Impl reads and
 * writes each field through these getters and setters, column by column.
 */
package dorlelor.app.com.yesmadamservices.storage.database.service;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.service.model.Service;

public class ServiceTable {

    private String id;
    private String categoryId;
    private String subCategoryId;
    /**
     * The only numeric field, so an unset value reads back as 0 rather than null.
     */
    private int quantity;
    private String selectedQuantity;
    private String serviceQuantity;
    private String productSelectedQuantity;
    /**
     * The Service is stored only as this JSON string, so it is what gets written to and read from
     * the database.
     */
    private String servicesAsJson;

    /**
     * Replaces any JSON already held rather than adding to it, so a row carries at most one
     * Service.
     */
    public void addService(Service service) {
        String servicesAsJson = new Gson().toJson(service);
        setServicesAsJson(servicesAsJson);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getProductSelectedQuantity() {
        return productSelectedQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSelectedQuantity() {
        return selectedQuantity;
    }

    /**
     * Parses anew on each call, so changes made to the returned Service are not kept unless passed
     * back through addService; if servicesAsJson is null, Gson returns null.
     */
    public Service getService() {
        return new Gson().fromJson(getServicesAsJson(), Service.class);
    }

    public String getServiceQuantity() {
        return serviceQuantity;
    }

    public String getServicesAsJson() {
        return servicesAsJson;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductSelectedQuantity(String productSelectedQuantity) {
        this.productSelectedQuantity = productSelectedQuantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelectedQuantity(String selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public void setServiceQuantity(String serviceQuantity) {
        this.serviceQuantity = serviceQuantity;
    }

    public void setServicesAsJson(String servicesAsJson) {
        this.servicesAsJson = servicesAsJson;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

}
