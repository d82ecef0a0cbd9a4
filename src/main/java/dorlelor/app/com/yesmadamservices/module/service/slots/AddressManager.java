/*
 * Chooses and confirms the service address for a screen. On creation it reads the stored hub id
 * and then either loads the saved default address from AddressRepository or opens the add-address
 * screen. The host must forward the results of the change, add and update screens to
 * onActivityResult. That method compares the returned hub id with mHubId and either warns that the
 * cart may be cleared or checks the address's eligibility. An eligible address is set as default,
 * fetched again, shown in vAddress and reported through Callback, which also carries loader,
 * navigation and finish events back to the host.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.service.model.AddressesApi;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;
import dorlelor.app.com.yesmadamservices.views.activity.AddNewAddressActivity;
import dorlelor.app.com.yesmadamservices.views.activity.MyAddressActivity;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class AddressManager implements View.OnClickListener {


    /**
     * Request codes handed to Callback.onStartActivityForResult; onActivityResult branches on
     * them, so they must stay distinct.
     */
    private static final int REQUEST_CHANGE_ADDRESS = 2;
    private static final int REQUEST_ADD_ADDRESS = 3;
    private static final int REQUEST_UPDATE_ADDRESS = 4;
    private final Activity activity;
    private final Callback callback;
    private final TextView vAddress;
    private View vChangeAddress;
    /**
     * Hub id read from preferences in the constructor; every later hub comparison in this class is
     * against this value, and it is not reassigned afterwards.
     */
    private String mHubId = "";
    /**
     * Hub id of the newly picked address, taken from an add or update result or from the
     * eligibility response; setAddressAsDefault compares it with mHubId once the default is saved.
     */
    private String hubIdOnAddressChange = "";
    private AppDialog mAppDialog, dialog;


    /**
     * The activity's layout must already contain vAddress and vChangeAddress, because findViewById
     * runs here; callback must be non-null, because onSetHubId is called without a check.
     */
    private AddressManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        vAddress = findViewById(R.id.vAddress);
        vAddress.setText("");
        vChangeAddress = findViewById(R.id.vChangeAddress);
        vChangeAddress.setOnClickListener(this);
        mHubId = PreferenceHandler.readString(getContext(), "hub_id", "");
        callback.onSetHubId(mHubId);


        // Starts the address flow at once, so creating the manager may already launch another
        // screen.
        processTempAddress();

    }

    /**
     * Sends the stored address fields to AddressRepository.isEligible, passing the isMobileDone
     * flag as the text "true" or "false" in the email_id slot. On success the response's
     * object.hubid becomes hubIdOnAddressChange and the stored addressId is made default. A
     * failure status or a parse error shows the invalid-address dialog. A request error shows its
     * message and finishes the host after OK.
     */
    private void checkAddressEligibility() {
        try {
            if (callback != null)
                callback.onLoader(true);
            boolean isMobileDone = PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
            String email_id = isMobileDone ? "true" : "false";
            String landmark = PreferenceHandler.readString(getContext(), "landmark", "");
            String latitude = PreferenceHandler.readString(getContext(), "lat", "");
            String mLongitude = PreferenceHandler.readString(getContext(), "lng", "");
            String place_id = PreferenceHandler.readString(getContext(), "PLACE_ID", "");
            String address_line1 = PreferenceHandler.readString(getContext(), "address", "");
            String address_id = PreferenceHandler.readString(getContext(), "addressId", "");


            AddressRepository.getInstance(new AddressRepository.Callback() {
                @Override
                public void onEligibility(String message, JSONObject jsonObject) {
                    super.onEligibility(message, jsonObject);

                    try {
                        if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                            // optJSONObject returns null when "object" is missing; the resulting
                            // exception lands in the catch below, which stops the loader and shows
                            // the invalid-address dialog.
                            hubIdOnAddressChange = jsonObject.optJSONObject("object").optString("hubid");
                            setAddressAsDefault(PreferenceHandler.readString(getContext(), "addressId", ""));

                        } else {
                            showInvalidAddress();
                        }
                    } catch (Exception e) {
                        Log.exception(e);
                        if (callback != null)
                            callback.onLoader(false);
                        showInvalidAddress();
                    }
                }

                @Override
                public void onError(String message) {
                    callback.onLoader(false);
                    Utility.getAppDialog(getContext(), message).setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            callback.onFinish();
                        }
                    }).show();
                }
            }).isEligible(address_line1, address_id, landmark, latitude, mLongitude, place_id, email_id);
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    /**
     * Loads the default address and converts it to the MyAddress model through a one-element list.
     * If conversion yields nothing, the add-address screen opens. If the building name or street
     * line is empty, the update screen opens so the user can fill them in. Otherwise the loader
     * simply stops.
     */
    private void fetchDefaultAddress() {

        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                ArrayList<Address> addresses = new ArrayList<>();
                addresses.add(address);
                ArrayList<MyAddress> myAddresses = AddressesApi.convertToMyAddresses(addresses);

                if (myAddresses != null && !myAddresses.isEmpty()) {
                    MyAddress myAddress = myAddresses.get(0);
                    setAddress(address, myAddress);
                    if (TextUtils.isEmpty(myAddress.getAddressLine1()) || TextUtils.isEmpty(myAddress.getAddressLine2())) {
                        updateAddress(myAddress);
                    } else {
                        if (callback != null)
                            callback.onLoader(false);
                    }

                } else {
                    Intent addNewAddress = new Intent(getContext(), AddNewAddressActivity.class);
                    addNewAddress.putExtra("ADDRESS_TYPE", "2");
                    addNewAddress.putExtra("SCREEN_TYPE", "stock");

                    if (callback != null)
                        callback.onLoader(false);
                    callback.onStartActivityForResult(addNewAddress, REQUEST_ADD_ADDRESS);
                }
            }


            @Override
            public void onError(String message) {
                if (callback != null)
                    callback.onLoader(false);
                showAppDialog(message);
            }
        }).fetchDefault();
    }

    private Context getContext() {
        return getActivity();
    }

    public static AddressManager init(Activity activity, Callback callback) {

        return new AddressManager(activity, callback);
    }


    /**
     * The isSavedAddress preference picks the path. True loads the default address. False opens
     * AddNewAddressActivity prefilled with the location, coordinates and building and street text
     * kept in preferences, with SCREEN_TYPE "CALENDER".
     */
    private void processTempAddress() {
        if (PreferenceHandler.readBoolean(getContext(), "isSavedAddress", false)) {
            if (callback != null)
                callback.onLoader(true);
            fetchDefaultAddress();
        } else {
            Intent intent = new Intent(getContext(), AddNewAddressActivity.class);
            String location = PreferenceHandler.readString(getContext(), "location", "");
            intent.putExtra("SCREEN_TYPE", "CALENDER");
            String lat = PreferenceHandler.readString(getContext(), "lat", "");
            String lng = PreferenceHandler.readString(getContext(), "lng", "");
            String BUILDING_NAME = PreferenceHandler.readString(getContext(), "BUILDING_NAME", "");
            String STREET_COLONY = PreferenceHandler.readString(getContext(), "STREET_COLONY", "");
            intent.putExtra("LOCATION", location);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("BUILDING_NAME", BUILDING_NAME);
            intent.putExtra("STREET_COLONY", STREET_COLONY);

            callback.onStartActivityForResult(intent, REQUEST_ADD_ADDRESS);
        }
    }


    private void setAddress(Address address, MyAddress myAddress) {
        vAddress.setText(address.getAddressToDisplay());
        callback.onSetAddress(myAddress);


    }

    /**
     * The dialog is created once and reused, and the isShowing check keeps repeated calls from
     * opening it twice. OK sends the user home, and any exception here also goes straight home.
     */
    private void showAddressChangedPopup() {

        try {
            if (callback != null)
                callback.onLoader(false);
            if (dialog == null) {
                dialog = Utility.getAppDialog(getContext(), "It may clear your cart depending on the services available at your location");
            }
            dialog.setMessage("It may clear your cart depending on the services available at your location");
            dialog.setCancelable(false);
            dialog.setCallback(new AppDialog.Callback() {
                @Override
                public void onClickOk() {
                    super.onClickOk();
                    callback.goToHome();
                }
            });
            if (!dialog.isShowing())
                dialog.show();

        } catch (Exception e) {
            if (callback != null)
                callback.goToHome();
        }

    }

    /**
     * Not cancelable, so OK is the only way out, and it calls goToHome.
     */
    private void showInvalidAddress() {

        AppDialog appDialog = Utility.getAppDialog(getActivity(), getContext().getString(R.string.inavlid_address));
        appDialog.setCancelable(false);
        appDialog
                .setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        callback.goToHome();


                    }
                }).show();
    }

    /**
     * Reopens AddNewAddressActivity in update mode with the existing id, coordinates and address
     * lines; the landmark is sent both as landmark and as LOCATION.
     */
    private void updateAddress(MyAddress myAddress) {

        Intent addAddress = new Intent(getContext(), AddNewAddressActivity.class);
        addAddress.setAction("ACTION_UPDATE_ADDRESS");
        addAddress.putExtra("addressId", myAddress.getSellerAddrId());
        addAddress.putExtra("landmark", myAddress.getLandmark());
        addAddress.putExtra("LOCATION",myAddress.getLandmark());
        addAddress.putExtra("lat", myAddress.getLatitude());
        addAddress.putExtra("lng", myAddress.getLongitude());
        addAddress.putExtra("BUILDING_NAME", myAddress.getAddressLine1());
        addAddress.putExtra("STREET_COLONY", myAddress.getAddressLine2());
        if (callback != null)
            callback.onLoader(false);
        callback.onStartActivityForResult(addAddress, REQUEST_UPDATE_ADDRESS);
    }


    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * Request codes not listed here are ignored. A change result whose DEFAULT_ADDRESS value is
     * empty or missing does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CHANGE_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String hubId = data.getStringExtra("DEFAULT_ADDRESS");
                if (!TextUtils.isEmpty(hubId)) {
                    // Example: with mHubId "12", a returned "12" keeps the user on this screen and
                    // rechecks eligibility, while "15" shows the cart warning; the comparison
                    // ignores case.
                    if (!mHubId.equalsIgnoreCase(hubId)) {
                        showAddressChangedPopup();
                    } else {
                        checkAddressEligibility();
                    }
                }
            }
        } else if (requestCode == REQUEST_ADD_ADDRESS || requestCode == REQUEST_UPDATE_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                hubIdOnAddressChange = data.getStringExtra("HUB_ID");
                String addressId = data.getStringExtra("ADDRESS_ID");
                String address = data.getStringExtra("ADDRESS");


                // Any one of hub id, address id or address text being present is enough to save
                // all three to Constants and preferences, even if the other two are null.
                if (!TextUtils.isEmpty(hubIdOnAddressChange) || !TextUtils.isEmpty(addressId) || !TextUtils.isEmpty(address)) {


                    Constants.isSavedAddress = true;
                    Constants.address = address;
                    Constants.addressId = addressId;
                    PreferenceHandler.writeBoolean(getContext(), "isSavedAddress", true);
                    PreferenceHandler.writeString(getContext(), "address", address);
                    PreferenceHandler.writeString(getContext(), "addressId", addressId);
                    PreferenceHandler.writeString(getContext(), "location", address);
                    PreferenceHandler.writeString(getContext(), "hub_id", hubIdOnAddressChange);
                    // For a new hub the address is made default and the warning is shown at once;
                    // setAddressAsDefault's callback asks for the same warning again, and the
                    // shared dialog absorbs the repeat.
                    if (!mHubId.equalsIgnoreCase(hubIdOnAddressChange)) {
                        setAddressAsDefault(addressId);
                        showAddressChangedPopup();
                    } else {
                        checkAddressEligibility();
                    }
                } else {
                    // A result that carries no hub id, address id or address text ends the host
                    // through onFinish.
                    callback.onFinish();
                }

            } else {
                callback.onFinish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vChangeAddress) {

            Intent intent = new Intent(getContext(), MyAddressActivity.class);
            callback.onStartActivityForResult(intent, REQUEST_CHANGE_ADDRESS);
        }
    }

    /**
     * Saves addressId as the default through AddressRepository.setDefault and marks HomeActivity
     * for refresh. If the hub changed, the cart warning is shown. Otherwise the default address is
     * fetched again, so the view and callback receive the updated address.
     */
    public void setAddressAsDefault(String addressId) {

        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                HomeActivity.setRefresh(true);
                if (!mHubId.equalsIgnoreCase(hubIdOnAddressChange)) {
                    if (callback != null)
                        callback.onLoader(false);
                    showAddressChangedPopup();
                } else {
                    fetchDefaultAddress();
                }
            }

            @Override
            public void onError(String message) {
                callback.onLoader(false);
                showAppDialog(message);
            }
        }).setDefault(addressId);

    }

    /**
     * Reuses a single dialog and replaces its message; String.valueOf turns a null message into
     * the text "null".
     */
    public void showAppDialog(String msg) {
        if (mAppDialog == null)
            mAppDialog = Utility.getAppDialog(getActivity(), "");
        mAppDialog.setMessage(String.valueOf(msg));
        if (!mAppDialog.isShowing())
            mAppDialog.show();
    }

    /**
     * onStartActivityForResult must send the launched screen's result back into onActivityResult,
     * or the address flow stops there.
     */
    public interface Callback {
        void onLoader(boolean isLoading);

        void onSetHubId(String hubId);

        String getCategoryId();

        void onSetAddress(MyAddress myAddress);

        void onStartActivityForResult(Intent intent, int requestCode);

        void goToHome();

        void onFinish();
    }
}
