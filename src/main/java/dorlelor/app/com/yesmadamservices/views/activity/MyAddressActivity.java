/*
 * Shows the user's saved addresses, loaded through AddressRepository, whose one callback reports
 * every result back here. A fetched list replaces the contents of the shared addresses list. An
 * empty result clears the saved-address flag. An error drops any pending default. The mode is
 * fixed in onCreate by whether a caller waits for a result, and the mode picks the adapter.
 * Setting a default sends a request, keeps it in mPendingDefault, and completes only when
 * onDefaultAddress reports the same id; the address is then written to Constants and preferences
 * and returned as the result.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.service.model.AddressesApi;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;
import dorlelor.app.com.yesmadamservices.views.adapter.AddressesAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.MyAddressAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

/**
 * The user's saved addresses. Opened from the profile it manages them (set default, swipe to
 * delete, add); started for a result by an address step it picks one: the picked address is made
 * default, stored as the current address, and its hub id goes back as "DEFAULT_ADDRESS".
 */
public class MyAddressActivity extends BaseActivity implements AddressesAdapter.Callback,
        View.OnClickListener {

    /**
     * Request code for the add-address screen. onActivityResult reloads the list only for this
     * code with RESULT_OK, so a cancelled add leaves the list as it was.
     */
    private static final int REQUEST_ADD_ADDRESS = 1;

    private RecyclerView vAddresses;
    private View vAddAddress;
    private View vSwipeHint;

    /**
     * Backing list handed by reference to whichever adapter onCreate builds. setAddresses clears
     * and refills it in place instead of replacing it, so the adapter always reads this same
     * instance.
     */
    private final ArrayList<MyAddress> addresses = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    /**
     * True when started for a result. It decides the title, the adapter and whether
     * onDefaultAddressSet closes the screen.
     */
    private boolean isPicking;
    /**
     * The address sent to the server as default; it is taken as done when the refreshed list
     * reports it as the default.
     */
    private MyAddress mPendingDefault;

    /**
     * The only callback handed to AddressRepository.getInstance here, so list loads, deletes and
     * default requests all report through it.
     */
    private final AddressRepository.Callback repositoryCallback = new AddressRepository.Callback() {
        @Override
        public void onGetAddresses(List<Address> list) {
            super.onGetAddresses(list);
            showLoader(false);
            // Hides the loader that loadAddresses, setAddressAsDefault or the delete confirmation
            // turned on, then rebuilds the whole list from the converted result.
            setAddresses(AddressesApi.convertToMyAddresses(list));
        }

        @Override
        public void onAddressNotFound() {
            super.onAddressNotFound();
            showLoader(false);
            // Nothing saved any more, so the address steps ask for a new one next time.
            Constants.isSavedAddress = false;
            PreferenceHandler.writeBoolean(getContext(), "isSavedAddress", false);
            setAddresses(new ArrayList<MyAddress>());
        }

        @Override
        public void onDefaultAddress(Address address) {
            super.onDefaultAddress(address);
            // The server id is compared as a string with the pending seller address id, so id 42
            // matches a pending "42". A default report for another address, or one that arrives
            // with nothing pending, is ignored.
            if (mPendingDefault != null && address != null
                    && String.valueOf(address.getId()).equals(mPendingDefault.getSellerAddrId())) {
                // The pending value is cleared before the call, so a later default report for the
                // same id cannot run onDefaultAddressSet a second time.
                MyAddress chosen = mPendingDefault;
                mPendingDefault = null;
                onDefaultAddressSet(chosen);
            }
        }

        @Override
        public void onError(String message) {
            showLoader(false);
            // With nothing pending, a matching default report that arrives after an error does
            // nothing.
            mPendingDefault = null;
            showAppDialog(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        setUpActionBar();

        // Started for a result means an address step is waiting for the user's pick.
        isPicking = getCallingActivity() != null;
        setToolbarTitle(getString(isPicking ? R.string.my_address_pick_title : R.string.my_address_title));

        vAddAddress = findViewById(R.id.vAddAddress);
        vAddAddress.setOnClickListener(this);
        vSwipeHint = findViewById(R.id.vSwipeHint);
        vSwipeHint.setVisibility(View.GONE);

        vAddresses = findViewById(R.id.vAddresses);
        vAddresses.setLayoutManager(new LinearLayoutManager(this));
        // In pick mode the row tap comes back through onAddressClick. In manage mode
        // MyAddressAdapter also gets this activity as its callback.
        if (isPicking) {
            adapter = new AddressesAdapter(addresses, MyAddressActivity.class.getSimpleName(), this);
        } else {
            adapter = new MyAddressAdapter(this, this, addresses);
        }
        vAddresses.setAdapter(adapter);
        // Rows swipe in either direction, and dragging is off because onMove returns false. A
        // swipe only opens the confirmation; the address is removed through the server, not
        // locally.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1); confirmDelete's range
                // check covers that.
                confirmDelete(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(vAddresses);

        loadAddresses();
        Analytics.trackScreen("My Address Screen");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vAddAddress) {
            Intent intent = new Intent(getContext(), AddNewAddressActivity.class);
            intent.putExtra("SCREEN_TYPE", "myaddress");
            intent.putExtra("ADDRESS_TYPE", "1");
            // The result comes back to onActivityResult under REQUEST_ADD_ADDRESS.
            startActivityForResult(intent, REQUEST_ADD_ADDRESS);
        }
    }

    /**
     * Row tap of the pick list.
     */
    @Override
    public void onAddressClick(MyAddress address) {
        setAddressAsDefault(address);
    }

    /**
     * Makes the address the default on the server; the list reloads with the new default.
     */
    public void setAddressAsDefault(MyAddress address) {
        if (address == null) {
            return;
        }
        // The default needs no request; picking it just returns it.
        if (address.getIs_default()) {
            onDefaultAddressSet(address);
            return;
        }
        Analytics.trackEvent("Address Screen", "On Click", "default address selected");
        // Stored before the request so that onDefaultAddress can recognise the confirmation. A
        // second tap before it arrives replaces this value, and only the latest address is
        // accepted.
        mPendingDefault = address;
        showLoader(true);
        AddressRepository.getInstance(repositoryCallback).setDefault(address.getSellerAddrId());
    }

    private void loadAddresses() {
        showLoader(true);
        AddressRepository.getInstance(repositoryCallback).getAddresses();
    }

    private void setAddresses(List<MyAddress> list) {
        // A null list leaves the screen empty, which shows the no-data state and hides the swipe
        // hint.
        addresses.clear();
        if (list != null) {
            addresses.addAll(list);
        }
        adapter.notifyDataSetChanged();
        noDataFound(addresses.isEmpty());
        vSwipeHint.setVisibility(addresses.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void confirmDelete(final int position) {
        // An out-of-range position, such as -1 or an index past a list that has since shrunk, only
        // redraws the list so the swiped row reappears. No dialog is shown.
        if (position < 0 || position >= addresses.size()) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Captured now, so the positive button deletes the address that was swiped even if the
        // list reloads while the dialog is open.
        final MyAddress address = addresses.get(position);
        AppDialog appDialog = Utility.getAppDialog(this, getString(R.string.my_address_delete_confirm));
        // Not cancelable, so the dialog closes only through a button. The negative button is what
        // puts the swiped row back.
        appDialog.setCancelable(false);
        appDialog.setNoOfBtn(2);
        appDialog.setTextBtnPositive(getString(R.string.my_address_delete))
                .setTextBtnNegative(getString(R.string.my_address_keep));
        appDialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickPositive() {
                super.onClickPositive();
                showLoader(true);
                AddressRepository.getInstance(repositoryCallback).delete(address.getSellerAddrId());
            }

            @Override
            public void onClickNegative() {
                super.onClickNegative();
                // Puts the swiped row back.
                adapter.notifyItemChanged(position);
            }
        }).show();
    }

    /**
     * Stores the address as the one the booking steps use and sets it as the result; a pick also
     * closes the screen.
     */
    private void onDefaultAddressSet(MyAddress address) {
        saveAsCurrentAddress(address);
        HomeActivity.setRefresh(true);
        Intent data = new Intent();
        // The hub id goes under DEFAULT_ADDRESS and the seller address id under ADDRESS_ID. In
        // manage mode the result is set too, but the screen stays open.
        data.putExtra("DEFAULT_ADDRESS", address.getHubId());
        data.putExtra("ADDRESS_ID", address.getSellerAddrId());
        setResult(RESULT_OK, data);
        if (isPicking) {
            finish();
        }
    }

    /**
     * The same preference keys the add-address flow writes; the location text is the landmark.
     */
    private void saveAsCurrentAddress(MyAddress address) {
        // The location text falls back to getWhAddress1 when the landmark is empty. "address" and
        // "location" store this text, while "landmark" stores the raw landmark, which may be
        // empty.
        String location = address.getLandmark();
        if (TextUtils.isEmpty(location)) {
            location = address.getWhAddress1();
        }
        // The in-memory Constants and the preferences are written together, so this process and a
        // later launch see the same current address.
        Constants.isSavedAddress = true;
        Constants.address = location;
        Constants.addressId = address.getSellerAddrId();
        PreferenceHandler.writeBoolean(getContext(), "isSavedAddress", true);
        PreferenceHandler.writeString(getContext(), "address", location);
        PreferenceHandler.writeString(getContext(), "addressId", address.getSellerAddrId());
        PreferenceHandler.writeString(getContext(), "location", location);
        PreferenceHandler.writeString(getContext(), "landmark", address.getLandmark());
        PreferenceHandler.writeString(getContext(), "BUILDING_NAME", address.getAddressLine1());
        PreferenceHandler.writeString(getContext(), "STREET_COLONY", address.getAddressLine2());
        PreferenceHandler.writeString(getContext(), "lat", address.getLatitude());
        PreferenceHandler.writeString(getContext(), "lng", address.getLongitude());
        PreferenceHandler.writeString(getContext(), "PLACE_ID", address.getPlaceId());
        PreferenceHandler.writeString(getContext(), "city", address.getWhCity());
        PreferenceHandler.writeString(getContext(), "state", address.getWhState());
        PreferenceHandler.writeString(getContext(), "pincode", address.getZip());
        PreferenceHandler.writeString(getContext(), "hub_id", address.getHubId());
    }
}
