/*
 * Keeps app-wide settings in a private SharedPreferences file named "AppPreferences": auth and
 * tracking tokens, device id, base URL overrides, feature flags and home-screen values. A single
 * lazily created instance opens the file once and reuses one Editor for every setter. Each setter
 * commits synchronously, so the value is on disk when the call returns. Getters choose their own
 * defaults, some "" and some null, so callers must check for the right one. The login flag is the
 * exception: it goes through PreferenceHandler under "isMobileDone", the same key User uses.
 */
package dorlelor.app.com.yesmadamservices.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

public class App {
    /**
     * These strings are the entry names in the preference file; renaming one leaves the value
     * already saved under the old name unreachable.
     */
    private static final String CASH_KARO_STATUS = "CASH_KARO_STATUS";
    private static final String KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN";
    private static final String KEY_BASE_URL = "KEY_BASE_URL";
    private static final String KEY_BUILD_TYPE = "KEY_BUILD_TYPE";
    private static final String KEY_DEVICE_ID= "KEY_DEVICE_ID";
    private static final String KEY_IS_LOGGED_IN = "KEY_IS_LOGGED_IN";
    private static final String KEY_PREF_TOKEN = "KEY_PREF_TOKEN";
    private static final String KEY_TUTORIAL_COMPLETED = "KEY_TUTORIAL_COMPLETED";
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    private static final String PAY_TM_NUMBER = "PAY_TM_NUMBER";

    private static final String PRODUCTS_STATUS = "PRODUCTS_STATUS";
    private static final String PRODUCTS_BANNER_URL = "PRODUCTS_BANNER_URL";

    private static final String BEST_SERVICE_CATEGORY_ID = "BEST_SERVICE_CATEGORY_ID";
    private static final String BEST_SERVICE_CATEGORY_NAME = "BEST_SERVICE_CATEGORY_NAME";

    private static final String MIX_PANEL_DISTINCT_ID = "MIX_PANEL_DISTINCT_ID";
    private static final String FETCH_ADDRESS_LOCALLY = "FETCH_ADDRESS_LOCALLY";
    private static App instance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private boolean productsEnabled;

    /**
     * Opens the file on the first getInstance() call, so Core's application context must already
     * be available by then. The Editor is kept so that setters do not create a new one each time.
     */
    private App() {
        sharedPreferences = Core.getInstance().getApplicationContext()
                .getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Singleton pattern implementation
     */
    public static App getInstance() {
        // Created on the first call and kept for the life of the process; later calls return the
        // same object and the same Editor.
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /** clears all shared preference keys and their values */
    public void clear() {
        // Removes every entry in the "AppPreferences" file, including entries that
        // setEditedBaseUrl wrote under caller-chosen keys.
        editor.clear().commit();
    }

    public boolean fetchAddressLocally() {
        // Defaults to true, so addresses are fetched locally until something stores false.
        return sharedPreferences.getBoolean(FETCH_ADDRESS_LOCALLY, true);
    }

    /** @return The saved auth token */
    public String getAuthToken() {
        return sharedPreferences.getString(KEY_AUTH_TOKEN, "");
    }

    /**
     * @return the production url in production builds, otherwise the saved
     * base url or the default testing/staging url from resources
     * */
    public String getBaseUrl() {
        Resources resources = Core.getAppContext().getResources();
        // Production builds always use the production resource URL and ignore any saved override.
        // In other builds a URL saved with setBaseUrl wins, and the resource URL is only the
        // fallback. For example, a non-production testing-live build with nothing saved returns
        // BASE_URL_PRODUCTION_TESTING, and after setBaseUrl(u) it returns u.
        if (Core.isProduction()) {
            return resources.getString(R.string.BASE_URL_PRODUCTION);
        } else {
            String URL = Core.isTestingLive()
                    ? resources.getString(R.string.BASE_URL_PRODUCTION_TESTING)
                    : resources.getString(R.string.BASE_URL_STAGING);
            return sharedPreferences.getString(KEY_BASE_URL, URL);
        }
    }

    public String getBestServicesCategoryId() {
        // Returns null, not "", when no category has been saved. The same holds for the category
        // name, device id, distinct id and banner URL getters.
        return sharedPreferences.getString(BEST_SERVICE_CATEGORY_ID, null);
    }

    public String getBestServicesCategoryName() {
        return sharedPreferences.getString(BEST_SERVICE_CATEGORY_NAME, null);
    }

    /** @return The saved build type */
    public String getBuildType() {
        return sharedPreferences.getString(KEY_BUILD_TYPE, "");
    }

    /**
     * Reads a value stored by setEditedBaseUrl under any caller-chosen key in this file,
     * defaulting to "". A key equal to one of the constants above would read that entry instead.
     */
    public String getEditedBaseUrl(String key) {
        return sharedPreferences.getString(key, "");
    }

    public String getKeyDeviceId(){
        return sharedPreferences.getString(KEY_DEVICE_ID,null);
    }

    public String getMixPanelDistinctId() {
        return sharedPreferences.getString(MIX_PANEL_DISTINCT_ID, null);
    }

    /** @return The payTm number of the user */
    public String getPayTmNumber() {
        return sharedPreferences.getString(PAY_TM_NUMBER, "");
    }

    public String getProductsBannerUrl() {
        return sharedPreferences.getString(PRODUCTS_BANNER_URL, null);
    }

    /** @return The saved tracking token */
    public String getTrackingToken() {
        return sharedPreferences.getString(KEY_PREF_TOKEN, "");
    }

    /** @return The saved app version code */
    public long getVersionCode() {
        // 0 means no version code has been saved yet.
        return sharedPreferences.getLong(KEY_VERSION_CODE, 0);
    }

    public boolean isCashKaroEnabled() {
        return sharedPreferences.getBoolean(CASH_KARO_STATUS, false);
    }

    public boolean isLoggedIn() {
        // Reads the shared "isMobileDone" flag, so this method and User.isLoggedIn return the same
        // value.
        return PreferenceHandler.readBoolean(Core.getAppContext(), "isMobileDone", false);
    }

    public boolean isProductsEnabled() {
        return sharedPreferences.getBoolean(PRODUCTS_STATUS, false);
    }

    /** @return True, if tutorials have been shown to the user */
    public boolean isTutorialCompleted() {
        return sharedPreferences.getBoolean(KEY_TUTORIAL_COMPLETED, false);
    }

    /** @param deviceId saves the device id */
    public void saveDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId).commit();
    }

