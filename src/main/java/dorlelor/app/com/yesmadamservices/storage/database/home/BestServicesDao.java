/*
 * Stores subcategory data as JSON text in `BestServicesTable` rows, converting to and from
 * `SubCategory`, `HeaderObject` and `Service` objects with Gson. Rows are created first from
 * subcategories, and headings and services are then written into an existing row through update.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;
import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;
import dorlelor.app.com.yesmadamservices.service.model.Service;

public abstract class BestServicesDao {

    abstract BestServicesTable retrieveRow(String subCategoryId);

    abstract List<String> retrieveSubCategories();

    abstract String retrieveHeadings(String subCategoryId);

    abstract String retrieveServices(String subCategoryId);

    public abstract void insert(BestServicesTable rateCards);

    abstract void delete(BestServicesTable row);

    public abstract void deleteAll();

    /**
     * Each stored JSON string is parsed back into a SubCategory, keeping the order that
     * retrieveSubCategories returns. No rows gives an empty list.
     */
    public List<SubCategory> getSubCategories() {
        Gson gson = new Gson();

        List<String> subCategoriesJsons = retrieveSubCategories();

        List<SubCategory> subCategories = new ArrayList<>();

        for (String json : subCategoriesJsons) {
            SubCategory subCategory = gson.fromJson(json, SubCategory.class);
            subCategories.add(subCategory);
        }
        return subCategories;
    }

    /**
     * Each subcategory is inserted on its own. An exception on one is printed and the loop goes
     * on, so the rest are still stored.
     */
    public void insert(List<SubCategory> subCategories) {
        Gson gson = new Gson();

        final Type subCategoriesType = new TypeToken<SubCategory>() {
        }.getType();

        for (SubCategory subCategory : subCategories) {

            BestServicesTable bestServices = new BestServicesTable();

            bestServices.setSubCategoryId(subCategory.getId());
            bestServices.setSubcategoryJson(gson.toJson(subCategory, subCategoriesType));

            try {
                insert(bestServices);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public List<HeaderObject> getHeadings(String subCategoryId) {
        String json = retrieveHeadings(subCategoryId);

        final Type type = new TypeToken<List<HeaderObject>>() {
        }.getType();

        // Gson returns null for a null JSON string, so a subcategory with no headings stored gives
        // null, not an empty list.
        return new Gson().fromJson(json, type);
    }

    public List<Service> getServices(String subCategoryId) {
        String json = retrieveServices(subCategoryId);

        final Type type = new TypeToken<List<Service>>() {
        }.getType();

        return new Gson().fromJson(json, type);
    }

    public void insert(List<HeaderObject> headings, List<Service> services, String subCategoryId) {

        // A null or empty services list returns at once and leaves the stored row untouched, even
        // if headings were given.
        if (services == null || services.isEmpty())
            return;

        Gson gson = new Gson();

        final Type headingsType = new TypeToken<List<HeaderObject>>() {
        }.getType();

        final Type servicesType = new TypeToken<List<Service>>() {
        }.getType();

        // This works on the row already created for subCategoryId and fills in its headings and
        // services JSON. It only updates and never inserts, so the row has to exist first.
        BestServicesTable bestServices = retrieveRow(subCategoryId);
        bestServices.setHeadingsJson(gson.toJson(headings, headingsType));
        bestServices.setServicesJson(gson.toJson(services, servicesType));

        try {
            update(bestServices);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract void update(BestServicesTable bestServices);

    public abstract void insertRows(List<BestServicesTable> rows);

    public abstract List<BestServicesTable> retrieveAll();
}
