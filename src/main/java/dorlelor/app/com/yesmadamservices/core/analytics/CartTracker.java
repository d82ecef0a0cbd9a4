/*
 * Holds a list of cart services converted from database rows and adds them to Cart when a posted
 * API call answers. A lazily created singleton owns both the list and the callback. upload(List)
 * fills the list, callApiByPost sends a request with this object as the callback, and onApiResult
 * writes the list into Cart whatever the status.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServiceTable;

public class CartTracker implements Api.Callback {
    private static CartTracker instance;
    /**
     * Starts empty, so a result that arrives before upload(List) adds nothing to Cart.
     */
    private List<Service> services = new ArrayList<>();
    private AdminCartCallback adminCartCallback;

    private CartTracker() {

    }

    public static CartTracker getInstance() {
        if (instance == null) {
            instance = new CartTracker();
        }

        return instance;
    }


    /**
     * Copies only the id, category, sub-category and both quantity fields; an empty input list
     * yields an empty list.
     */
    private List<Service> getServicesTableAsServices(List<ServiceTable> serviceTables) {
        List<Service> services = new ArrayList<>();
        Service service;
        for (ServiceTable serviceTable : serviceTables) {
            service = new Service();
            service.setId(serviceTable.getId());
            service.setCatId(serviceTable.getCategoryId());
            service.setSubCatId(serviceTable.getSubCategoryId());
            service.setProductQuantity(serviceTable.getProductSelectedQuantity());
            service.setQuantity(serviceTable.getQuantity());
            services.add(service);
        }

        return services;

    }

    private void saveServicesInDb() {
        for (Service service : services) {
            Cart.getInstance().addService(null, service);
        }
    }

    public void callApiByPost(String URL, HashMap<String, ? extends Object> params) {
        Api api = Core.getApi(URL, this);
        api.post(params);
    }

    public void getAdminCart(AdminCartCallback cart) {
        adminCartCallback = cart;
        ApiRequestParams.getBasicReqParams(Core.getAppContext());
    }

    /**
     * Status, message and data are ignored: a response for any URL posted through this tracker
     * triggers the save.
     */
    @Override
    public void onApiResult(String URL, String status, String message, Object resData) {

        saveServicesInDb();
    }

    public void upload(List<ServiceTable> items) {
        // Replaces the held list instead of appending to it, so only the latest upload is saved on
        // the next result.
        services = getServicesTableAsServices(items);
        ApiRequestParams.getBasicReqParams(Core.getAppContext());
    }

    public void upload(Service service) {
        ApiRequestParams.getBasicReqParams(Core.getAppContext());
    }

    public interface AdminCartCallback {
        void onFetchCart();
    }
}
