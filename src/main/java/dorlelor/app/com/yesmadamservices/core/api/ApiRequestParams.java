/*
 * Builds a fresh map of device, user, location and hub fields on each call, read from Build,
 * Utility, PreferenceHandler and Core. getBasicReqParams holds only strings.
 * getBasicReqParamsObjectMap holds Objects, adds timeZone, omits os, tolerates a failing IMEI
 * lookup, and uses empty rather than -1 defaults for hub and address ids. Several keys are written
 * more than once; because HashMap.put replaces, the last write decides the value.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.TimeZone;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

public class ApiRequestParams {

    /**
     * The stored seller id is sent under user_id, userid and userId, and the hub id under hubid,
     * hubId, x_hubid and x-hubid, so every spelling carries the same stored value.
     */
    public static HashMap<String, String> getBasicReqParams(Context context) {
        HashMap<String, String> params = new HashMap<>();

        params.put("imei", Utility.getImeiNumber(context));
        params.put("deviceId", Utility.getDeviceId(context));
        params.put("deviceOS", "Android" + Build.VERSION.RELEASE);
        params.put("isMobileApp", "true");
        params.put("appVersion", Utility.getVersionCode(context));
        params.put("handsetModel", android.os.Build.MODEL);
        params.put("deviceManufacturer", android.os.Build.MANUFACTURER);
        params.put("deviceOS", "Android" + Build.VERSION.RELEASE);
        params.put("os", "Android" + Build.VERSION.RELEASE);
        params.put("lac", Utility.getLAC(context));
        params.put("mcc", Utility.getMCC(context));
        params.put("mnc", Utility.getMNC(context));
        params.put("cellId", Utility.getCellID(context));
        params.put("ip", Utility.getLocalIpAddress());

        params.put("userAgent", System.getProperty("http.agent"));


        // These zeros are replaced further down by the stored lat and lng, whose default is an
        // empty string, so "0" is never the final value.
        params.put("latitude", "0");
        params.put("longitude", "0");

        params.put("sellerId", PreferenceHandler.readString(context, "sellerId", ""));

        // A stored language of "in", in any letter case, maps to locale "bh"; anything else,
        // including nothing stored, gives "en".
        if (PreferenceHandler.readString(context, "selectedLanguage", "en").equalsIgnoreCase("in")) {
            params.put("locale", "bh");
        } else {
            params.put("locale", "en");
        }

        // address is overwritten further down by the "address" preference, so this "location"
        // value does not survive. address1 and landmark both carry the stored landmark.
        params.put("address", PreferenceHandler.readString(context, "location", ""));
        params.put("address1", PreferenceHandler.readString(context, "landmark", ""));
        params.put("city", PreferenceHandler.readString(context, "loc_city", ""));
        params.put("state", PreferenceHandler.readString(context, "loc_state", ""));
        params.put("country", "India");

        params.put("landmark", PreferenceHandler.readString(context, "landmark", ""));

        params.put("latitude", PreferenceHandler.readString(context, "lat", ""));
        params.put("longitude", PreferenceHandler.readString(context, "lng", ""));

        // pincode, the three id keys and name default to "0" when nothing is stored, unlike most
        // fields here, which default to empty.
        params.put("pincode", PreferenceHandler.readString(context, "pincode", "0"));
        params.put("user_id", PreferenceHandler.readString(context, "sellerId", "0"));
        params.put("userid", PreferenceHandler.readString(context, "sellerId", "0"));
        params.put("userId", PreferenceHandler.readString(context, "sellerId", "0"));

        params.put("name", PreferenceHandler.readString(context, "sellerName", "0"));

        params.put("mobile", Utility.getMobileNo(context));

        // These hub keys default to -1 when no hub is stored. The x_hubid and x-hubid copies below
        // default to empty, like the headers in Api.
        params.put("hubid", PreferenceHandler.readString(context, "hub_id", "-1"));
        params.put("hubId", PreferenceHandler.readString(context, "hub_id", "-1"));

        params.put("token", PreferenceHandler.readString(context, "token", ""));

        // The boolean preference is sent as the text true or false.
        params.put("is_savedaddress", "" + PreferenceHandler.readBoolean(context, "isSavedAddress", false));
        params.put("address", PreferenceHandler.readString(context, "address", ""));
        params.put("addressid", PreferenceHandler.readString(context, "addressId", "-1"));
        params.put("source", "Android");
        params.put("platform", "Android");
        params.put("x_hubid", PreferenceHandler.readString(context, "hub_id", ""));
        params.put("x-hubid", PreferenceHandler.readString(context, "hub_id", ""));

        params.put("advertising_id_google", Core.getInstance().getAdvertisingIdByGoogle());
        params.put("advertising_id_facebook", Core.getInstance().getAdvertisingIdByFacebook());

        return params;

    }

    public static HashMap<String, Object> getBasicReqParamsObjectMap(Context context) {
        HashMap<String, Object> params = new HashMap<>();

        // Only the IMEI lookup is guarded: if it throws, the imei key is left out and the rest of
        // the map is still built.
        try {
            params.put("imei", Utility.getImeiNumber(context));
        } catch (Exception ignored) {
        }
        params.put("deviceId", Utility.getDeviceId(context));
        params.put("deviceOS", "Android" + Build.VERSION.RELEASE);
        params.put("isMobileApp", "true");
        params.put("appVersion", Utility.getVersionCode(context));
        params.put("handsetModel", android.os.Build.MODEL);
        params.put("deviceManufacturer", android.os.Build.MANUFACTURER);

        params.put("lac", Utility.getLAC(context));
        params.put("mcc", Utility.getMCC(context));
        params.put("mnc", Utility.getMNC(context));
        params.put("cellId", Utility.getCellID(context));

        params.put("ip", Utility.getLocalIpAddress());

        params.put("userAgent", System.getProperty("http.agent"));

        params.put("latitude", "0");
        params.put("longitude", "0");

        params.put("sellerId", PreferenceHandler.readString(context, "sellerId", ""));

        if (PreferenceHandler.readString(context, "selectedLanguage", "en").equalsIgnoreCase("in")) {
            params.put("locale", "bh");
        } else {
            params.put("locale", "en");
        }
        // This uses the default TimeZone object's string form, which is not the same as its
        // getID() value.
        params.put("timeZone", TimeZone.getDefault() + "");

        params.put("name", PreferenceHandler.readString(context, "sellerName", "0"));

        params.put("mobile", Utility.getMobileNo(context));


        params.put("token", PreferenceHandler.readString(context, "token", ""));
        params.put("userid", PreferenceHandler.readString(context, "sellerId", "0"));
        params.put("userId", PreferenceHandler.readString(context, "sellerId", "0"));
        params.put("user_id", PreferenceHandler.readString(context, "sellerId", "0"));

        params.put("address", PreferenceHandler.readString(context, "location", ""));
        params.put("address1", PreferenceHandler.readString(context, "landmark", ""));

        params.put("is_savedaddress", "" + PreferenceHandler.readBoolean(context, "isSavedAddress", false));
        // As in the string version, this replaces the "location" value put into address a few
        // lines up.
        params.put("address", PreferenceHandler.readString(context, "address", ""));
        params.put("addressid", PreferenceHandler.readString(context, "addressId", ""));

        params.put("city", PreferenceHandler.readString(context, "loc_city", ""));
        params.put("state", PreferenceHandler.readString(context, "loc_state", ""));
        params.put("country", "India");
        params.put("landmark", PreferenceHandler.readString(context, "landmark", ""));

        // These stored coordinates replace the "0" placeholders set above.
        params.put("latitude", PreferenceHandler.readString(context, "lat", ""));
        params.put("longitude", PreferenceHandler.readString(context, "lng", ""));

        params.put("pincode", PreferenceHandler.readString(context, "pincode", "0"));

        // All four hub keys default to empty in this variant.
        params.put("hubid", PreferenceHandler.readString(context, "hub_id", ""));
        params.put("x_hubid", PreferenceHandler.readString(context, "hub_id", ""));
        params.put("x-hubid", PreferenceHandler.readString(context, "hub_id", ""));
        params.put("hubId", PreferenceHandler.readString(context, "hub_id", ""));

        params.put("source", "Android");
        params.put("platform", "Android");

        params.put("advertising_id_google", Core.getInstance().getAdvertisingIdByGoogle());
        params.put("advertising_id_facebook", Core.getInstance().getAdvertisingIdByFacebook());

        return params;

    }
}