    /** @param number saves the payTm number of the user */
    public void savePaytmNumber(String number) {
        editor.putString(PAY_TM_NUMBER, number).commit();
    }

    /** @param deviceId saved as the tracking token */
    public void saveTrackingToken(String deviceId) {
        // Stored under KEY_PREF_TOKEN and read back by getTrackingToken; this entry is separate
        // from the KEY_DEVICE_ID entry that saveDeviceId writes.
        editor.putString(KEY_PREF_TOKEN, deviceId).commit();
    }

    /** @param token saves the auth token */
    public void setAuthToken(String token) {
        // commit() blocks the calling thread until the write finishes, as every setter in this
        // class does.
        editor.putString(KEY_AUTH_TOKEN, token).commit();
    }

    /** @param url saves the base url */
    public void setBaseUrl(String url) {
        editor.putString(KEY_BASE_URL, url).commit();
    }

    public void setBestServicesCategoryId(String categoryId) {
        editor.putString(BEST_SERVICE_CATEGORY_ID, categoryId).commit();
    }

    public void setBestServicesCategoryName(String categoryName) {
        editor.putString(BEST_SERVICE_CATEGORY_NAME, categoryName).commit();
    }

    /** @param buildType saves the build type */
    public void setBuildType(String buildType) {
        editor.putString(KEY_BUILD_TYPE, buildType).commit();
    }

    public void setCashKaroEnabled(boolean enabled) {
        editor.putBoolean(CASH_KARO_STATUS, enabled).commit();
    }

    public void setEditedBaseUrl(String key, String url) {
        // The key comes from the caller, so it can overwrite any entry in this file, including
        // those named by the constants above.
        editor.putString(key, url).commit();
    }

    public void setFetchAddressLocally(boolean fetchAddressLocally) {
        editor.putBoolean(FETCH_ADDRESS_LOCALLY, fetchAddressLocally).commit();
    }

    public void setLoggedIn(boolean isLoggedIn) {
        // Writes through PreferenceHandler rather than this class's editor, to the same
        // "isMobileDone" flag that User.setLoggedIn writes.
        PreferenceHandler.writeBoolean(Core.getAppContext(), "isMobileDone", isLoggedIn);
    }

    public void setMixPanelDistinctId(String distinctId) {
        editor.putString(MIX_PANEL_DISTINCT_ID, distinctId).commit();
    }

    public void setProductsBannerUrl(String productsBannerUrl) {
        editor.putString(PRODUCTS_BANNER_URL, productsBannerUrl).commit();
    }

    public void setProductsEnabled(boolean enabled) {
        editor.putBoolean(PRODUCTS_STATUS, enabled).commit();
    }

    /** @param completed sets true, if tutorial has been shown to user */
    public void setTutorialCompleted(boolean completed) {
        editor.putBoolean(KEY_TUTORIAL_COMPLETED, completed).commit();
    }

    /**
     * @param versionCode saves the app version code
     */
    public void setVersionCode(long versionCode) {
        editor.putLong(KEY_VERSION_CODE, versionCode).commit();
    }
}
