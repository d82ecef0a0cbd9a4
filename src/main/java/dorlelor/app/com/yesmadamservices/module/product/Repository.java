/*
 * Fetches product categories, sub-categories and products from three GET endpoints and hands the
 * parsed lists to a Callback. Each request method passes this object to Core.getApi as the result
 * listener. onApiResult then uses the endpoint string to choose the Gson model class and the
 * callback event. A success status with a missing list is delivered as an empty list. A missing
 * response, or any exception while parsing, is reported through onError with a generic message.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class Repository implements Api.Callback {
    /**
     * Receives every result; the missing-response and exception paths check it for null before
     * calling it.
     */
    private final Callback callback;

    public Repository(Callback callback) {
        this.callback = callback;
    }

    public void getCategories() {
        String endPoint = "/product-sell-to-customer/categories";
        // The empty argument means the categories endpoint is requested with no query string.
        Core.getApi(endPoint, this).get("");
    }

    public void getSubCategories(int cid) {
        String endPoint = "/product-sell-to-customer/sub-categories";
        // The category id goes in the query string; cid 5 gives "?cid=5".
        Core.getApi(endPoint, this).get("?cid=" + cid);
    }

    public void getProducts(int cid, int scid) {
        String endPoint = "/product-sell-to-customer/products";
        // Both ids are sent; cid 3 and scid 7 give "?cid=3&scid=7".
        Core.getApi(endPoint, this).get("?cid=" + cid + "&scid=" + scid);
    }

    @Override
    public void onApiResult(String endPoint, String response, String error, Object requestTag) {
        // With no response body, nothing is parsed and only the generic error is sent.
        if (response == null) {
            if (this.callback != null) {
                this.callback.onError("Something went wrong. Please try after some time.");
            }
            return;
        }
        try {
            // These literals must match the endpoints built in the request methods. A result for
            // any other endpoint matches no branch and produces no callback.
            if (endPoint.equals("/product-sell-to-customer/categories")) {
                CategoriesApi api = new Gson().fromJson(response, CategoriesApi.class);
                if (api != null && api.getStatus().equals("success")) {
                    List<CategoriesApi.Category> categories = api.getCategories();
                    // A null list becomes an empty one, so onFetchCategories always receives a
                    // non-null list.
                    if (categories == null) {
                        categories = new ArrayList<>();
                    }
                    this.callback.onFetchCategories(categories);
                } else {
                    // String.valueOf turns a null server message into the text "null".
                    this.callback.onError(String.valueOf(api.getMessage()));
                }
            } else if (endPoint.equals("/product-sell-to-customer/sub-categories")) {
                SubCategoryApi api = new Gson().fromJson(response, SubCategoryApi.class);
                if (api != null && api.getStatus().equals("success")) {
                    List<SubCategoryApi.SubCategory> subCategories = api.getSubCategories();
                    if (subCategories == null) {
                        subCategories = new ArrayList<>();
                    }
                    this.callback.onFetchSubCategories(subCategories);
                } else {
                    this.callback.onError(String.valueOf(api.getMessage()));
                }
            } else if (endPoint.equals("/product-sell-to-customer/products")) {
                ProductsApi api = new Gson().fromJson(response, ProductsApi.class);
                if (api != null && api.getStatus().equals("success")) {
                    List<ProductsApi.Product> products = api.getProducts();
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    this.callback.onFetchProducts(products);
                } else {
                    this.callback.onError(String.valueOf(api.getMessage()));
                }
            }
        } catch (Exception e) {
            // Malformed JSON and any other failure inside the dispatch end here: the error is
            // logged, then the generic message is sent.
            Log.exception(e);
            if (this.callback != null) {
                this.callback.onError("Something went wrong. Please try after some time.");
            }
        }
    }

    /**
     * Every event has an empty default body, so a subclass overrides only the events it handles.
     */
    public static abstract class Callback {
        public void onFetchCategories(List<CategoriesApi.Category> categories) {
        }

        public void onFetchSubCategories(List<SubCategoryApi.SubCategory> subCategories) {
        }

        public void onFetchProducts(List<ProductsApi.Product> products) {
        }

        public void onError(String msg) {
        }
    }
}
