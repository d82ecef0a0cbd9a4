/*
 * Serves the home screen's sections (banners, categories, best services, recommended services,
 * footer banners and reviews) from a local database cache, and goes to the server when a cached
 * section is empty or its sync record marks it stale. Each get method starts a worker thread that
 * reads the matching DAO and either posts the cached rows or starts an API request. Responses come
 * back through onApiResult, which picks a parser by URL, rewrites the matching table, stamps a
 * sync row and posts the fresh data. The sync table is the shared state: one row per section name,
 * read by syncTable, decides whether later reads trust the cache. Most results reach the Callback
 * through a main-looper Handler, so those hooks run on the UI thread.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;
import dorlelor.app.com.yesmadamservices.service.model.BannerApiModel;
import dorlelor.app.com.yesmadamservices.service.model.CategoryObject;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.SyncDao;
import dorlelor.app.com.yesmadamservices.storage.database.SyncTable;
import dorlelor.app.com.yesmadamservices.storage.database.home.BannersDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.BestServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.CategoriesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.FooterBannersDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.RecommendedServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.RecommendedServicesTable;
import dorlelor.app.com.yesmadamservices.storage.database.home.ReviewsDao;

public class Repository implements Api.Callback {

    /**
     * One DAO per cached home section. All of them are obtained once in the constructor and used
     * only from the worker threads started by the get, update and clear methods.
     */
    private final BannersDao bannersDao;
    private final CategoriesDao categoriesDao;
    private final BestServicesDao bestServicesDao;
    private final RecommendedServicesDao recommendedServicesDao;
    private final FooterBannersDao footerBannersDao;
    private final ReviewsDao reviewsDao;
    /**
     * Holds one sync row per section name. Each row stores the time of the last successful fetch
     * and, for hub-specific sections, the hub it was fetched for.
     */
    private final SyncDao syncDao;

    /**
     * Receiver of every result and error; the handler-based post methods check it for null before
     * delivering.
     */
    private final Callback callback;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever worker thread
     * produced the data.
     */
    private final Handler handler;

    /**
     * Requires Core.getAppContext() to be ready, since every DAO comes from the database opened
     * with that context.
     */
    public Repository(Callback callback) {
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());

        bannersDao = AppDatabase.getDatabase(getContext()).bannerDao();
        categoriesDao = AppDatabase.getDatabase(getContext()).categoriesDao();
        bestServicesDao = AppDatabase.getDatabase(getContext()).bestServicesDao();
        recommendedServicesDao = AppDatabase.getDatabase(getContext()).recommendedServicesDao();
        footerBannersDao = AppDatabase.getDatabase(getContext()).footerBannersDao();
        reviewsDao = AppDatabase.getDatabase(getContext()).reviewsDao();
        syncDao = AppDatabase.getDatabase(getContext()).syncDao();

    }

    private void fetchBanners() {
        // This URL string is also the case label in onApiResult, so changing it here means
        // changing it there too; the same holds for every fetch method.
        String url = "/userapi/banner/all";
        String requestBody = "";
        Core.getApi(url, this)
                .get(requestBody);
    }

    /**
     * The query values are appended as they are, e.g. categoryId "5" and subCategoryId "9" give
     * "?categoryId=5&subCategoryId=9". The tag carries the subcategory id so onApiResult can store
     * the returned services under it.
     */
    private void fetchBestServices(String categoryId, String subCategoryId) {
        String url = "/best-services/services";
        String requestBody = "?categoryId=" + categoryId + "&subCategoryId=" + subCategoryId;
        Core.getApi(url, this)
                .setTag(subCategoryId)
                .get(requestBody);
    }

    private void fetchBestServicesCategory() {
        String url = "best-services/categories";
        String requestBody = "";
        Core.getApi(url, this)
                .get(requestBody);
    }

    private void fetchBestServicesSubCategories(String categoryId) {
        String url = "best-services/subcategories";
        String requestBody = "?categoryId=" + categoryId;
        Core.getApi(url, this)
                .get(requestBody);
    }

    /**
     * The os value joins the platform name with the release, so release "13" gives "os=Android13".
     * The hub id tag comes back in onApiResult and ends up in the HOME_CATEGORIES sync row.
     */
    private void fetchCategories(String hubId) {
        String url = "/userapi/categories";
        String requestBody = "?hubid=" + hubId + "&os=Android" + Build.VERSION.RELEASE;
        Core.getApi(url, this)
                .setTag(hubId)
                .get(requestBody);
    }

    private void fetchFooterBanners() {
        String url = "footer/banners";
        String requestBody = "";
        Core.getApi(url, this)
                .get(requestBody);
    }

    /**
     * This is the one request in this class sent as POST with a map body. Its hub id tag is
     * written into the HOME_RECOMMENDED_SERVICES sync row, so a later hub change forces a refetch.
     */
    private void fetchRecommendedServices(String userId, String hubId, String userLogin) {
        String url = "/home/recommended-services";
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("hubId", hubId);
        requestBody.put("userLogin", userLogin);
        requestBody.put("userId", userId);
        Core.getApi(url, this)
                .setTag(hubId)
                .post(requestBody);
    }

    private void fetchReviews() {
        String url = "customer-reviews";
        String requestBody = "";
        Core.getApi(url, this)
                .get(requestBody);
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    /**
     * Stamps the current time for a section so syncTable can judge its age; selectedHubId is null
     * for sections that are not tied to a hub. Insert failures are printed and swallowed, so the
     * caller still goes on to post its data.
     */
    private void insertSyncStatus(String tableName, String selectedHubId) {
        SyncTable syncTable = new SyncTable();
        syncTable.setDate(new Date().getTime());
        syncTable.setTitle(tableName);
        syncTable.setHubId(selectedHubId);
        try {
            syncDao.insert(syncTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or non-positive stored time always counts as expired.
     */
    private boolean isSyncDateExpired(SyncTable syncTable) {
        if (syncTable.getDate() <= 0) return true;
        Date present = new Date();
        Date previous = new Date(syncTable.getDate());

        // convert truncates, so a 71-hour gap gives 2 days and stays fresh, while a 72-hour gap
        // gives 3 and expires.
        long differeceInDays = TimeUnit.DAYS.convert(present.getTime() - previous.getTime(), TimeUnit.MILLISECONDS);

        return differeceInDays >= 3;
    }

    private void postAppUpdate(String message) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchAppUpdate(message);
            }
        });
    }

    private void postBanners(List<Banner> banners) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchBanners(banners);
            }
        });
    }

    private void postBestServices(List<HeaderObject> headingList, List<Service> serviceList) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchBestServices(headingList, serviceList);
            }
        });
    }

    /**
     * Unlike the other post methods, this calls the callback directly on whichever thread calls
     * it: the worker thread of getBestServicesCategory, or the thread that delivers onApiResult.
     */
    private void postBestServicesCategory(String categoryId, String categoryName) {
        if (callback != null) {
            callback.onFetchBestServicesCategory(categoryId, categoryName);
        }
    }

    private void postBestServicesSubCategories(List<SubCategory> subCategoryList) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchBestServicesSubCategories(subCategoryList);
            }
        });
    }

    private void postCategories(List<Category> categories) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchCategories(categories);
            }
        });
    }

    private void postError(String message) {
        handler.post(() -> {
            if (callback != null) {
                callback.onError(message);
            }
        });
    }

    private void postFooterBanners(List<FooterBannersApi.ObjectBean> objectBeans) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchFooterBanners(objectBeans);
            }
        });
    }

    /**
     * Converts each bean's nested services object into a Service by serializing it with Gson and
     * parsing that JSON back as Service, so fields carry over by JSON name. The conversion runs on
     * the calling thread before the handler post.
     */
    private void postRecommendedServices(List<RecommendedService.ObjectBean> objectBeans) {
        ArrayList<Service> list = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<RecommendedService.ObjectBean.Services>() {
        }.getType();
        for (RecommendedService.ObjectBean objectBean : objectBeans) {
            String json = gson.toJson(objectBean.getServices(), type);
            list.add(gson.fromJson(json, Service.class));
        }
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchRecommendedServices(list);
            }
        });
    }

    private void postReviews(List<Review.ObjectBean> objectBeans) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchReviews(objectBeans);
            }
        });
    }

    // Returns true when the cached table is missing, stale or bound to another hub and must be refetched.
    private boolean syncTable(String tableName, String selectedHubId) {
        SyncTable syncTable = syncDao.retrieve(tableName);
        if (syncTable == null) return true;

        // Categories and recommended services depend on the hub. Besides the 3-day age check, a
        // null requested hub, an empty stored hub or a different stored hub each force a refetch;
        // for example, a stored "12" against a requested "14" returns true.
        switch (tableName) {
            case "HOME_CATEGORIES":
            case "HOME_RECOMMENDED_SERVICES":
                if (isSyncDateExpired(syncTable)) return true;

                if (selectedHubId != null) {
                    String hubId = syncTable.getHubId();
                    if (TextUtils.isEmpty(hubId)) return true;
                    return !hubId.equals(selectedHubId);
                } else {
                    return true;
                }
            // These sections are not tied to a hub and expire on age alone.
            case "HOME_BANNERS":
            case "HOME_BEST_SERVICES":
            case "HOME_FOOTER_BANNERS":
            case "HOME_REVIEWS":
                return isSyncDateExpired(syncTable);

            // Any section name not listed here is always treated as needing a refetch.
            default:
                return true;
        }
    }

    /**
     * Replace-all update: clear the table, insert the fresh rows, stamp the sync time, then post.
     * Because the sync row is written before the post, a read triggered from the callback already
     * sees the section as fresh.
     */
    private void updateBanners(List<Banner> banners) {
        new Thread(() -> {
            bannersDao.deleteAll();
            bannersDao.insert(banners);
            insertSyncStatus("HOME_BANNERS", null);
            postBanners(banners);
        }).start();
    }

    /**
     * Rows are stored per subcategory without clearing first. Refreshing the shared
     * HOME_BEST_SERVICES row also makes the category and subcategory checks count as fresh, since
     * they read the same row.
     */
    private void updateBestServices(List<HeaderObject> headingList, List<Service> serviceList, String subCategoryId) {
        new Thread(() -> {
            bestServicesDao.insert(headingList, serviceList, subCategoryId);
            insertSyncStatus("HOME_BEST_SERVICES", null);
            postBestServices(headingList, serviceList);
        }).start();
    }

    /**
     * Keeps the category on the App instance, where getBestServicesCategory looks for it. No sync
     * row is written here, so its freshness follows HOME_BEST_SERVICES.
     */
    private void updateBestServicesCategory(String categoryId, String categoryName) {
        App.getInstance().setBestServicesCategoryId(categoryId);
        App.getInstance().setBestServicesCategoryName(categoryName);
        postBestServicesCategory(categoryId, categoryName);
    }

    /**
     * Clears the best-services DAO before storing the new subcategory list and writes no sync time
     * of its own.
     */
    private void updateBestServicesSubCategories(List<SubCategory> subCategoryList) {
        new Thread(() -> {
            bestServicesDao.deleteAll();
            bestServicesDao.insert(subCategoryList);
            postBestServicesSubCategories(subCategoryList);
        }).start();
    }

    /**
     * The sync row keeps the hub id from the request tag. Here it is written after the post, not
     * before it.
     */
    private void updateCategories(List<Category> categories, String hubId) {
        new Thread(() -> {
            categoriesDao.deleteAll();
            categoriesDao.insert(categories);
            postCategories(categories);
            insertSyncStatus("HOME_CATEGORIES", hubId);
        }).start();

        callback.onFetchCategories(categories);
    }

    private void updateFooterBanners(List<FooterBannersApi.ObjectBean> beans) {
        new Thread(() -> {
            footerBannersDao.deleteAll();
            footerBannersDao.insert(beans);
            insertSyncStatus("HOME_FOOTER_BANNERS", null);
            postFooterBanners(beans);
        }).start();
    }

    /**
     * Each bean is stored as its full JSON under its service id, so getRecommendedServices can
     * rebuild it. A failing row insert is printed and skipped, and the remaining rows still save.
     */
    private void updateRecommendedServices(List<RecommendedService.ObjectBean> objectBeans, String hubId) {
        new Thread(() -> {
            recommendedServicesDao.deleteAll();
            Type type = new TypeToken<RecommendedService.ObjectBean>() {
            }.getType();
            for (RecommendedService.ObjectBean bean : objectBeans) {
                RecommendedServicesTable table = new RecommendedServicesTable();
                table.setId(bean.getServices().getId());
                table.setJson(new Gson().toJson(bean, type));
                try {
                    recommendedServicesDao.insert(table);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            insertSyncStatus("HOME_RECOMMENDED_SERVICES", hubId);
            postRecommendedServices(objectBeans);
        }).start();
    }

    private void updateReviews(List<Review.ObjectBean> objectBeans) {
        new Thread(() -> {
            reviewsDao.deleteAll();
            reviewsDao.insert(objectBeans);
            insertSyncStatus("HOME_REVIEWS", null);
            postReviews(objectBeans);
        }).start();
    }

    /**
     * Clears the six section tables on a worker thread but leaves the sync rows. The get methods
     * still refetch afterwards because they treat an empty table as needing a fetch.
     * onClearDatabase runs on that worker thread, not through the handler.
     */
    public void clearDatabase() {
        new Thread(() -> {
            bannersDao.deleteAll();
            categoriesDao.deleteAll();
            bestServicesDao.deleteAll();
            recommendedServicesDao.deleteAll();
            footerBannersDao.deleteAll();
            reviewsDao.deleteAll();

            if (callback != null) {
                callback.onClearDatabase();
            }

        }).start();
    }

    /**
     * Cache-first read: a null or empty table, or a stale sync row, calls fetchBanners, whose
     * answer arrives later in onApiResult. Otherwise the cached rows are posted. The other get
     * methods follow the same pattern.
     */
    void getBanners() {
        new Thread(() -> {
            List<Banner> banners = bannersDao.retrieveAll();
            if ((banners == null || banners.isEmpty()) || syncTable("HOME_BANNERS", null)) {
                fetchBanners();
            } else {
                postBanners(banners);
            }
        }).start();
    }

    /**
     * Headings and services are read for this subcategory only. Only the services list decides
     * whether the cache is used, so cached headings may be empty when services post.
     */
    void getBestServices(String categoryId, String subCategoryId) {
        new Thread(() -> {
            List<HeaderObject> headingList = bestServicesDao.getHeadings(subCategoryId);
            List<Service> serviceList = bestServicesDao.getServices(subCategoryId);
            if ((serviceList == null || serviceList.isEmpty()) || syncTable("HOME_BEST_SERVICES", null)) {
                fetchBestServices(categoryId, subCategoryId);
            } else {
                postBestServices(headingList, serviceList);
            }
        }).start();
    }

    /**
     * Uses the category cached on the App instance. A null id or name, or a stale
     * HOME_BEST_SERVICES row, calls the server.
     */
    void getBestServicesCategory() {
        new Thread(() -> {
            String categoryId = App.getInstance().getBestServicesCategoryId();
            String categoryName = App.getInstance().getBestServicesCategoryName();
            if ((categoryId == null || categoryName == null) || syncTable("HOME_BEST_SERVICES", null)) {
                fetchBestServicesCategory();
            } else {
                postBestServicesCategory(categoryId, categoryName);
            }
        }).start();
    }

    /**
     * The cached subcategory list is read without regard to categoryId, which is used only to
     * build the request.
     */
    void getBestServicesSubCategories(String categoryId) {
        new Thread(() -> {
            List<SubCategory> subCategories = bestServicesDao.getSubCategories();
            if ((subCategories == null || subCategories.isEmpty()) || syncTable("HOME_BEST_SERVICES", null)) {
                fetchBestServicesSubCategories(categoryId);
            } else {
                postBestServicesSubCategories(subCategories);
            }
        }).start();
    }

    /**
     * Passing the hub lets syncTable refetch when the cached list came from another hub; a null
     * hubId always refetches.
     */
    void getCategories(String hubId) {
        new Thread(() -> {
            List<Category> categories = categoriesDao.retrieveAll();
            if ((categories == null || categories.isEmpty()) || syncTable("HOME_CATEGORIES", hubId)) {
                fetchCategories(hubId);
            } else {
                postCategories(categories);
            }
        }).start();
    }

    void getFooterBanners() {
        new Thread(() -> {
            List<FooterBannersApi.ObjectBean> objectBeans = footerBannersDao.retrieveAll();
            if ((objectBeans == null || objectBeans.isEmpty()) || syncTable("HOME_FOOTER_BANNERS", null)) {
                fetchFooterBanners();
            } else {
                postFooterBanners(objectBeans);
            }
        }).start();
    }

    /**
     * Rebuilds the beans from their stored JSON before deciding, and iterates retrieveAll's result
     * directly. A null hubId always triggers the POST, because syncTable returns true for it.
     */
    void getRecommendedServices(String userId, String hubId, String userLogin) {
        new Thread(() -> {
            List<RecommendedServicesTable> recommendedServicesTables = recommendedServicesDao.retrieveAll();
            List<RecommendedService.ObjectBean> objectBeans = new ArrayList<>();
            for (RecommendedServicesTable table : recommendedServicesTables) {
                objectBeans.add(new Gson().fromJson(table.getJson(), RecommendedService.ObjectBean.class));
            }
            if ((objectBeans.isEmpty()) || syncTable("HOME_RECOMMENDED_SERVICES", hubId)) {
                fetchRecommendedServices(userId, hubId, userLogin);
            } else {
                postRecommendedServices(objectBeans);
            }
        }).start();
    }

    void getReviews() {
        new Thread(() -> {
            List<Review.ObjectBean> objectBeans = reviewsDao.retrieveAll();
            if ((objectBeans == null || objectBeans.isEmpty()) || syncTable("HOME_REVIEWS", null)) {
                fetchReviews();
            } else {
                postReviews(objectBeans);
            }
        }).start();
    }

    /**
     * Chooses a parser by the exact URL given to Core.getApi; the labels differ in whether they
     * have a leading slash. A null response posts the server-down message. Any exception while
     * parsing outside the org.json case, such as a null status field, posts the generic message
     * instead.
     */
    @Override
    public void onApiResult(String url, String response, String statusCode, Object tag) {
        if (response != null) {
            try {
                switch (url) {
                    case "customer-reviews":
                        Review review = new Gson().fromJson(response, Review.class);
                        if (review.getStatus().equals("success")) {
                            List<Review.ObjectBean> objectBeans = review.getObject();
                            // A null list becomes an empty one, so the update still clears the
                            // table and stamps the sync time. The other cases handle null lists
                            // the same way.
                            if (objectBeans == null)
                                objectBeans = new ArrayList<>();

                            updateReviews(objectBeans);
                        } else {
                            postError(review.getMessage());
                        }
                        break;

                    case "/userapi/banner/all":
                        // Banners
                        BannerApiModel bannerApiModel = new Gson().fromJson(response, BannerApiModel.class);
                        if (bannerApiModel.getStatus().equals("success")) {
                            List<Banner> banners = bannerApiModel.getBanners();
                            if (banners == null)
                                banners = new ArrayList<>();

                            updateBanners(banners);
                        } else {
                            postError(String.valueOf(bannerApiModel.getMessage()));
                        }
                        break;

                    // Parsed with org.json instead of Gson. A missing field throws JSONException,
                    // which is logged and posted as an error here rather than reaching the outer
                    // catch.
                    case "best-services/categories":
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("success")) {
                                JSONObject object = jsonObject.getJSONObject("object");
                                String categoryId = object.getString("category");
                                String categoryName = object.getString("categoryName");
                                updateBestServicesCategory(categoryId, categoryName);
                            } else {
                                postError(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            Log.exception(e);
                            postError(e.getMessage());
                        }
                        break;

                    case "best-services/subcategories":
                        TabModel tabModel = new Gson().fromJson(response, TabModel.class);
                        // The status is compared ignoring case here, while the reviews, banners,
                        // categories and footer cases require an exact "success".
                        if (tabModel.getStatus().equalsIgnoreCase("success")) {
                            List<SubCategory> subCategories = tabModel.getObjecttab();
                            if (subCategories == null)
                                subCategories = new ArrayList<>();

                            updateBestServicesSubCategories(subCategories);
                        } else {
                            postError(tabModel.getMessage());
                        }
                        break;

                    case "/best-services/services":
                        Products products = new Gson().fromJson(response, Products.class);
                        if (products.getStatus().equalsIgnoreCase("success")) {
                            List<HeaderObject> headerObjects = products.getObjectMain().getHeaderObject();
                            if (headerObjects == null)
                                headerObjects = new ArrayList<>();

                            List<Service> objectproduct = products.getObjectMain().getObjectproduct();
                            if (objectproduct == null)
                                objectproduct = new ArrayList<>();

                            // The tag is the subcategory id set by fetchBestServices;
                            // String.valueOf turns a null tag into "null".
                            updateBestServices(headerObjects, objectproduct, String.valueOf(tag));
                        } else {
                            postError(products.getMessage());
                            // Besides the error, the callback is told to show its empty state.
                            // This call runs directly on the result thread rather than through the
                            // handler.
                            callback.showNoDataFound(true);
                        }
                        break;

                    case "/userapi/categories":
                        AllCategories allCategories = new Gson().fromJson(response, AllCategories.class);
                        if (allCategories.getStatus().equals("success")) {
                            // validateAppUpdate reuses this URL with tag "AppUpdate". Those
                            // responses only deliver the message and return, before the token is
                            // saved or the categories are cached.
                            if (String.valueOf(tag).equals("AppUpdate")) {
                                postAppUpdate(allCategories.getMessage());
                                return;
                            }

                            CategoryObject categoryObject = allCategories.getCategoryObject();
                            // Stores the token from the categories response in preferences under
                            // "token" on every successful categories fetch.
                            PreferenceHandler.writeString(Core.getAppContext(), "token", categoryObject.getToken());

                            List<Category> categories = allCategories.getCategoryObject().getCategories();
                            if (categories == null) {
                                categories = new ArrayList<>();
                            }

                            updateCategories(categories, String.valueOf(tag));

                        } else {
                            postError(String.valueOf(allCategories.getMessage()));
                        }
                        break;

                    case "footer/banners":
                        FooterBannersApi footerBannersApi = new Gson().fromJson(response, FooterBannersApi.class);
                        if (footerBannersApi.getStatus().equals("success")) {
                            List<FooterBannersApi.ObjectBean> footerBeans = footerBannersApi.getObject();
                            if (footerBeans == null)
                                footerBeans = new ArrayList<>();

                            updateFooterBanners(footerBeans);
                        } else {
                            postError(footerBannersApi.getMessage());
                        }
                        break;

                    case "/home/recommended-services":
                        RecommendedService recommendedService = new Gson().fromJson(response, RecommendedService.class);
                        if (recommendedService.getStatus().equalsIgnoreCase("success")) {
                            // An empty recommendation list is reported with the server message and
                            // leaves the existing cache and sync row as they are.
                            if (recommendedService.getObject().isEmpty()) {
                                postError(String.valueOf(recommendedService.getMessage()));
                            } else {
                                updateRecommendedServices(recommendedService.getObject(), String.valueOf(tag));
                            }
                        } else {
                            postError(String.valueOf(recommendedService.getMessage()));
                        }
                        break;
                }
            } catch (Exception e) {
                Log.exception(e);
                if (callback != null) {
                    postError("Something went wrong. Please try after some time.");
                }
            }
        } else {
            if (callback != null) {
                postError("Servers may be temporarily down. Please try after some time");
            }
        }
    }

    /**
     * Same endpoint and query as fetchCategories, but the hub id arrives as the tag parameter and
     * the request is tagged "AppUpdate", so onApiResult sends it to onFetchAppUpdate.
     */
    public void validateAppUpdate(String tag) {
        String url = "/userapi/categories";
        String requestBody = "?hubid=" + tag + "&os=Android" + Build.VERSION.RELEASE;
        Core.getApi(url, this)
                .setTag("AppUpdate")
                .get(requestBody);
    }

    /**
     * Every hook has an empty default, so a subclass overrides only the results it uses.
     * showNoDataFound is package-private, so only subclasses in this package can override it.
     */
    public static abstract class Callback {

        void showNoDataFound(boolean isNoData) {
        }

        public void onClearDatabase() {
        }

        public void onError(String message) {
        }

        public void onFetchAppUpdate(String message) {
        }

        public void onFetchBanners(List<Banner> banners) {
        }

        public void onFetchBestServices(List<HeaderObject> headingList, List<Service> serviceList) {
        }

        public void onFetchBestServicesCategory(String categoryId, String categoryName) {
        }

        public void onFetchBestServicesSubCategories(List<SubCategory> subCategoryList) {
        }

        public void onFetchCategories(List<Category> categories) {
        }

        public void onFetchFooterBanners(List<FooterBannersApi.ObjectBean> beans) {
        }

        public void onFetchRecommendedServices(ArrayList<Service> services) {
        }

        public void onFetchReviews(List<Review.ObjectBean> objectBeans) {
        }
    }
}
