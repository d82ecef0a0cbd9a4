package dorlelor.app.com.yesmadamservices.core;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.Profile;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.home.Repository;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.storage.App;

/**
 * This class contains core applications functionality such as Api, Analytics and Logger.
 * It is easy to use anywhere throughout the application via singleton instance of the class
 */
public class Core extends MultiDexApplication {
    private static Core             sInstance;

    /**
     * @return returns true if testing API is in production server else returns false
     */
    public static boolean isProduction() {
        return true;
    }

    /**
     * @return returns true if testing API is in local server else returns false
     */
    public static boolean isTestingLive() {
        return false;
    }

    /**
     * @param path    path of API.
     * @param callback  callback of the API as an interface.
     * @return returns the fully formed Api ready for execute.
     */
    public static Api getApi(final String path, final Api.Callback callback)
    {
        return new Api(path, callback);
    }

    /**
     * @return returns the application context.
     */
    public static Context getAppContext() {
        // This throws a NullPointerException if called before onCreate has run.
        return sInstance.getApplicationContext();
    }

    /**
     * @return returns the singleton instance of Core application.
     */
    synchronized public static Core getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before the init calls below, so getInstance and getAppContext
        // can be used from here on. Before this line getInstance returns null and getAppContext
        // throws a NullPointerException.
        sInstance = this;
        Analytics.init();
        initImageLoader(getApplicationContext());
        Cart.sync();
    }

    public static void initImageLoader(Context context)
    {
        try
        {
            // Any failure while configuring the image loader is only logged, so app startup
            // continues without it.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(config);
        }
        catch (Exception e)
        {
            Log.exception(e);
        }
    }

    public String getAdvertisingIdByGoogle() {
        String advertisingId  = "";
        // This should be executed in a different thread
        try {
            // On any failure the method returns "" rather than throwing, so callers must treat ""
            // as no id available.
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getAppContext());
            advertisingId = idInfo.getId();
        }
        catch (Exception ignored)
        {
            advertisingId = "";
        }
        return advertisingId;
    }

    public String getAdvertisingIdByFacebook()
    {
        String advertisingId = "";
        try
        {
            Profile profile = Profile.f();
            // With no current profile, or on any exception, the result is "".
            if (profile != null)
                advertisingId = profile.a();
        }
        catch (Exception ignored){ advertisingId = ""; }
        return advertisingId;
    }

    public static void logout()
    {
        Analytics.trackLogOut();

        // These values are read before clearAll wipes every preference, and written back
        // afterwards so they survive logout. Moving these reads below clearAll would lose them.
        String regId = PreferenceHandler.readString(Core.getInstance(),"REGID","");

        String mobile = PreferenceHandler.readString(Core.getInstance(),"KEY_SAVED_MOBILES",null);
        String showSourceActivity = PreferenceHandler.readString(Core.getInstance(),"show_source_activity",null);
        boolean hideAboutUs = PreferenceHandler.readBoolean(Core.getInstance(),"HIDE_KNOW_ABOUT_US",false);

        PreferenceHandler.clearAll(Core.getInstance());
        Cart.clearAll();

        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String input) {

            }
        }).ClearAll();

        App.getInstance().setAuthToken("");
        PreferenceHandler.writeString(Core.getInstance(),"sellerId","");
        PreferenceHandler.writeString(Core.getInstance(),"hub_id","");
        // The saved mobile is restored only when it is non-null, non-empty and not the literal
        // text "null". Otherwise the key stays cleared.
        if(mobile!=null&&!mobile.isEmpty()&&!"null".equals(mobile)){
            PreferenceHandler.writeString(Core.getInstance(),"KEY_SAVED_MOBILES",mobile);
        }
        PreferenceHandler.writeString(Core.getInstance(),"show_source_activity",showSourceActivity);
        // After logout the intro is always marked done and the know-about-us prompt stays hidden,
        // whatever their earlier values were.
        PreferenceHandler.writeBoolean(Core.getInstance(),"INTRO_DONE",true);
        PreferenceHandler.writeBoolean(Core.getInstance(),"HIDE_KNOW_ABOUT_US",true);
        // The registration id is written back as it was read, or as "" if none was stored.
        PreferenceHandler.writeString(Core.getInstance(),"REGID",regId);
        App.getInstance().clear();
        new Repository(null).clearDatabase();
    }


    public static void syncWithRemote()
    {
        AddressRepository.syncWithRemote();
    }


}
