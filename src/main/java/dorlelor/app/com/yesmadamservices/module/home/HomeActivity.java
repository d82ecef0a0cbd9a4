/*
 * Runs the home screen. onCreate finds the views, binds an adapter to each list, then creates the
 * Repository and asks it for every section; each answer comes back through repositoryCallback,
 * which fills one adapter and hides that section when its list is empty. The stored "hub_id" ties
 * the screen together: loadHome and reloadForHub read it before requesting categories and
 * recommended services. When it is empty, saveLocation starts a chain (LocationHelper fix,
 * geocoding, checkEligibility) that writes a new hub and calls reloadForHub. The static flags set
 * by other screens are read and cleared in onResume.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.core.utitlity.LocationHelper;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.misc.campaign.CampaignActivity;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.product.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.product.history.ProductsHistoryActivity;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.service.model.GeoCodedAddress;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.activity.BeautyCoinsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.NotificationsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.OrdersActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ProfileActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ServiceDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.CategoriesAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.RecommendServicesAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.ReviewsAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.fragment.WellnessFragment;

/**
 * Home screen. Shows what the home Repository loads (banners, categories, footer banners,
 * recommended services, reviews), hosts ServicesFragmentHome for the best services, and offers the
 * app-update prompt and a menu to the other screens. Without a hub id it locates the user, checks
 * the address eligibility and saves the hub, then reloads the hub-bound sections.
 */
