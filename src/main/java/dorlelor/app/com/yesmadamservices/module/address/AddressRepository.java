/*
 * Keeps the user's saved addresses in step between a server API and a local database table, and
 * reports results to one shared static callback. Public calls build request parameters and send
 * them through the ApiAddress client, and each reply comes back through onApiResult, which
 * branches on the endpoint path. A fresh address list replaces the whole local table and is then
 * delivered sorted, along with the first default address in it. Database work runs on new threads,
 * and results are posted back through a Handler tied to the thread that built the instance.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.ApiAddress;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.service.model.AddressesApi;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.address.AddressesDao;

public class AddressRepository implements ApiAddress.Callback {

    private final ApiAddress api;
    private static AddressRepository sInstance;
    private final AddressesDao dao;
    /**
     * Static and shared: each getInstance call and each Callback.setCallback replaces it, so only
     * the latest caller receives results.
     */
    static Callback mCallback;
    private final Handler handler;

    public AddressRepository() {
        dao = AppDatabase.getDatabase(getContext()).addressDao();
        api = new ApiAddress(this);
        // The no-argument Android Handler binds to the constructing thread's Looper, so posted
        // callbacks run there; building the instance on a thread without a Looper throws.
        handler = new Handler();
    }

    /**
     * The reply arrives in onApiResult, which reloads the full list rather than removing the row
     * locally.
     */
    private void deleteRemote(String adddess_id) {
        String args = "?addressId=" + adddess_id;
        api.get("/userapi/address/delete", args);
    }

    /**
     * Shared by add and update. Each call also writes city, state and pincode back under other
     * preference keys, so it is not read-only. Missing preferences become empty strings, and a
     * JSONException is logged with the map returned as built so far.
     */
    public static HashMap<String, Object> getAddressParams() {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // Copy the current city/state/pincode into the location preference keys
            String city = PreferenceHandler.readString(getContext(), "city", "");
            PreferenceHandler.writeString(getContext(), "loc_city", city);

            String state = PreferenceHandler.readString(getContext(), "state", "");
            PreferenceHandler.writeString(getContext(), "loc_state", state);

            String pin = PreferenceHandler.readString(getContext(), "pincode", "");
            PreferenceHandler.writeString(getContext(), "postalcode", pin);

            params.put("name", PreferenceHandler.readString(getContext(), "sellerName", ""));
            params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));
            params.put("city", city);
            params.put("state", state);
            params.put("pincode", pin);
            params.put("country", "India");

            String lat = PreferenceHandler.readString(getContext(), "lat", "");
            String lng = PreferenceHandler.readString(getContext(), "lng", "");
            String placeId = PreferenceHandler.readString(getContext(), "PLACE_ID", "");
            String location = PreferenceHandler.readString(getContext(), "location", "");
            // The formatted address falls back to "landmark" when "location" is null or empty,
            // e.g. location "" and landmark "Near park" sends "Near park".
            if (TextUtils.isEmpty(location))
                location = PreferenceHandler.readString(getContext(), "landmark", "");
            JSONObject geocode = new JSONObject();
            geocode.put("formattedAddress", location);
            geocode.put("lat", lat);
            geocode.put("lng", lng);
            geocode.put("placeId", placeId);
            params.put("geoCode", geocode);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return params;
    }

    private static Context getContext() {
        return Core.getAppContext();
    }

    /**
     * The instance is created once, but the callback is set on every call, so a second caller
     * takes over delivery from the first.
     */
    public static AddressRepository getInstance(Callback callback) {
        if (sInstance == null) {
            sInstance = new AddressRepository();
        }
        mCallback = callback;
        return sInstance;
    }

    /**
     * An empty or null table falls through to a server fetch; otherwise the sorted rows are posted
     * on the handler's thread.
     */
    private void getLocalAddresses() {
        new Thread(() -> {
            List<Address> addresses = dao.retrieveAll();
            if (addresses == null || addresses.isEmpty()) {
                getRemoteAddresses();
            } else {
                handler.post(() -> {
                    if (mCallback != null) {
                        mCallback.onGetAddresses(getSortedAddress(addresses));
                    }
                });
            }
        }).start();
    }

    private void getRemoteAddresses() {
        String args = "?userId=" + User.getInstance().getId();
        api.get("/userapi/address/all", args);
    }

    /**
     * Sorts the caller's own list in place by Address's natural order and returns it; null becomes
     * a new empty list. An IllegalArgumentException, which Collections.sort can raise when
     * comparisons break their contract, is logged and the list is returned unsorted or partly
     * sorted.
     */
    final synchronized List<Address> getSortedAddress(List<Address> _tmpData) {
        if (_tmpData == null) {
            _tmpData = new ArrayList<>();
        }
        try {
            Collections.sort(_tmpData);
        } catch (IllegalArgumentException e) {
            Log.exception(e);
        }
        return _tmpData;
    }

    /**
     * Clears the old default before marking the new one, so the previous default does not stay
     * flagged, then posts the new default.
     */
    private void setDefaultOnLocal(String address_id) {
        Thread thread = new Thread(() -> {
            Address last_default = dao.getDefaultAddress();
            if (last_default != null) {
                last_default.setIsDefault(false);
                dao.update(last_default);
            }
            Address new_default = dao.findAddressById(address_id);
            new_default.setIsDefault(true);
            dao.update(new_default);
            handler.post(() -> {
                if (mCallback != null) {
                    mCallback.onDefaultAddress(new_default);
                }
            });
        });
        thread.start();
    }

    private void setDefaultOnRemote(String address_id) {
        String args = "?addressId=" + address_id + "&userId=" + User.getInstance().getId();
        api.get("/userapi/address/default", args);
    }

    /**
     * A non-empty list wipes the table before inserting, so the local copy mirrors the server
     * instead of merging. getSortedAddress sorts this same list before the loop, so the default
     * reported is the first in sorted order, and only one is reported. A null or empty list only
     * posts onAddressNotFound.
     */
    private void setLocalAddresses(List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            new Thread(() -> {
                dao.deleteAll();
                dao.insert(addresses);
                handler.post(() -> {
                    if (mCallback != null)
                        mCallback.onGetAddresses(getSortedAddress(addresses));
                    for (Address address : addresses) {
                        if (address.isIsDefault()) {
                            if (mCallback != null) {
                                mCallback.onDefaultAddress(address);
                            }
                            break;
                        }
                    }
                });
            }).start();
        } else new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onAddressNotFound();
                        }
                    }
                });
            }

        }).start();
    }

    /**
     * Installs a do-nothing Callback as the shared one, replacing whatever callback was active,
     * then starts a server refresh.
     */
    public static void syncWithRemote() {
        getInstance(new Callback() {
            @Override
            public void onError(String message) {

            }
        }).getRemoteAddresses();
    }

    public void ClearAll() {
        new Thread(() -> dao.deleteAll()).start();
    }

    /**
     * Keys put last override same-named keys from the basic and location maps. The result comes
     * back as onAdd with the raw JSON reply.
     */
    public void add(String address, String address1, String landmark) {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.putAll(getAddressParams());
        params.put("address", address);
        params.put("address1", address1);
        params.put("landmark", landmark);
        api.post("/userapi/address/add", params);
    }

    public void delete(String adddess_id) {
        deleteRemote(adddess_id);
    }

    /**
     * The full list is fetched, and setLocalAddresses reports the default found in it.
     */
    public void fetchDefault() {
        getRemoteAddresses();
    }

    public void getAddresses() {
        getRemoteAddresses();
    }

    /**
     * With the App flag set, the cached default is posted first and the server fetch follows, so
     * onDefaultAddress can fire twice. Without it, only the server result counts and the flag is
     * set for later calls.
     */
    public void getDefaultAddress() {
        if (App.getInstance().fetchAddressLocally()) {
            new Thread(() -> {
                Address defaultAddress = dao.getDefaultAddress();
                if (defaultAddress != null) {
                    handler.post(() -> {
                        if (mCallback != null)
                            mCallback.onDefaultAddress(defaultAddress);
                    });
                }
            }).start();
        } else App.getInstance().setFetchAddressLocally(true);
        getRemoteAddresses();
    }

    /**
     * The path has no leading slash, matching exactly the string onApiResult checks for the
     * eligibility branch.
     */
    public void isEligible(String address, String addressid, String landmark, String lat, String longitude, String placeId, String isUserLogin) {
        try {
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            params.put("address", address);
            params.put("addressid", addressid);
            params.put("landmark", landmark);
            params.put("userid", User.getInstance().getId());
            params.put("isuserlogin", isUserLogin);
            JSONObject geocode = new JSONObject();
            geocode.put("lat", lat);
            geocode.put("lng", longitude);
            geocode.put("placeId", placeId);
            params.put("geoCode", geocode);
            api.post("eligible/address/validate", params);
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    /**
     * Branches on the endpoint path, ignoring case; paths with no branch are ignored. Any
     * exception is logged and reported as a generic onError.
     */
    @Override
    public void onApiResult(final String response, String api) {
        try {
            Log.debug("AddressRepository::Response: " + response);
            if (response != null) {
                JSONObject jResponse = new JSONObject(response);
                jResponse.optString("status_code");
                jResponse.optString("status");
                jResponse.optString("message");

                if (api.equalsIgnoreCase("/userapi/address/all")) {
                    AddressesApi addressesApi = new Gson().fromJson(response, AddressesApi.class);
                    // Any status other than "success" is passed on as onError with the server
                    // message.
                    if (addressesApi != null && addressesApi.getStatus().equals("success")) {
                        List<Address> addresses = addressesApi.getAddresses();
                        if (addresses == null)
                            addresses = new ArrayList<>();
                        // An empty list clears the local table so stale rows are not served later.
                        if (addresses.isEmpty()) {
                            ClearAll();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCallback != null) {
                                        mCallback.onAddressNotFound();
                                    }
                                }
                            });
                        } else
                            setLocalAddresses(addresses);
                    } else {
                        // Unlike the posted callbacks, this onError runs directly on the thread
                        // that delivered the response.
                        if (mCallback != null)
                            mCallback.onError(String.valueOf(addressesApi.getMessage()));
                    }
                } else if (api.equalsIgnoreCase("/userapi/address/add")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onAdd(jResponse);
                            }
                        }
                    });
                } else if (api.equalsIgnoreCase("/userapi/address/default")) {
                    // Default and delete replies are not read; both just reload the full list.
                    getRemoteAddresses();
                } else if (api.equalsIgnoreCase("/userapi/address/delete")) {
                    getRemoteAddresses();
                } else if (api.equalsIgnoreCase("/userapi/address/validate")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onValidate();
                            }
                        }
                    });
                } else if (api.equalsIgnoreCase("eligible/address/validate")) {
                    // A reply without an "object" leaves hubId as an empty string and still
                    // reports eligibility.
                    String hubId = "";
                    try {
                        JSONObject object = jResponse.optJSONObject("object");
                        hubId = object.optString("hubid");
                    } catch (NullPointerException npe) {
                        Log.exception(npe);
                    }
                    final String finalHubId = hubId;
                    handler.post(() -> {
                        if (mCallback != null) {
                            mCallback.onEligibility(finalHubId, jResponse);
                        }
                    });
                } else if (api.equalsIgnoreCase("/userapi/address/update")) {
                    handler.post(() -> {
                        if (mCallback != null) {
                            mCallback.onUpdate();
                        }
                    });
                }
            } else {
                if (mCallback != null)
                    mCallback.onError("Invalid Response");
            }
        } catch (Exception e) {
            Log.exception(e);
            if (mCallback != null)
                mCallback.onError("Something went wrong. Please try after some time.");
        }
    }

    public void setDefault(String address_id) {
        setDefaultOnRemote(address_id);
    }

    /**
     * Builds the same parameters as add, plus the "id" of the row being changed. The reply
     * triggers onUpdate but does not reload the list.
     */
    public void update(String address_id, String address, String address1, String landmark) {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.putAll(getAddressParams());
        params.put("id", address_id);
        params.put("address", address);
        params.put("address1", address1);
        params.put("landmark", landmark);
        api.post("/userapi/address/update", params);
    }

    /**
     * Sends string-only parameters, with the boolean as "true" or "false"; the reply's body is not
     * passed to onValidate.
     */
    public void validate(String address, String address1, String landmark, String city_servicing, String pref_state, String zoneid, boolean isSavedAddress) {
        HashMap<String, String> params = ApiRequestParams.getBasicReqParams(getContext());
        params.put("is_savedaddress", String.valueOf(isSavedAddress));
        params.put("address", address);
        params.put("address1", address1);
        params.put("landmark", landmark);
        params.put("city", city_servicing);
        params.put("state", pref_state);
        params.put("zipcoide", zoneid);
        params.put("user_id", User.getInstance().getId());
        api.post("/userapi/address/validate", params);
    }

    /**
     * Only onError must be implemented, and every other event defaults to doing nothing.
     */
    public static abstract class Callback {

        /**
         * Writes the outer class's static field, so any Callback can make itself or another the
         * active receiver.
         */
        protected void setCallback(Callback callback) {
            mCallback = callback;
        }

        public void onAdd(JSONObject response) {
        }

        public void onAddressNotFound() {
        }

        public abstract void onError(String message);

        public void onDefaultAddress(Address address) {
        }

        public void onEligibility(String hubid, JSONObject response) {
        }

        public void onGetAddresses(List<Address> addresses) {
        }

        public void onUpdate() {
        }

        public void onValidate() {
        }
    }
}
