/*
 * Connects to Mixpanel with a fixed token, identifies the device with a random id kept in App,
 * then sets profile properties. The eager singleton's constructor gets the Mixpanel instance
 * first, because initMixPanel and updatePeople reach it through getTracker. It then identifies the
 * user and fills the profile. track passes events straight to that instance.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;
import android.util.Base64;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.security.SecureRandom;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.storage.User;

public class MixPanelTracker {
    public static final String MIX_PANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private static MixPanelTracker sInstance = new MixPanelTracker();
    private MixpanelAPI mixPanel;


    private MixPanelTracker() {
        mixPanel = MixpanelAPI.getInstance(getContext(), MIX_PANEL_TOKEN);

        initMixPanel();
        updatePeople();
    }

    private String generateDistinctId() {
        SecureRandom random = new SecureRandom();
        // 32 random bytes encode to 43 Base64 characters once padding and line breaks are dropped.
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    private String getDistinctId() {
        String distinctId = App.getInstance().getMixPanelDistinctId();

        // Only a missing id triggers generation; storing it through App lets later reads get the
        // same id instead of a new one.
        if (distinctId == null) {
            distinctId = generateDistinctId();
            App.getInstance().setMixPanelDistinctId(distinctId);
        }

        return distinctId;
    }

    public static MixPanelTracker getInstance() {
        return sInstance;
    }

    private void updatePeople() {
        try {
            MixpanelAPI.People people = getTracker().getPeople();

            people.set("$first_name", User.getInstance().getName());
            people.set("$email", User.getInstance().getEmail());
        } catch (Exception e) {
            // Any exception is only printed, so construction still completes.
            e.printStackTrace();
        }
    }

    public MixpanelAPI getTracker() {
        return mixPanel;
    }

    public void initMixPanel() {
        try {
            String distinctId = getDistinctId();

            getTracker().identify(distinctId);
            getTracker().getPeople().identify(distinctId);

            // An empty stored mobile falls back to Utility.getMobileNo; otherwise the stored
            // number becomes the profile phone.
            if (PreferenceHandler.readString(getContext(), "mobile", "").equalsIgnoreCase(""))
                getTracker().getPeople().set("$phone", Utility.getMobileNo(getContext()));
            else
                getTracker().getPeople().set("$phone", PreferenceHandler.readString(getContext(), "mobile", ""));


            getTracker().getPeople().set("$name", PreferenceHandler.readString(getContext(), "sellerName", ""));
        } catch (Exception e) {
            // Errors are logged so that a Mixpanel or storage failure cannot stop the constructor.
            Log.exception(e);
        }
    }

    public void track(String eventName, JSONObject properties) {
        getTracker().track(eventName, properties);
    }
}
