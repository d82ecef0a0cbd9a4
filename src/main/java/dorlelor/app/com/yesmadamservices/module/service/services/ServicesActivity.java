/*
 * Shows the services of one category as swipeable tabs, one per subcategory fetched from the
 * server, with a right-side filter drawer, a cart badge and a checkout bar. onCreate reads the
 * category id from the launching intent and then requests the subcategories and the filter
 * options. onApiResult picks each response by its API name to build the pager, fill the filter
 * list or open the summary screen. Fragments call the public add, remove and update methods, and
 * each of these recomputes totals from the cart entries for categoryId and passes them to
 * manageCheckout. Checkout needs a valid cart, a visible checkout button and a logged-in user
 * before the server validates the service ids.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.home.TabModel;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.service.model.FilterCategory;
import dorlelor.app.com.yesmadamservices.service.model.FilterModel;
import dorlelor.app.com.yesmadamservices.service.model.PackageService;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.activity.CashKaroActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.FilterCategoriesAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;
import dorlelor.app.com.yesmadamservices.views.fragment.PackageFragment;

public class ServicesActivity extends BaseActivity implements VolleyResponse, View.OnClickListener {

    /**
     * Request code passed to startActivityForResult when the summary screen is opened after a
     * successful validation.
     */
    private static final int STOCK_REQUEST_CODE = 13;
    /**
     * When true, a back press with no open drawer and no filtered view leaves through goToHome
     * instead of the default back.
     */
    public boolean goHome;
    /**
     * Set by processIntent from KEY_IS_DEEP_LINKED. It decides which extras are read, makes
     * setAdpater jump to the deep-linked tab, and makes onNewIntent refetch the tabs.
     */
    public boolean isDeepLinked;
    /**
     * Compared with each subcategory id in setAdpater to choose the first tab shown for a deep
     * link.
     */
    public String deepLinkedSubCategoryId;
    public String deepLinkedSubHeading;
    public String deepLinkedServiceId;
    public boolean deepLinkScrolled;
    public boolean deepLinkedServiceDialogShown;
    /**
     * Holds the option chosen for each package member, keyed by the member service id.
     * addPackageService fills it, and getPackageTotalPrice and convertPackageToService read it.
     */
    LinkedHashMap<String, Service> selectedPackageServices;
    LinkedHashMap<String, String> mselectedFinalPackage;
    /**
     * Ids of the cart services for this category, rebuilt from scratch by every total
     * recomputation. submitValidateApi sends this list, so it reflects the last recomputation
     * rather than the cart at click time.
     */
    public ArrayList<String> arrayList;
    public View vCheckoutContainer;
    private DrawerLayout drawer;
    private RecyclerView vRecyclerSubCategoriesFilter;
    private TextView vDone;
    private TextView vReset;
    private LinearLayout vContainerReset;
    private View vCartContainer;
    private TextView vCartItemCount;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private FrameLayout containerFilteredData;
    /**
     * Shared with the pager callbacks. onApiResult clears and refills it for each subcategory
     * response.
     */
    private List<SubCategory> subCategories;
    /**
     * True while filtered results replace the pager. backPressed uses it to restore the tabs
     * before it lets the screen close.
     */
    private boolean hidePager;
    private FilterCategoriesAdapter filterCategoriesAdapter;
    private ServicesPagerAdapter pagerAdapter;
    private String categoryName;
    /**
     * Defaults to colorPrimary, can be replaced by the COLOR extra or the colour API response, and
     * is handed to every fragment the pager creates.
     */
    int themeColor;
    private Animation mCartItemAnim;
    private TextView vTotalAmount;
    private TextView vTotalItem;
    private TextView vTotalTime;
    private View vCheckout;
    private View vCheckoutCondition;
    private AppCompatImageView vCashKaro;
    private float[] hsv = new float[3];

    /**
     * Scopes every cart lookup through getStock and every request here. It stays empty until
     * processIntent reads it.
     */
    public String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_tabs_drawer);
        setUpActionBar();
        // Set before processIntent so that a COLOR extra in the intent can override this default.
        themeColor = getResources().getColor(R.color.colorPrimary);
        // This field feeds analytics. The title below uses a separate local with a Services
        // fallback.
        categoryName = PreferenceHandler.readString(this,
                "selectedtab", "");
        // Must run before getThemeColorForFirstCategory at the end of onCreate, because both
        // requests it sends use categoryId.
        processIntent(getIntent());

        drawer = findViewById(R.id.drawer_layout);
        // Touching inside the drawer area closes the filter drawer
        drawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int[] drawerContainerLocation = new int[2];
                drawer.getLocationOnScreen(drawerContainerLocation);
                Rect rect = new Rect(
                        drawerContainerLocation[0],
                        drawerContainerLocation[1],
                        drawerContainerLocation[0] + drawer.getWidth(),
                        drawerContainerLocation[1] + drawer.getHeight());
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    // Unlocks the drawer that the filter button locked open, so it responds to
                    // swipes again. Returning true consumes the touch.
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                    drawer.closeDrawer(Gravity.RIGHT);
                    return true;
                }
                return false;
            }
        });
        vRecyclerSubCategoriesFilter = (RecyclerView) findViewById(R.id.vRecyclerSubCategoriesFilter);
        vDone = (TextView) findViewById(R.id.done);
        vReset = (TextView) findViewById(R.id.reset);
        vContainerReset = (LinearLayout) findViewById(R.id.container_reset);
        vCartContainer = findViewById(R.id.container_cart);
        vCartItemCount = (TextView) findViewById(R.id.cart_item_count);


        // Created empty. It is filled only when the /services/filter response reports that
        // filtering is available.
        filterCategoriesAdapter = new FilterCategoriesAdapter();
        vRecyclerSubCategoriesFilter.setAdapter(filterCategoriesAdapter);

        mCartItemAnim = AnimationUtils.loadAnimation(this, R.anim.cart_item);

        // The cart icon and the checkout button share onClick, so both lead to checkout.
        vCartContainer.setOnClickListener(this);

        vDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                drawer.closeDrawer(Gravity.RIGHT);
                // The drawer is closed first. If nothing is selected, submitFilter then only
                // returns and the pager stays in place.
                submitFilter();
            }
        });
        vReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selections only. The pager or filtered view on screen is left
                // unchanged.
                filterCategoriesAdapter.reset();
            }
        });


        // These collections must exist before any API response arrives, because onApiResult clears
        // and refills subCategories.
        subCategories = new ArrayList<>();
        selectedPackageServices = new LinkedHashMap<>();
        mselectedFinalPackage = new LinkedHashMap<>();

        // initCheckout has to run before anything calls manageCheckout, because manageCheckout
        // writes into the views it looks up.
        initCashKaro();
        initCheckout();

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        containerFilteredData = (FrameLayout) findViewById(R.id.container_fragment);


        String categoryName = PreferenceHandler.readString(this, "selectedtab", "");
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = "Services";
        }
        setToolbarTitle(categoryName);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(categoryName);

        initFilter();
        // Hidden until the filter API response says filtering is enabled for this category.
        showFilter(false);

        Analytics.trackEvent("Dynamic Tab Screen",
                "SCREEN_VIEWED_WITH_CATEGORY", this.categoryName);
        // Sends the subcategory request and the filter request. Both answers come back through
        // onApiResult.
        getThemeColorForFirstCategory();

    }

    private void processIntent(Intent intent) {
        try {
            // Deep links use the catId, subCatId, subHeading and serviceId extras. Normal launches
            // use CATID and COLOR.
            isDeepLinked = intent.getBooleanExtra("KEY_IS_DEEP_LINKED", false);
            if (isDeepLinked) {
                categoryId = intent.getStringExtra("catId");
                deepLinkedSubCategoryId = intent.getStringExtra("subCatId");
                deepLinkedSubHeading = intent.getStringExtra("subHeading");
                deepLinkedServiceId = intent.getStringExtra("serviceId");

            } else {
                Bundle extras = intent.getExtras();
                // If the intent carries no extras, this throws and the outer catch logs it, so
                // categoryId keeps its previous value.
                categoryId = extras.getString("CATID");

                try {
                    // A missing COLOR extra makes parseColor throw NullPointerException, which is
                    // caught here so themeColor keeps its default. A malformed colour string
                    // throws IllegalArgumentException, which the outer catch handles instead.
                    themeColor = Color.parseColor(extras.getString("COLOR"));
                } catch (NullPointerException e) {
                    Log.exception(e);
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void getFilterCategories() {
        // The category id is sent with a leading slash as the request parameter. The response is
        // matched in onApiResult under the name /services/filter.
        String param = "/" + categoryId;
        callApiByGet("/services/filter", param, false);
    }

    private void getThemeColorForFirstCategory() {
        getSubCategories(categoryId);
        getFilterCategories();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is read before anything else. Only a deep-linked intent rebuilds the
        // tabs, so any other new intent updates categoryId but keeps the current pages.
        processIntent(intent);
        super.onNewIntent(intent);
        if (isDeepLinked) {
            getThemeColorForFirstCategory();
        }
    }

    /**
     * Adds the total price of the option chosen for each package member, then adds the package's
     * final cost. For example, chosen options priced 100 and 50 plus a final cost of 400 give 550.
     * A null or blank price counts as zero.
     */
    public int getPackageTotalPrice(Service service) {
        int totalPrice = 0;
        int totalPackagesPrice = 0;
        try {
            List<PackageService> services = service.getPackageServices();
            String price = "";
            for (int i = 0; i < services.size(); i++) {
                String id = services.get(i).getId();
                if (selectedPackageServices.containsKey(id)) {
                    Service service1 = selectedPackageServices.get(id);
                    if (service1 != null) {
                        price = service1.getTotalPackagesPrice();
                        totalPackagesPrice = totalPackagesPrice + ((price != null && price.length() > 0) ? Integer.parseInt(price) : 0);
                    }
                }
            }
            String totalPricePackage = service.getFinalTotalCost();
            int price3 = (totalPricePackage != null && totalPricePackage.length() > 0) ? Integer.parseInt(totalPricePackage) : 0;
            totalPrice = totalPackagesPrice + price3;
        } catch (Exception e) {
            Log.exception(e);
            // If any price fails to parse, the sum of options gathered so far is returned without
            // the package's own cost.
            return totalPackagesPrice;
        }
        return totalPrice;
    }

    // Looks up the generated service matching the package and its selected options
    public Service convertPackageToService(Service service) {
        Service service1 = null;
        try {
            List<PackageService> services = service.getPackageServices();
            String ids = "";
            for (int i = 0; i < services.size(); i++) {
                String id = services.get(i).getId();
                if (selectedPackageServices.containsKey(id)) {
                    Service genreratedService = selectedPackageServices.get(id);
                    if (genreratedService != null) {
                        String optionIds = genreratedService.getPackageserviceOptionID();
                        if (i == services.size() - 1) {
                            // The key joins the chosen option ids with commas after the package
                            // id, so package P1 with options a and b gives P1_a,b.
                            ids = ids + optionIds;
                        } else {
                            ids = ids + optionIds + ",";
                        }
                    }

                }
            }
            String key = service.getId() + "_" + ids;
            // Scans the objects in Constants.jsonArray in order, and Gson turns the first entry
            // holding the key into a Service. The result is null when no object has the key or
            // when parsing fails.
            JSONArray jsonArrays = Constants.jsonArray;
            for (int i = 0; i < jsonArrays.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArrays.get(i);
                if (!jsonObject.isNull(key)) {
                    String stringJson = jsonObject.optString(key);
                    Gson gson = new Gson();
                    service1 = gson.fromJson(stringJson, Service.class);
                    return service1;
                }
            }


        } catch (Exception e) {
            Log.exception(e);
        }
        return service1;
    }

    /**
     * Clears the manipulated per-minute charge on every service in this category's cart before
     * returning the same map to the caller.
     */
    public LinkedHashMap<String, Service> getAlreadySelectedProducts() {
        LinkedHashMap<String, Service> stock = getStock();
        for (Map.Entry<String, Service> entry : stock.entrySet()) {
            entry.getValue().setManipulatedPerMinuteCharge(null);
        }
        return stock;
    }

    public void onScroll(boolean isScrolling) {
    }

    public void setAdpater(int findFirstCompletelyVisibleItemPosition, final List<SubCategory> subCategories) {
        try {
            // The adapter copies the list it is given. The tab colour and the content-viewed event
            // are applied to tab 0 first, and then again for each tab the user selects.
            pagerAdapter = new ServicesPagerAdapter(getSupportFragmentManager(), subCategories);
            changeColorTheme(Color.parseColor(subCategories.get(0).getColor()));
            logEventContentViewed(0);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    changeColorTheme(Color.parseColor(subCategories.get(position).getColor()));
                    logEventContentViewed(position);
                }
            });
            tabLayout.setupWithViewPager(mViewPager);
            // For a deep link, the first tab whose id equals deepLinkedSubCategoryId becomes
            // current. If no tab matches, tab 0 stays selected.
            if (isDeepLinked) {
                try {
                    for (int i = 0; i < subCategories.size(); i++) {
                        if (subCategories.get(i).getId().equals(deepLinkedSubCategoryId)) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void initFilter() {
        // Opening the drawer also locks it open, so a swipe cannot dismiss it. It closes through
        // Done, back, or a touch inside it.
        findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.RIGHT);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            }
        });
    }

    private void changeColorTheme(int color) {
    }

    private void showFilter(boolean show) {
        if (show) {
            findViewById(R.id.filter).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.filter).setVisibility(View.GONE);
        }
    }


    public class ServicesPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds its own copy, so clearing the activity's list does not change the page count until
         * a new adapter is set.
         */
        private final List<SubCategory> subCategories = new ArrayList<>();

        public ServicesPagerAdapter(FragmentManager fm, List<SubCategory> subCategories) {
            super(fm);
            this.subCategories.clear();
            this.subCategories.addAll(subCategories);
        }


        @Override
        public int getCount() {
            return subCategories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A subcategory titled Packages or Package, in any case, gets a PackageFragment. Every
            // other subcategory gets a ServicesFragment with the primary colour and the current
            // theme colour.
            return subCategories.get(position).getSubCat().equalsIgnoreCase("Packages") || subCategories.get(position).getSubCat().equalsIgnoreCase("Package") ? PackageFragment.newInstance(subCategories.get(position), themeColor) : ServicesFragment.newInstance(subCategories.get(position), getResources().getColor(R.color.colorPrimary), themeColor);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subCategories.get(position).getSubCat();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackScreen("Dynamic Tabs Screen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home button goes through the same handling as the hardware back button and
                // does not reach super.
                backPressed();
                return false;
            case R.id.filter:
                drawer.openDrawer(Gravity.RIGHT);
                // Same behaviour as the filter view's own listener in initFilter. The event then
                // continues to super.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }



    /**
     * Filter selections are reset on every back press. The steps are then tried in order: close an
     * open drawer, leave the filtered view, go home for deep links or goHome, and finally perform
     * the normal back.
     */
    private void backPressed() {
        try {
            if (filterCategoriesAdapter != null) {
                filterCategoriesAdapter.reset();
            }
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                drawer.closeDrawer(Gravity.RIGHT);
            } else if (hidePager) {
                hidePager = false;
                containerFilteredData.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                // Each fragment is tried first as a ServicesFragment and then as a
                // PackageFragment, so it picks up cart changes made in the filtered view. Any
                // other fragment type is logged and skipped.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    try {
                        ServicesFragment fragment = (ServicesFragment) fragments.get(i);
                        fragment.validateAlreadySelectedProducts();
                    } catch (ClassCastException e) {
                        Log.exception(e);
                        try {
                            PackageFragment packageFragment = (PackageFragment) fragments.get(i);
                            packageFragment.syncWithCart();
                        } catch (ClassCastException e1) {
                            Log.exception(e1);
                        }
                    }
                }
                pagerAdapter.notifyDataSetChanged();
            } else if (isDeepLinked || goHome) {
                goToHome();
            } else {
                // Marks that home does not need refreshing before this screen closes normally.
                PreferenceHandler.writeBoolean(this,
                        "IS_REFRESH_HOME", false);
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.exception(e);
            // Any failure while handling back still falls back to the default back behaviour.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    private void goToHome() {
        // HomeActivity is started as the root of a new task only when this screen was not opened
        // from home. The activity finishes in both cases.
        boolean fromHome = Boolean.valueOf(PreferenceHandler.readBoolean(this, "IS_FROM_HOME", false));
        if (!fromHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }


    @Override
    public void onApiResult(String result, String apiName) {
        // When the error handler deals with the response, nothing else runs for it.
        if (getErrorHandler().handleErrorIfCan(apiName)) {
            return;
        }

        if (apiName.equalsIgnoreCase("userapi/find-firstchild-color")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String msg = jsonObject.optString("message");
                // On success the new theme colour is applied, the tabs and filters are requested
                // again, and a content-view event is logged. Otherwise the server message is shown
                // in a dialog.
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    JSONObject object = jsonObject.optJSONObject("object");
                    themeColor = Color.parseColor(object.optString("color"));
                    getSubCategories(categoryId);
                    changeColorTheme(themeColor);
                    getFilterCategories();

                    Bundle fbParams = Analytics.getFBParams();
                    fbParams.putString("fb_currency","INR");
                    fbParams.putString("fb_content_type",categoryName);
                    fbParams.putString("fb_content_id", categoryId);
                    Analytics.getFBLogger().logEvent("fb_mobile_content_view", fbParams);

                } else {
                    Utility.getAppDialog(this, msg).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (apiName.equalsIgnoreCase("/services/filter")) {
            try {
                Gson gson = new Gson();
                FilterModel model = gson.fromJson(result, FilterModel.class);
                // When filtering is enabled, each returned string becomes one selectable filter
                // category and the filter button is shown.
                if (model.getObject().isIsFilter()) {
                    showFilter(true);
                    ArrayList<FilterCategory> filterCategories = new ArrayList<>();
                    for (String string : model.getObject().getData()) {
                        filterCategories.add(new FilterCategory(string));
                    }
                    filterCategoriesAdapter.update(filterCategories);
                } else {
                    showFilter(false);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            // The options menu is rebuilt whatever the filter response contained.
            invalidateOptionsMenu();
        } else if (apiName.equalsIgnoreCase("/userapi/subcategories")) {
            // Hides the loader that getSubCategories showed before posting.
            showLoader(false);
            TabModel tabModel = new Gson().fromJson(result, TabModel.class);
            try {
                if (tabModel.getStatus().equalsIgnoreCase("success")) {
                    List objecttab = tabModel.getObjecttab();
                    subCategories.clear();
                    if (objecttab != null) {
                        // Results replace the existing list, so a later call such as one
                        // from onNewIntent rebuilds the tabs from scratch.
                        for (int i = 0; i < objecttab.size(); i++) {
                            ((List) subCategories).add(objecttab.get(i));
                        }
                    }
                    // A non-empty list builds a fresh pager. An empty list hides the filter and
                    // shows the no-data state.
                    if (subCategories != null && subCategories.size() > 0) {
                        setAdpater(subCategories.size(), subCategories);
                        noDataFound(false);
                    } else {
                        showFilter(false);
                        if (subCategories != null) {
                            subCategories.clear();
                        }
                        noDataFound(true);
                    }
                } else if (tabModel != null) {
                    // Any status other than success shows the server's message.
                    Utility.getAppDialog(getContext(), tabModel.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (apiName.equalsIgnoreCase("/service-validate/only-services")) {
            showLoader(false);
            if (result != null) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.optString("status_code");
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("message");
                    // After a successful validation, the summary screen opens only when this
                    // category's cart still has items, and it returns to this screen for a result.
                    if (status.equalsIgnoreCase("success")) {
                        try {
                            if (getStock().size() > 0) {
                                Intent in = new Intent(this, SummaryActivity.class);
                                in.putExtra("CATID", categoryId);
                                startActivityForResult(in, STOCK_REQUEST_CODE);
                            }
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    } else {
                        Utility.getAppDialog(getContext(), msg).show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
    }

    private void logEventContentViewed(int position) {
        // An empty list returns early so that get(position) is never reached. Other failures are
        // logged and never thrown.
        if (subCategories.isEmpty()) return;
        try {
            Bundle fbParams = Analytics.getFBParams();

            fbParams.putString("category", categoryName);
            fbParams.putString("sub_category", subCategories.get(position).getSubCat());
            fbParams.putString("fb_currency", "INR");
            fbParams.putString("fb_content_type", categoryName);
            fbParams.putString("fb_content_id", categoryId);
            Analytics.getFBLogger().logEvent("fb_mobile_content_view", fbParams);
        } catch (Exception e) {
            Utility.logError(ServicesActivity.class, e.getMessage());
        }
    }

    public void getSubCategories(String categoryId) {
        try {
            HashMap<String, String> map = ApiRequestParams.getBasicReqParams(this);
            map.put("categoryId", categoryId);
            // The loader stays visible until the subcategory response reaches onApiResult.
            showLoader(true);
            callApiByPost("/userapi/subcategories", map, false);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void addPackageService(String packageId, Service genRecord) {
        try {
            // A later choice for the same member id replaces the earlier one.
            selectedPackageServices.put(packageId, genRecord);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Adds the service to the cart when both arguments are present, then recomputes totals over
     * the whole cart for this category. For example, per-minute charge 10, time 30, quantity 2 and
     * products 50 give 60 min and 10*30*2+50 = 650. With quantity 0 the time adds 0 but the amount
     * still adds 300.
     */
    public void addPackage(final String id, final Service packageService) {
        try {
            arrayList = new ArrayList<>();
            if (id != null && packageService != null) {
                Cart.getInstance().addService(this, packageService);
            }
            int totalAmount = 0;
            int totalTime = 0;
            String pricea;
            String priceb;
            int productsAmount = 0;
            int price1INT = 0;
            int price2INT = 0;
            Iterator<Map.Entry<String, Service>> iterator = getStock().entrySet().iterator();
            while (iterator.hasNext()) {
                Service service = iterator.next().getValue();
                String productsAmountStr = service.getProductsAmount();
                // A non-numeric amount, charge or time throws here, and the outer catch skips
                // manageCheckout, so the bar keeps its previous values.
                productsAmount = productsAmount + Integer.parseInt(productsAmountStr);
                pricea = service.getPerMinCharge();
                priceb = service.getApproxTime();
                price1INT = Integer.parseInt(pricea);
                price2INT = Integer.parseInt(priceb);

                try {
                    totalTime = totalTime + (price2INT * service.getQuantity());
                    service.setQuantity(service.getQuantity());
                } catch (Exception e) {
                    Log.exception(e);
                }
                // As in updateCheckoutButton: the per-minute price for the time of each unit (a
                // quantity of zero is billed as one), and the products once after the loop.
                totalAmount = totalAmount + (price1INT * (price2INT * (service.getQuantity() == 0 ? 1 : service.getQuantity())));
                arrayList.add(service.getId());
            }
            manageCheckout(totalAmount + productsAmount, totalTime);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Works like addPackage, except that a quantity of zero counts as one for time as well.
     * Quantity 0 with time 30 therefore adds 30 min. With two null arguments it only refreshes the
     * totals, as onResume does, and it returns the cart map.
     */
    public LinkedHashMap<String, Service> updateCheckoutButton(final String id, final Service packageService) {
        try {
            arrayList = new ArrayList<>();
            if (id != null && packageService != null) {
                Cart.getInstance().addService(this, packageService);

            }
            int totalAmount = 0;
            int totalTime = 0;
            String pricea;
            String priceb;
            int productsAmount = 0;
            int price1INT = 0;
            int price2INT = 0;
            Iterator<Map.Entry<String, Service>> iterator = getStock().entrySet().iterator();
            while (iterator.hasNext()) {
                Service service = iterator.next().getValue();
                int quantity = service.getQuantity() == 0 ? 1 : service.getQuantity();
                productsAmount = productsAmount + Integer.parseInt(service.getProductsAmount());
                priceb = service.getApproxTime();
                price2INT = Integer.parseInt(priceb);
                totalTime = totalTime + (price2INT * quantity);
                pricea = service.getPerMinCharge();
                price1INT = Integer.parseInt(pricea);
                price2INT = Integer.parseInt(priceb);
                totalAmount = totalAmount + (price1INT * (price2INT * quantity));

                arrayList.add(service.getId());
            }
            manageCheckout(totalAmount + productsAmount, totalTime);
        } catch (Exception e) {
            Log.exception(e);
        }
        return getStock();
    }

    private LinkedHashMap<String, Service> getStock() {
        // Every read of cart contents in this screen is limited to the current categoryId.
        return Cart.getServices(categoryId);
    }

    public void removePackage(Service service) {
        try {
            // Totals are recomputed only when the service was in the cart. The id is removed from
            // mselectedFinalPackage in either case.
            if (getStock().containsKey(service.getId())) {
                Cart.getInstance().removeService(service);
                arrayList = new ArrayList<>();
                int totalAmount = 0;
                int totalTime = 0;
                String pricea;
                String priceb;
                int productsAmount = 0;
                int price1INT = 0;

                Iterator<Map.Entry<String, Service>> iterator = getStock().entrySet().iterator();
                int price2INT = 0;
                while (iterator.hasNext()) {
                    Service tmp = iterator.next().getValue();
                    String productsAmountStr = tmp.getProductsAmount();
                    productsAmount = productsAmount + Integer.parseInt(productsAmountStr);
                    pricea = tmp.getPerMinCharge();
                    priceb = tmp.getApproxTime();
                    price1INT = Integer.parseInt(pricea);
                    price2INT = Integer.parseInt(priceb);
                    try {
                        totalTime = totalTime + (price2INT * tmp.getQuantity());
                        tmp.setQuantity(tmp.getQuantity());
                    } catch (Exception e) {
                        Log.exception(e);
                    }
                    totalAmount = totalAmount + (price1INT * (price2INT * (tmp.getQuantity() == 0 ? 1 : tmp.getQuantity())));
                    arrayList.add(tmp.getId());
                }
                manageCheckout(totalAmount + productsAmount, totalTime);
            }
            mselectedFinalPackage.remove(service.getId());
        } catch (Exception e) {
            Log.exception(e);
        }
    }


    /**
     * Removes the service and recomputes totals only when it is in this category's cart. The time
     * total uses the raw quantity, so an item with quantity 0 adds no minutes.
     */
    public void removeRecord(Service service) {
        try {
            if (getStock().containsKey(service.getId())) {
                Cart.getInstance().removeService(service);
                arrayList = new ArrayList<>();
                int totalAmount = 0;
                int totalTime = 0;
                String pricea;
                String priceb;
                int productsAmount = 0;
                int price1INT = 0;
                Iterator<Map.Entry<String, Service>> iterator = getStock().entrySet().iterator();
                int price2INT = 0;
                while (iterator.hasNext()) {
                    Service tmp = iterator.next().getValue();
                    // Here each item adds its products amount plus its per-minute charge times its
                    // time, scaled by quantity (a quantity of zero is billed as one).
                    productsAmount = Integer.parseInt(tmp.getProductsAmount());
                    int quantity = tmp.getQuantity() == 0 ? 1 : tmp.getQuantity();
                    pricea = tmp.getPerMinCharge();
                    priceb = tmp.getApproxTime();
                    price1INT = Integer.parseInt(pricea);
                    price2INT = Integer.parseInt(priceb);
                    totalAmount = totalAmount + productsAmount;
                    totalAmount = totalAmount + (price1INT * (price2INT * quantity));
                    totalTime = totalTime + (price2INT * tmp.getQuantity());
                    arrayList.add(tmp.getId());
                }
                manageCheckout(totalAmount, totalTime);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public boolean isPackageExists(String serviceId) {
        Service service = getStock().get(serviceId);
        // Returns false if the id is not in the cart, because get returns null.
        return service != null && service.getId() != null && service.getId().length() > 0 ? true : false;
    }

    private void initCheckout() {
        // The checkout button starts hidden, and manageCheckout shows it only once the cart
        // reaches 60 minutes.
        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vTotalAmount = (TextView) findViewById(R.id.vTotalAmount);
        vTotalAmount.setText(getString(R.string.Rs_symbol) + "0");
        vTotalItem = (TextView) findViewById(R.id.vTotalItem);
        vTotalTime = (TextView) findViewById(R.id.vTotalTime);
        vCheckoutCondition = findViewById(R.id.vCheckoutCondition);
        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setVisibility(View.GONE);
        vCheckout.setOnClickListener(this);
    }

    /**
     * Writes the amount, the item count from the cart and the minutes to the bar. For example, 45
     * min shows the condition notice and hides checkout, while 60 min hides the notice and shows
     * checkout. It then refreshes the cart badge.
     */
    private void manageCheckout(int totalAmount, int totalTime) {
        vTotalAmount.setText(getString(R.string.Rs_symbol) + totalAmount);
        vTotalItem.setText(String.valueOf(getStock().size()));
        vTotalTime.setText(totalTime + " min");
        if (totalTime >= 60) {
            vCheckoutCondition.setVisibility(View.GONE);
            vCheckout.setVisibility(View.VISIBLE);
        } else {
            vCheckoutCondition.setVisibility(View.VISIBLE);
            vCheckout.setVisibility(View.GONE);
        }
        setCart();
    }

    public void setFilterBackground(int color) {
        vDone.setBackgroundColor(color);
        vContainerReset.setBackgroundColor(color);
    }

    private void submitFilter() {
        // When nothing is selected, the drawer is closed if still open and the pager stays on
        // screen.
        int count = filterCategoriesAdapter.getSelectedCategories().length;
        if (count < 1) {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                drawer.closeDrawer(Gravity.RIGHT);
            }
            return;
        }
        // The filtered results replace the pager in container_fragment. hidePager makes the next
        // back press restore the tabs.
        ServicesFragment fragment = ServicesFragment.newInstance(null, R.color.colorPrimary, themeColor);
        fragment.setFilterData(filterCategoriesAdapter.getSelectedCategories(), categoryId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_fragment, fragment);
        fragmentTransaction.commit();
        containerFilteredData.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        hidePager = true;
    }

    public void setCart() {
        setCashKaroVisibility();
        // The badge count comes from the cart for this category, and the animation replays on
        // every call, even when the count is unchanged.
        vCartItemCount.setText(String.valueOf(Cart.getServices(categoryId).size()));
        vCartItemCount.startAnimation(mCartItemAnim);
    }

    private void checkout() {
        // An empty cart only shows a dialog.
        if (Cart.getServices(categoryId).isEmpty()) {
            Utility.getAppDialog(this, "Cart is empty. Add services in cart to proceed").show();
            return;
        }

        // When the cart fails validation, a message appears only if the minutes are under 60. Any
        // other failure ends silently.
        if (!Cart.getInstance().isValidCheckout(categoryId)) {
            int minutes = Cart.getInstance().getServiceMinutes(categoryId);
            if (minutes < 60) {
                String msg = "Total service minutes in your cart is ";
                msg += minutes;
                msg += ", which is less than the required 60 minutes. Please add more services to proceed.";
                Utility.getAppDialog(this, msg).show();
            }
        } else {
            // Also requires the button that manageCheckout shows at 60 minutes or more. A user who
            // is not logged in validates only after the OTP is verified in the login dialog.
            if (vCheckout.getVisibility() == View.VISIBLE) {
                Analytics.trackEvent("Dynamic Tab Screen", "On Click", "selected items");
                if (Cart.getInstance().isValidCheckout(categoryId)) {
                    if (!User.getInstance().isLoggedIn()) {
                        new LoginDialog(getContext(), new LoginDialog.Callback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onOtpVerified() {
                                submitValidateApi();
                            }

                            @Override
                            public void onClose() {
                            }
                        }).show();
                    } else {
                        submitValidateApi();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Double-click protection runs before either action.
        Utility.disableDoubleClick(view);
        if (view == vCartContainer || view == vCheckout) {
            checkout();
        } else if (view == vCashKaro) {
            Analytics.trackEvent("Dynamic Tab Screen", "On Click", "Take service free of cost");
            startActivity(new Intent(this, CashKaroActivity.class));
        }
    }

    public void submitValidateApi() {
        try {
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            // Sends the ids from the last total recomputation and logs a checkout click with them.
            // An empty list sends null for serviceIds.
            if (arrayList.size() > 0) {
                String[] serviceIds = new String[arrayList.size()];
                serviceIds = arrayList.toArray(serviceIds);
                params.put("serviceIds", serviceIds);

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("action", "Checkout clicked");
                    obj.put("serviceIds", serviceIds);
                    obj.put("screen", "services");
                    TrackerDorleLor.getInstance(this).logEvent("Clicked", obj);
                } catch (JSONException e) {
                    Log.exception(e);
                }

            } else {
                params.put("serviceIds", null);
            }
            // The answer arrives in onApiResult under /service-validate/only-services, which can
            // open the summary screen.
            callApiByPost("/service-validate/only-services", params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void onFetchServices() {
        setCashKaroVisibility();
    }

    private void initCashKaro() {
        vCashKaro = (AppCompatImageView) findViewById(R.id.cash_karo);
        // Starts hidden. setCashKaroVisibility shows it only when the feature is enabled and the
        // cart is not empty. Glide loads the animated drawable into it.
        vCashKaro.setVisibility(View.GONE);
        vCashKaro.setOnClickListener(this);
        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.img_cash_karo_gif)).into(vCashKaro);
    }

    private void setCashKaroVisibility() {
        if (!App.getInstance().isCashKaroEnabled()) {
            vCashKaro.setVisibility(View.GONE);
            return;
        }

        // With the feature enabled, the image is visible only while this category's cart has
        // services.
        vCashKaro.setVisibility(
                Cart.getServices(categoryId).isEmpty() ? View.GONE : View.VISIBLE
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the totals, badge and arrayList from the cart each time the screen returns,
        // so cart changes made on other screens appear here.
        updateCheckoutButton(null, null);
    }
}
