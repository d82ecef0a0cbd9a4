/*
 * Keeps the shopping cart as one static, insertion-ordered map of services keyed by service id,
 * and mirrors every add and remove into the local database through ServiceRepository, whose writes
 * run on background threads. Add-on services flagged as upgrades may enter only while one of their
 * parent ids is already in the cart, and removing a parent also drops the upgrades that depend on
 * it. Per-category views, minute totals and checkout checks are all built by filtering the map on
 * category id. sync refills the map from stored rows, upload hands stored rows to CartTracker, and
 * the single registered Callback hears each add and remove.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.CartTracker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServiceTable;

public class Cart {
    /**
     * Checkout for a category needs the summed quantity times approximate time of its services to
     * reach at least this many minutes.
     */
    public static final int MINIMUM_SERVICE_MINUTES = 60;

    private static final Cart sInstance = new Cart();

    /**
     * Static, so every Cart reference sees the same contents; putting an id that is already
     * present replaces the service but keeps its original position in iteration order.
     */
    private static LinkedHashMap<String, Service> services = new LinkedHashMap<>();

    /**
     * Only one listener is held; each setCallback call replaces the previous one.
     */
    private Callback callback;

    private Cart() {
    }

    /**
     * The insert runs on its own thread, so this returns before the row is written.
     */
    private static void addServiceInDb(Service service) {
        ServiceTable serviceTable = generateServiceDbModel(service);
        ServiceRepository.getInstance().insert(serviceTable);
    }

    /**
     * Removes through the iterator so the map can change while it is walked; each match is also
     * deleted from the database, but no callback fires and the category 15 to 5 merge of
     * getServices is not applied here.
     */
    public static void clear(String catId) {
        Set<Map.Entry<String, Service>> values = services.entrySet();
        Iterator<Map.Entry<String, Service>> iterator = values.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Service> next = iterator.next();
            Service value = next.getValue();
            if (value.getCatId().equals(catId)) {
                iterator.remove();
                removeServiceFromDb(value);
            }
        }
    }

    /**
     * Memory is emptied at once while the database delete finishes later; the callbacks do
     * nothing, so no caller waits for it.
     */
    public static void clearAll() {
        services.clear();
        clearServicesFromDb(new ServiceRepository.Callback() {
            @Override
            public void onFetchServices(List<ServiceTable> services) {

            }

            @Override
            public void onDeleteServices() {

            }
        });
    }

    public static void clearServicesFromDb(ServiceRepository.Callback callback) {
        ServiceRepository.getInstance().deleteAll(callback);
    }

    /**
     * The selected product count is stored as text, so two selected products give "2"; the whole
     * service is embedded too, which sync later reads back through getService.
     */
    private static ServiceTable generateServiceDbModel(Service service) {
        ServiceTable serviceTable = new ServiceTable();
        serviceTable.setId(service.getId());
        serviceTable.setCategoryId(service.getCatId());
        serviceTable.setSubCategoryId(service.getSubCatId());
        serviceTable.setQuantity(service.getQuantity());
        int size = service.getSelectedProducts().size();
        serviceTable.setProductSelectedQuantity(String.valueOf(size));
        serviceTable.addService(service);
        return serviceTable;
    }

    public static synchronized Cart getInstance() {
        return sInstance;
    }

    /**
     * Returns a new map, but the Service objects are the cart's own instances, so changing them
     * (as setPerMinCharge does) changes the cart; for "15", category 15 entries come first, then
     * those of category 5.
     */
    public static LinkedHashMap<String, Service> getServices(String catId) {
        LinkedHashMap<String, Service> catServices = new LinkedHashMap<>();
        Set<Map.Entry<String, Service>> entries = services.entrySet();
        Iterator<Map.Entry<String, Service>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Service> next = iterator.next();
            Service value = next.getValue();
            if (value.getCatId().equals(catId))
                catServices.put(value.getId(), value);
        }

        // Category 15 also includes the services of category 5
        if (catId.equals("15")) {
            iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Service> next = iterator.next();
                Service value = next.getValue();
                if (value.getCatId().equals("5"))
                    catServices.put(value.getId(), value);
            }
        }
        return catServices;
    }

    public static synchronized List<Service> getServicesAsList(String catId) {
        LinkedHashMap<String, Service> catServices = getServices(catId);
        return new ArrayList<>(catServices.values());
    }

    public static void getServicesFromDb(ServiceRepository.Callback callback) {
        ServiceRepository.getInstance().getAllServices(callback);
    }

    /**
     * Runs only when a non-upgrade service leaves; every upgrade whose parent ids include the
     * leaving id is removed from map and database, with a callback for each.
     */
    private void processIfUpgradeRemainingFor(Service service) {
        if (service.isUpgrade())
            return;

        Set<Map.Entry<String, Service>> entries = services.entrySet();
        Iterator<Map.Entry<String, Service>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Service> next = iterator.next();
            Service value = next.getValue();
            if (value.isUpgrade())
                try {
                    if (value.getParentids().contains(service.getId())) {
                        iterator.remove();
                        removeServiceFromDb(value);
                        if (callback != null)
                            callback.onRemoveService(value);
                    }
                } catch (NullPointerException e) {
                    Log.exception(e);
                }
        }
    }

    private static void removeServiceFromDb(Service service) {
        ServiceTable serviceTable = generateServiceDbModel(service);
        ServiceRepository.getInstance().delete(serviceTable);
    }

    /**
     * Writes the value as text on each service that getServices returns, so for category 15 the
     * category 5 services change as well.
     */
    public static void setPerMinCharge(Integer p, String categoryId) {
        Collection<Service> insertedService = getServices(categoryId).values();
        for (Service service : insertedService) {
            service.setManipulatedPerMinuteCharge(String.valueOf(p));
        }
    }

    /**
     * Each stored row goes back through addService with no context, so an upgrade whose parent is
     * not yet in the map is dropped without a toast; rows are also written to the database again.
     */
    public static void sync() {
        getServicesFromDb(new ServiceRepository.Callback() {
            @Override
            public void onFetchServices(List<ServiceTable> services) {
                if (services != null && !services.isEmpty()) {
                    for (ServiceTable serviceTable : services) {
                        Cart.getInstance().addService(null, serviceTable.getService());
                    }
                }
            }

            @Override
            public void onDeleteServices() {

            }
        });
    }

    /**
     * Nothing is sent when the database holds no rows.
     */
    public static void upload() {
        getServicesFromDb(new ServiceRepository.Callback() {
            @Override
            public void onFetchServices(List<ServiceTable> services) {
                if (services != null && !services.isEmpty()) {
                    CartTracker.getInstance().upload(services);
                }
            }

            @Override
            public void onDeleteServices() {

            }
        });
    }

    /**
     * With a null context a rejected upgrade is dropped silently; callers that want the user told
     * must pass one.
     */
    public synchronized void addService(Context context, Service service) {
        if (service.isUpgrade()) {
            if (canAddUpgrade(service)) {
                services.put(service.getId(), service);
                addServiceInDb(service);
                if (callback != null)
                    callback.onAddService(service);
            } else if (context != null) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.add_on_can_not_be_added),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            services.put(service.getId(), service);
            addServiceInDb(service);
            if (callback != null)
                callback.onAddService(service);
        }
    }

    /**
     * True as soon as any cart service id appears in the upgrade's parent ids, e.g. parents
     * ["7","9"] with "9" in the cart; an empty cart or a missing parent list gives false.
     */
    public boolean canAddUpgrade(Service service) {
        if (!isEmpty()) {
            try {
                List<String> ids = service.getParentids();
                List<Service> services = getAllServicesAsList();
                for (Service existed : services) {
                    if (ids.contains(existed.getId())) {
                        return true;
                    }
                }
            } catch (NullPointerException e) {
                Log.exception(e);
            }
        }
        return false;
    }

    public synchronized List<Service> getAllServicesAsList() {
        return new ArrayList<>(services.values());
    }

    /**
     * Example: quantity 2 at "30" plus quantity 1 at "45" gives 105; any time that fails to parse
     * makes the whole result 0, not a partial sum.
     */
    public int getServiceMinutes(String catId) {
        try {
            int duration = 0;
            Collection<Service> insertedService = getServices(catId).values();
            for (Service service : insertedService) {
                int quantity = service.getQuantity();
                duration += quantity * Integer.parseInt(service.getApproxTime());
            }
            return duration;
        } catch (Exception e) {
            Log.exception(e);
            return 0;
        }
    }

    public int getSize() {
        return services.size();
    }

    public synchronized boolean isEmpty() {
        return services.isEmpty();
    }

    /**
     * With the sums above, 105 minutes passes and 45 fails; an empty or null category id fails
     * before any sum is taken.
     */
    public boolean isValidCheckout(String categoryId) {
        if (TextUtils.isEmpty(categoryId))
            return false;

        if (getServiceMinutes(categoryId) < MINIMUM_SERVICE_MINUTES) {
            return false;
        } else {
            return true;
        }
    }

    public synchronized void removeService(Service service) {
        // Dependent upgrades are removed first, so their callbacks fire before the one for this
        // service.
        processIfUpgradeRemainingFor(service);
        services.remove(service.getId());
        removeServiceFromDb(service);
        if (callback != null)
            callback.onRemoveService(service);
    }

    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Called on whatever thread changed the cart; for sync that is the thread whose Handler
     * delivered the fetch.
     */
    public interface Callback {
        void onAddService(Service service);

        void onRemoveService(Service service);
    }
}
