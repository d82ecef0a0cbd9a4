/*
 * Keeps the delivery address on a payment screen in step with the server's default address, using
 * the host activity's views and a Callback the host supplies. Construction reads the stored hub id
 * and shows a loading text. It then either sends the user to add an address, when no saved-address
 * flag is stored, or fetches the default through AddressRepository. Results from the add, update
 * and change screens arrive through onActivityResult, which the host must forward, and every
 * accepted result ends in setAddressAsDefault. Its reply, like the first fetch, goes to
 * onFetchDefaultAddress, which shows the address or opens the add or update screen when it is
 * missing or incomplete.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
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
     * Request codes are handed to Callback.onStartActivityForResult and must come back unchanged
     * through onActivityResult to select a branch there; the add and update codes share one
     * branch.
     */
    private static final int REQUEST_CHANGE_ADDRESS = 2;
    private static final int REQUEST_ADD_ADDRESS = 3;
    private static final int REQUEST_UPDATE_ADDRESS = 4;
    private final TextView vAddress;
    private final Callback callback;
    private final Activity activity;
    private View vChangeAddress;
    /**
     * Read once at construction and passed to the callback; a hub id from a later address result
     * goes to hubIdOnAddressChange and to preferences instead.
     */
    private String mHubId = "";
    private String hubIdOnAddressChange = "";
    private AppDialog mAppDialog;

    private AddressManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        // Both views must exist in the activity's current layout, so the host must build the
        // manager after its content view is set.
        vAddress = findViewById(R.id.vAddress);
        vChangeAddress = findViewById(R.id.vChangeAddress);
        vChangeAddress.setOnClickListener(this);
        mHubId = PreferenceHandler.readString(getContext(), "hub_id", "");
        // The callback is called here, and in setAddress and setAddressLoading, without a null
        // check, so a non-null Callback is required.
        callback.onSetHubId(mHubId);
        setAddressLoading();
        // Runs last because either branch can write into vAddress or launch a screen through the
        // callback set up above.
        processTempAddress();
    }

    /**
     * Shows the loader and asks the repository for the default address; success continues in
     * onFetchDefaultAddress, which hides the loader, and an error hides it and shows the message
     * in the shared dialog.
     */
    private void fetchDefaultAddress() {
        if (callback != null) {
            callback.onLoader(true);
        }
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                onFetchDefaultAddress(address);
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onLoader(false);
                }
                showAppDialog(error);
            }
        }).fetchDefault();
    }

    private Context getContext() {
        return getActivity();
    }

    public static AddressManager init(Activity activity,
                                      Callback callback) {
        return new AddressManager(activity, callback);
    }

    /**
     * The converter takes a list, so the single address is wrapped and only the first converted
     * entry is used.
     */
    private void onFetchDefaultAddress(Address address) {
        ArrayList<Address> addresses = new ArrayList<>();
        addresses.add(address);
        ArrayList<MyAddress> myAddresses = AddressesApi.convertToMyAddresses(addresses);
        // An empty or null conversion means there is no usable default, so the user is sent to add
        // one; its result comes back under REQUEST_ADD_ADDRESS.
        if (myAddresses == null || myAddresses.isEmpty()) {
            Intent intent = new Intent(getContext(), AddNewAddressActivity.class);
            intent.putExtra("ADDRESS_TYPE", "2");
            intent.putExtra("SCREEN_TYPE", "stock");
            if (callback != null) {
                callback.onLoader(false);
            }
            callback.onStartActivityForResult(intent, REQUEST_ADD_ADDRESS);
            return;
        }
        MyAddress myAddress = myAddresses.get(0);
        setAddress(address, myAddress);
        // A blank first or second address line still gets shown, then the update screen opens
        // prefilled so the user can complete it; its result returns under REQUEST_UPDATE_ADDRESS
        // and is set as default again.
        if (TextUtils.isEmpty(myAddress.getAddressLine1()) || TextUtils.isEmpty(myAddress.getAddressLine2())) {
            updateAddress(myAddress);
        } else {
            if (callback != null) {
                callback.onLoader(false);
            }
        }
    }

    /**
     * A missing "isSavedAddress" flag reads as false, so on first use the add screen opens
     * prefilled from the location, lat, lng, building and street values kept in preferences, each
     * defaulting to an empty string.
     */
    private void processTempAddress() {
        boolean isSavedAddress = PreferenceHandler.readBoolean(getContext(), "isSavedAddress", false);
        if (!isSavedAddress) {
            Intent intent = new Intent(getContext(), AddNewAddressActivity.class);
            String location = PreferenceHandler.readString(getContext(), "location", "");
            intent.putExtra("SCREEN_TYPE", "CALENDER");
            String latitude = PreferenceHandler.readString(getContext(), "lat", "");
            String longitude = PreferenceHandler.readString(getContext(), "lng", "");
            String buildingNumber = PreferenceHandler.readString(getContext(), "BUILDING_NAME", "");
            String landMark = PreferenceHandler.readString(getContext(), "STREET_COLONY", "");
            intent.putExtra("LOCATION", location);
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            intent.putExtra("BUILDING_NAME", buildingNumber);
            intent.putExtra("STREET_COLONY", landMark);
            callback.onStartActivityForResult(intent, REQUEST_ADD_ADDRESS);
        } else {
            if (callback != null) {
                callback.onLoader(true);
            }
            fetchDefaultAddress();
        }
    }

    /**
     * Passes false to onSetEnablePay once an address is shown, while setAddressLoading passes
     * true.
     */
    private void setAddress(Address address, MyAddress myAddress) {
        vAddress.setText(address.getAddressToDisplay());
        callback.onSetAddress(myAddress);
        callback.onSetEnablePay(false);
        if (callback != null) {
            callback.onLoader(false);
        }
    }

    private void setAddressLoading() {
        vAddress.setText("Loading Address...");
        callback.onSetEnablePay(true);
    }

    /**
     * Opens the add screen in update mode, keyed by the existing seller address id and carrying
     * its current landmark and both lines.
     */
    private void updateAddress(MyAddress address) {
        Intent intent = new Intent(getContext(), AddNewAddressActivity.class);
        intent.setAction("ACTION_UPDATE_ADDRESS");
        intent.putExtra("addressId", address.getSellerAddrId());
        intent.putExtra("landmark", address.getLandmark());
        intent.putExtra("BUILDING_NAME", address.getAddressLine1());
        intent.putExtra("STREET_COLONY", address.getAddressLine2());
        if (callback != null) {
            callback.onLoader(false);
        }
        callback.onStartActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
    }

    /**
     * The result type is inferred from the assignment target, so a view of another type fails with
     * ClassCastException at the caller.
     */
    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }


    /**
     * For a change result the address id is read from preferences under "addressId", not from the
     * intent, and only when the result is OK and carries a non-empty DEFAULT_ADDRESS; any other
     * change result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHANGE_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String defaultAddress = data.getStringExtra("DEFAULT_ADDRESS");
                if (!TextUtils.isEmpty(defaultAddress)) {
                    String addressId = PreferenceHandler.readString(getContext(), "addressId", "");
                    setAddressAsDefault(addressId);
                }
            }
        } else if (requestCode == REQUEST_ADD_ADDRESS || requestCode == REQUEST_UPDATE_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (callback != null) {
                    callback.onLoader(true);
                }
                hubIdOnAddressChange = data.getStringExtra("HUB_ID");
                String addressId = data.getStringExtra("ADDRESS_ID");
                String addressHeading = data.getStringExtra("ADDRESS");
                // Only when all three extras are empty does the host finish; any one present is
                // enough to save and then set ADDRESS_ID, even if null, as default.
                if (TextUtils.isEmpty(hubIdOnAddressChange) && TextUtils.isEmpty(addressId) && TextUtils.isEmpty(addressHeading)) {
                    callback.onFinish();
                    return;
                }
                // Saving to both Constants and preferences lets a later processTempAddress see the
                // flag as true and fetch the default instead of opening the add screen.
                Constants.isSavedAddress = true;
                Constants.address = addressHeading;
                Constants.addressId = addressId;
                PreferenceHandler.writeBoolean(getContext(), "isSavedAddress", Constants.isSavedAddress);
                PreferenceHandler.writeString(getContext(), "address", Constants.address);
                PreferenceHandler.writeString(getContext(), "addressId", Constants.addressId);
                PreferenceHandler.writeString(getContext(), "location", addressHeading);
                PreferenceHandler.writeString(getContext(), "hub_id", hubIdOnAddressChange);
                setAddressAsDefault(addressId);
            } else {
                // A cancelled add or update, or an OK without data, finishes the host screen.
                callback.onFinish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps are suppressed before the change-address screen is launched.
        Utility.disableDoubleClick(view);
        if (view == vChangeAddress) {
            if (callback != null) {
                callback.onLoader(false);
            }
            Intent intent = new Intent(getContext(), MyAddressActivity.class);
            callback.onStartActivityForResult(intent, REQUEST_CHANGE_ADDRESS);
        }
    }

    /**
     * Shows the loading state and asks the repository to make the given id the default; the reply
     * carries the new default address, which raises HomeActivity's refresh flag and then follows
     * the same path as the first fetch.
     */
    public void setAddressAsDefault(String addressId) {
        setAddressLoading();
        callback.onLoader(true);
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                HomeActivity.setRefresh(true);
                onFetchDefaultAddress(address);
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onLoader(false);
                }
                showAppDialog(error);
            }
        }).setDefault(addressId);
    }

    /**
     * One dialog is created lazily and reused, so a second error replaces the text of the one
     * already showing rather than stacking dialogs; String.valueOf turns a null message into
     * "null".
     */
    public void showAppDialog(String message) {
        if (mAppDialog == null) {
            mAppDialog = Utility.getAppDialog(getActivity(), "");
        }
        mAppDialog.setMessage(String.valueOf(message));
        if (!mAppDialog.isShowing()) {
            mAppDialog.show();
        }
    }

    /**
     * Host hooks; onStartActivityForResult must start the intent for a result so its request code
     * returns to onActivityResult.
     */
    public interface Callback {
        void onLoader(boolean show);

        void onFinish();

        void onSetHubId(String hubId);

        void onSetAddress(MyAddress address);

        void onSetEnablePay(boolean enable);

        void onStartActivityForResult(Intent intent, int requestCode);

        String getCategoryId();

        void goToHome();
    }


}