public class HomeActivity extends BaseActivity implements ServicesFragmentHome.Callback,
        CategoriesAdapter.Callback, RecommendServicesAdapter.Callback {

    /**
     * Set by the address screens when the selected address (and so the hub) may have changed; the
     * hub-bound sections reload on the next resume.
     */
    private static boolean refresh;
    /**
     * Set by ProfileActivity; on the next resume a location save that has not found a hub yet is
     * started again.
     */
    public static boolean continueSavingLocation;

    /**
     * Shown by ServicesFragmentHome once its data arrives.
     */
    public View vContainerBestServicesHome;

    private RecyclerView vRecyclerBanners;
    private RecyclerView vRecyclerCategories;
    private RecyclerView vRecyclerFooterBanners;
    private RecyclerView vRecyclerRecommended;
    private RecyclerView vRecyclerReviews;
    private View vHeadingCategories;
    private View vHeadingBestServices;
    private View vContainerRecommended;
    private View vContainerReviews;

    private BannersAdapter mBannersAdapter;
    private CategoriesAdapter mCategoriesAdapter;
    private FooterBannersAdapter mFooterBannersAdapter;
    private RecommendServicesAdapter mRecommendServicesAdapter;
    private ReviewsAdapter mReviewsAdapter;

    /**
     * Created in onCreate; every section request goes through it and answers on
     * repositoryCallback.
     */
    private Repository mRepository;
    private LocationHelper locationHelper;
    private AppDialog mAppUpdateDialog;
    /**
     * Copy of the "hub_id" preference refreshed by loadHome and reloadForHub; an empty value after
     * loadHome is what makes onCreate start saveLocation.
     */
    private String mHubId;
    /**
     * Stops saveLocation from starting a second location chain; cleared when locating fails, when
     * GPS stays off, and when the eligibility check answers or errors.
     */
    private boolean isLocating;
    /**
     * Set before the request is made, so loadHome asks for the update check at most once per
     * activity instance.
     */
    private boolean isAppUpdateChecked;

    /**
     * Static, so another screen can set it while this activity sits in the back stack; onResume
     * reads it and clears it before reloading.
     */
    public static void setRefresh(boolean refresh) {
        HomeActivity.refresh = refresh;
    }

    /**
     * Each override calls super first, then hands the list to its adapter and hides the section's
     * view when the list is empty.
     */
    private final Repository.Callback repositoryCallback = new Repository.Callback() {

        @Override
        public void onError(String message) {
            super.onError(message);
            Log.error("Home: " + message);
            // Sections fail one by one; only an empty screen is worth telling the user about.
            if (mCategoriesAdapter.getItemCount() == 0 && !TextUtils.isEmpty(message)) {
                Dialogs.showToast(getContext(), message);
            }
        }

        @Override
        public void onFetchAppUpdate(String message) {
            super.onFetchAppUpdate(message);
            showAppUpdate(message);
        }

        @Override
        public void onFetchBanners(List<Banner> banners) {
            super.onFetchBanners(banners);
            mBannersAdapter.update(banners);
            vRecyclerBanners.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onFetchCategories(List<Category> categories) {
            super.onFetchCategories(categories);
            mCategoriesAdapter.update(categories);
            // The banners deep-link into categories, so they need the same list.
            mBannersAdapter.setCategories(categories);
            mFooterBannersAdapter.setCategories(categories);
            vHeadingCategories.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onFetchFooterBanners(List<FooterBannersApi.ObjectBean> beans) {
            super.onFetchFooterBanners(beans);
            mFooterBannersAdapter.update(beans);
            vRecyclerFooterBanners.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onFetchRecommendedServices(ArrayList<Service> services) {
            super.onFetchRecommendedServices(services);
            // The adapter reports a non-empty list back through onSetRecommendedServices.
            mRecommendServicesAdapter.update(services);
        }

        @Override
        public void onFetchReviews(List<Review.ObjectBean> objectBeans) {
            super.onFetchReviews(objectBeans);
            mReviewsAdapter.update(objectBeans);
            vContainerReviews.setVisibility(objectBeans.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initToolbar();

        // Screens opened from here finish back to this one instead of starting a new home.
        PreferenceHandler.writeBoolean(this, "IS_FROM_HOME", true);
        // A new home loads every section in loadHome, so a flag left over from before is dropped;
        // otherwise the first onResume would reload the hub sections a second time.
        refresh = false;

        vRecyclerBanners = findViewById(R.id.recycler_banners);
        vRecyclerCategories = findViewById(R.id.recycler_categories);
        vRecyclerFooterBanners = findViewById(R.id.recycler_footer_banners);
        vRecyclerRecommended = findViewById(R.id.recycler_recommended);
        vRecyclerReviews = findViewById(R.id.recycler_reviews);
        vHeadingCategories = findViewById(R.id.heading_categories);
        vHeadingBestServices = findViewById(R.id.heading_best_services);
        vContainerBestServicesHome = findViewById(R.id.container_best_services_home);
        vContainerRecommended = findViewById(R.id.container_recommended);
        vContainerReviews = findViewById(R.id.container_reviews);

        // Must run before the Repository is created, because repositoryCallback writes into these
        // adapters.
        initLists();

        // The fragment restores itself after a configuration change.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_best_services, new ServicesFragmentHome())
                    .replace(R.id.fragment_wellness_home, WellnessFragment.newInstance(""))
                    .commit();
        }

        // Created only after the views and adapters exist, so no callback can reach a null adapter
        // or view.
        mRepository = new Repository(repositoryCallback);
        loadHome();
        // The shop menu entry and the cash-back offers follow the server's switches.
        callApiByGet(WebAPIConstants.GET_PRODUCTS_STATUS, "");
        callApiByGet(WebAPIConstants.CASH_KARO_STATUS, "");

        // If the activation call throws, the exception is only logged and onCreate still reaches
        // the location step.
        try {
            Analytics.trackAppActivated();
        } catch (Exception e) {
            Log.exception(e);
        }
        Analytics.trackScreen("Home Screen");

        // mHubId was just read from preferences by loadHome, so this starts locating only when no
        // hub is stored yet.
        if (TextUtils.isEmpty(mHubId)) {
            saveLocation();
        }
    }

    private void initToolbar() {
        // Home is the root screen, so the toolbar has no back arrow.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ActionBarTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
    }

    private void initLists() {
        mBannersAdapter = new BannersAdapter();
        vRecyclerBanners.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vRecyclerBanners.setAdapter(mBannersAdapter);
        // Snapping makes the horizontal banner list settle on one banner per swipe.
        new PagerSnapHelper().attachToRecyclerView(vRecyclerBanners);

        // Two categories a row; an odd last one (view type 0) takes the whole row.
        mCategoriesAdapter = new CategoriesAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span 2 of 2 fills a row. For example, with five categories where only position 4
                // reports type 0, the rows are 0–1, 2–3 and then 4 alone.
                return mCategoriesAdapter.getItemViewType(position) == 0 ? 2 : 1;
            }
        });
        vRecyclerCategories.setLayoutManager(gridLayoutManager);
        vRecyclerCategories.setAdapter(mCategoriesAdapter);

        mFooterBannersAdapter = new FooterBannersAdapter();
        vRecyclerFooterBanners.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vRecyclerFooterBanners.setAdapter(mFooterBannersAdapter);
        new PagerSnapHelper().attachToRecyclerView(vRecyclerFooterBanners);

        mRecommendServicesAdapter = new RecommendServicesAdapter(this);
        vRecyclerRecommended.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vRecyclerRecommended.setAdapter(mRecommendServicesAdapter);

        // The review card that settles first in view is the enlarged one.
        mReviewsAdapter = new ReviewsAdapter();
        final LinearLayoutManager reviewsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        vRecyclerReviews.setLayoutManager(reviewsLayoutManager);
        vRecyclerReviews.setAdapter(mReviewsAdapter);
        vRecyclerReviews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only at idle changes the selection once per scroll rather than on every
                // frame. When no card is fully visible, the layout manager returns
                // RecyclerView.NO_POSITION (-1), and that value is passed on as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mReviewsAdapter.setSelectedAt(reviewsLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    /**
     * Each section comes from its cached table when fresh, otherwise from the server. The app
     * update is asked once per screen.
     */
    private void loadHome() {
        // The hub is read first because the categories, recommended services and update-check
        // requests below all take it.
        mHubId = PreferenceHandler.readString(this, "hub_id", "");
        showLocation();
        // Banners, footer banners and reviews take no hub, which is why reloadForHub skips them.
        mRepository.getBanners();
        mRepository.getCategories(mHubId);
        mRepository.getFooterBanners();
        mRepository.getReviews();
        getRecommendedServices();
        if (!isAppUpdateChecked) {
            isAppUpdateChecked = true;
            mRepository.validateAppUpdate(mHubId);
        }
    }

    /**
     * Reloads only what depends on the hub, after the hub or the signed-in user changed.
     */
    private void reloadForHub() {
        // Repeats the first steps of loadHome for the two hub-bound sections, so a new hub or
        // login is reflected without refetching the others.
        mHubId = PreferenceHandler.readString(this, "hub_id", "");
        showLocation();
        mRepository.getCategories(mHubId);
        getRecommendedServices();
    }

    private void getRecommendedServices() {
        String userId = PreferenceHandler.readString(this, "sellerId", "");
        boolean isLoggedIn = PreferenceHandler.readBoolean(this, "isMobileDone", false);
        // The login flag is sent as the string "true" or "false". A logged-out user's request
        // carries whatever "sellerId" holds, which defaults to empty.
        mRepository.getRecommendedServices(userId, mHubId, String.valueOf(isLoggedIn));
    }

    private void showLocation() {
        if (getSupportActionBar() != null) {
            String location = PreferenceHandler.readString(this, "location", "");
            // A null subtitle removes the second toolbar line instead of leaving it blank.
            getSupportActionBar().setSubtitle(TextUtils.isEmpty(location) ? null : location);
        }
    }

    /**
     * Shown when the categories reply to the update check carries a message; an empty message or
     * plain "success" means the app is up to date.
     */
    private void showAppUpdate(String message) {
        // An empty message, the literal text "null" and "success" in any letter case all count as
        // up to date. A finishing activity also returns early, so no dialog is attached to a
        // window that is going away.
        if (TextUtils.isEmpty(message) || "null".equalsIgnoreCase(message)
                || "success".equalsIgnoreCase(message) || isFinishing()) {
            return;
        }
        // Stops a second update report from stacking another dialog on the one already showing.
        if (mAppUpdateDialog != null && mAppUpdateDialog.isShowing()) {
            return;
        }
        mAppUpdateDialog = Utility.getAppDialog(this, message);
        mAppUpdateDialog.setNoOfBtn(2)
                .setTextBtnPositive(getString(R.string.home_screen_update))
                .setTextBtnNegative(getString(R.string.home_screen_later));
        // Only the positive button is given an action (opening the store listing); "Later" keeps
        // the dialog's default callback.
        mAppUpdateDialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickPositive() {
                super.onClickPositive();
                Utility.openPlayStore(HomeActivity.this);
            }
        }).show();
    }

    /**
     * Start of the location save: a fix, then its address, then the eligibility check that gives
     * the hub. Without a location permission (asked on the splash screen) home stays without a hub.
     */
    private void saveLocation() {
        if (isLocating) return;
        // Either fine or coarse permission is enough to go on.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.debug("Home: no location permission, hub not resolved");
            return;
        }
        // Set before begin so that a saveLocation call arriving while this chain runs returns at
        // the first check.
        isLocating = true;
        // Built once and reused, so a retry from onResume goes through the same helper.
        if (locationHelper == null) {
            initLocationHelper();
        }
        locationHelper.begin();
    }

    private void initLocationHelper() {
        locationHelper = new LocationHelper(this, new LocationHelper.Callback() {
            @Override
            public void onGoogleApiClientError() {
                onLocationFailed();
            }

            @Override
            public void onGpsDialogSuccess() {
                locationHelper.startLocationUpdate();
            }

            @Override
            public void onGpsSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationHelper.startLocationUpdate();
            }

            @Override
            public boolean resolveGpsDialog(boolean success) {
                // On success, location updates start here and false is returned; otherwise true is
                // returned and isLocating stays set.
                if (success) {
                    locationHelper.startLocationUpdate();
                    return false;
                }
                return true;
            }

            @Override
            public void onGpsDialogFailure() {
                // Even if the settings dialog was declined, GPS that is already on is enough to
                // ask for a fix; with GPS off, the chain ends silently, without the toast that
                // onLocationFailed shows.
                if (locationHelper.isGpsEnabled()) {
                    locationHelper.startLocationUpdate();
                } else {
                    isLocating = false;
                }
            }

            @Override
            public void onLocationUpdate(LocationResult locationResult) {
                // The first fix is enough; updates stop so the eligibility check runs once.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    locationHelper.stopLocationUpdate();
                    onLocationFound(locationResult.getLocations().get(0));
                }
            }

            @Override
            public void onException(Exception exception) {
                // Only logged; isLocating is left as it is.
                Log.exception(exception);
            }

            @Override
            public void onLocationTimeOut() {
                onLocationFailed();
            }
        });
    }

    private void onLocationFailed() {
        // Clearing the flag lets a later saveLocation, such as the one from onResume, try again.
        isLocating = false;
        if (!isFinishing()) {
            Dialogs.showToast(this, getString(R.string.home_screen_unable_to_locate));
        }
    }

    private void onLocationFound(final Location location) {
        final String lat = String.valueOf(location.getLatitude());
        final String lng = String.valueOf(location.getLongitude());
        // Saved before geocoding, so the coordinates are stored even when no address is found.
        PreferenceHandler.writeString(this, "lat", lat);
        PreferenceHandler.writeString(this, "lng", lng);
        GeoCodeUtils.getInstance(this, new GeoCodeUtils.Callback() {
            @Override
            public void onGeoCode(GeoCodedAddress geoCodedAddress) {
                // Blank defaults are what the eligibility check receives when the geocode reply
                // has no usable result.
                String address = "";
                String placeId = "";
                try {
                    address = geoCodedAddress.getResults().get(0).getFormatted_address();
                    placeId = geoCodedAddress.getResults().get(0).getPlace_id();
                    // All three preferences are written only after both values have been read. If
                    // reading the place id throws, address keeps its text for the check, but none
                    // of the preferences is written.
                    PreferenceHandler.writeString(getContext(), "location", address);
                    PreferenceHandler.writeString(getContext(), "landmark", address);
                    PreferenceHandler.writeString(getContext(), "PLACE_ID", placeId);
                } catch (Exception e) {
                    // No address for the fix: the eligibility check still gets the coordinates.
                    Log.exception(e);
                }
                checkEligibility(address, lat, lng, placeId);
            }
        }).geoCode(location.getLatitude(), location.getLongitude());
    }

    /**
     * A serviceable address gives the hub, which is saved and the hub-bound sections reload; any
     * other answer clears the hub and shows the server's message.
     */
    private void checkEligibility(String address, String lat, String lng, String placeId) {
        // Sent as the string "true" or "false".
        String isUserLogin = String.valueOf(PreferenceHandler.readBoolean(this, "isMobileDone", false));
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
                // An error leaves the stored hub unchanged and only releases the location guard.
                isLocating = false;
                Log.error("Home: eligibility " + message);
            }

            @Override
            public void onEligibility(String hubId, JSONObject response) {
                super.onEligibility(hubId, response);
                isLocating = false;
                // The guard is released before this check, so a finishing screen still lets a
                // later instance locate again.
                if (isFinishing()) return;
                // Both conditions are needed: a "success" status with an empty hub id still goes
                // to the else branch and clears the stored hub.
                if ("success".equalsIgnoreCase(response.optString("status")) && !TextUtils.isEmpty(hubId)) {
                    PreferenceHandler.writeString(getContext(), "hub_id", hubId);
                    reloadForHub();
                } else {
                    // With the hub cleared, a later resume with continueSavingLocation set will
                    // locate again.
                    PreferenceHandler.writeString(getContext(), "hub_id", "");
                    // The subtitle still shows the geocoded address stored above, even though no
                    // hub was found.
                    showLocation();
                    String message = response.optString("message");
                    if (!TextUtils.isEmpty(message)) {
                        Utility.getAppDialog(getContext(), message).show();
                    }
                }
            }
        }).isEligible(address, "0", address, lat, lng, placeId, isUserLogin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on another screen, so the add and remove states on the
        // recommended cards are brought back in line on every resume.
        mRecommendServicesAdapter.syncWithCart();
        if (refresh) {
            // Cleared before reloading so the reload runs once per flag set.
            refresh = false;
            reloadForHub();
        }
        if (continueSavingLocation) {
            continueSavingLocation = false;
            // Only a missing hub triggers a new location chain; a hub that is already stored is
            // kept.
            if (TextUtils.isEmpty(PreferenceHandler.readString(this, "hub_id", ""))) {
                saveLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity goes away, so no fix arrives and starts
        // geocoding for a destroyed screen.
        if (locationHelper != null) {
            locationHelper.stopLocationUpdate();
        }
        super.onDestroy();
    }

    @Override
    public void onApiResult(String response, String url) {
        super.onApiResult(response, url);
        try {
            // A reply without an "object" is ignored. A body that is not JSON throws, and the
            // exception is only logged by the catch below.
            JSONObject object = new JSONObject(response).optJSONObject("object");
            if (object == null) {
                return;
            }
            if (url.contains(WebAPIConstants.GET_PRODUCTS_STATUS)) {
                App.getInstance().setProductsEnabled(object.optBoolean("enabled"));
                App.getInstance().setProductsBannerUrl(object.optString("bannerUrl"));
                // Rebuilds the menu so onCreateOptionsMenu reads the new products flag.
                invalidateOptionsMenu();
            } else if (url.contains(WebAPIConstants.CASH_KARO_STATUS)) {
                App.getInstance().setCashKaroEnabled(object.optBoolean("enabled"));
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The products entry stays hidden until the app-wide flag is set, which onApiResult does
        // when the products status arrives.
        menu.findItem(R.id.action_products).setVisible(App.getInstance().isProductsEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Stays null for any item not listed below, and those items fall through to the
        // superclass.
        Intent intent = null;
        if (id == R.id.action_appointments) {
            intent = new Intent(this, OrdersActivity.class);
        } else if (id == R.id.action_notifications) {
            intent = new Intent(this, NotificationsActivity.class);
        } else if (id == R.id.action_profile) {
            intent = new Intent(this, ProfileActivity.class);
        } else if (id == R.id.action_refer) {
            intent = new Intent(this, ReferActivity.class);
        } else if (id == R.id.action_beauty_coins) {
            intent = new Intent(this, BeautyCoinsActivity.class);
        } else if (id == R.id.action_products) {
            intent = new Intent(this, ProductsActivity.class);
        } else if (id == R.id.action_products_history) {
            intent = new Intent(this, ProductsHistoryActivity.class);
        } else if (id == R.id.action_tie_up) {
            intent = new Intent(this, TieUpFormActivity.class);
        } else if (id == R.id.action_campaign) {
            intent = new Intent(this, CampaignActivity.class);
        }
        if (intent != null) {
            // Tracked only when an item matched and a screen is about to open.
            Analytics.trackEvent("Home Screen", "Menu", String.valueOf(item.getTitle()));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ServicesActivity takes its title from "selectedtab" and its category from CATID.
     */
    @Override
    public void onClickCategory(Category category) {
        // Concatenating with "" turns a null category name into the text "null" rather than
        // failing.
        PreferenceHandler.writeString(this, "selectedtab", category.getCategory() + "");
        Analytics.trackEvent("Home Screen", "Category clicked", category.getCategory());
        Intent intent = new Intent(this, ServicesActivity.class);
        intent.putExtra("CATID", category.getId());
        startActivity(intent);
    }

    @Override
    public void onSetBestServices(List<Service> services) {
        // Called by ServicesFragmentHome with its list; only the heading is toggled here, while
        // the fragment shows its own container.
        vHeadingBestServices.setVisibility(services.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickService(Service service) {
        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        // The whole recommended list travels with the tapped service, and "SOURCE" names the
        // section it came from.
        intent.putExtra("SERVICES", mRecommendServicesAdapter.getServices());
        intent.putExtra("SERVICE", service);
        intent.putExtra("SOURCE", "Recommended Services");
        startActivity(intent);
    }

    /**
     * Same preparation as a best service added from ServicesFragmentHome: one unit, default
     * products.
     */
    @Override
    public void onClickAddToCart(Service service) {
        service.setQuantity(1);
        service.removeAllSelectedProductList();
        service.addDuplicateServiceProduct();
        Cart.getInstance().addService(this, service);
        // Synced right after the change so the card's button matches the cart at once.
        mRecommendServicesAdapter.syncWithCart();
        Analytics.trackEvent("Recommended Services", "Recommended service added to cart", service.getName());
    }

    @Override
    public void onClickRemoveFromCart(Service service) {
        Cart.getInstance().removeService(service);
        // Same sync after removal, so the card switches back to its add state.
        mRecommendServicesAdapter.syncWithCart();
        Analytics.trackEvent("Recommended Services", "Recommended service removed from cart", service.getName());
    }

    @Override
    public void onSetRecommendedServices(List<Service> services) {
        // Reached from the adapter after an update, so the recommended block hides itself when the
        // reply is empty.
        vContainerRecommended.setVisibility(services.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
