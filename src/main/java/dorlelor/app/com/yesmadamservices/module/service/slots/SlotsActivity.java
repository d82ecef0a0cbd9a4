/*
 * Collects what a service booking needs before payment. AddressManager reports the address and hub
 * id into mAddressId and mHubId, SlotsManager reports the chosen date and time into mSelectedDate
 * and mSelectedTime, and both managers read these back through the getters. Proceed checks that an
 * address and a full slot are set before asking SlotsManager to run the checkout. Its
 * onProcessSlotCheckout callback then stores the built order map in Constants.orderRequestParams
 * and opens payment.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.payment.PaymentActivity;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentDate;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;
import dorlelor.app.com.yesmadamservices.service.model.SlotTimingApi;
import dorlelor.app.com.yesmadamservices.storage.User;

/**
 * Booking step between the cart summary and payment: the service address (AddressManager) and the
 * date and slot (SlotsManager) on one screen. Proceed runs the slot checkout; when it clears, the
 * order request is built from the cart, slot and address and payment opens.
 */
public class SlotsActivity extends BaseActivity implements SlotsManager.Callback,
        AddressManager.Callback, View.OnClickListener {

    private AddressManager addressManager;
    private SlotsManager slotsManager;

    private TextView vSelectedSlot;
    private View vProceed;

    /**
     * Never null after onCreate; an empty string means neither extra was sent.
     */
    private String categoryId = "";
    private String mHubId = "";
    /**
     * The empty string stands for no address, and proceed refuses to go on while it is empty.
     */
    private String mAddressId = "";
    /**
     * Both stay null until a slot is chosen and become null again whenever onSelectSlot receives
     * null. getOrderRequestParams reads them unchecked, relying on the check in onClick.
     */
    private AppointmentDate mSelectedDate;
    private SlotTimingApi.Slot.SlotTime mSelectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slots);
        setUpActionBar();
        setToolbarTitle(getString(R.string.slots_title));

        // The summary screen sends the category under both "CATID" and "catId".
        categoryId = getIntent().getStringExtra(Constants.CATEGORY_ID);
        // isEmpty covers both a missing and an empty first extra before the second key is tried.
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = getIntent().getStringExtra(Constants.KEY_CATEGORY_ID);
        }
        // The second lookup can still return null.
        if (categoryId == null) {
            categoryId = "";
        }

        RecyclerView vDates = findViewById(R.id.vDates);
        // Dates scroll sideways in one row, while the slots below scroll vertically.
        vDates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView vSlots = findViewById(R.id.vSlots);
        vSlots.setLayoutManager(new LinearLayoutManager(this));

        vSelectedSlot = findViewById(R.id.vSelectedSlot);
        vProceed = findViewById(R.id.vProceed);
        vProceed.setOnClickListener(this);

        // The address manager goes first: it reports the saved hub id, which the calendar request
        // of the slots manager sends.
        addressManager = AddressManager.init(this, this);
        slotsManager = SlotsManager.init(this, this);

        Analytics.trackScreen(Constants.SCREEN_SLOTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        addressManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vProceed) {
            // The address is checked before the slot, so with neither set the user sees only the
            // address dialog. A missing slot gets a toast rather than a dialog.
            if (TextUtils.isEmpty(mAddressId)) {
                showAppDialog(getString(R.string.slots_address_required));
            } else if (mSelectedDate == null || mSelectedTime == null) {
                Dialogs.showToast(this, getString(R.string.slots_slot_required));
            } else {
                // The order is not built here; SlotsManager calls onProcessSlotCheckout when its
                // checkout clears.
                slotsManager.processCheckout();
            }
        }
    }

    //region Callbacks

    @Override
    public void onLoader(boolean show) {
        showLoader(show);
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getHubId() {
        return mHubId;
    }

    @Override
    public String getAddressId() {
        return mAddressId;
    }

    @Override
    public void onSetHubId(String hubId) {
        // Null is stored as the empty string, so getHubId never returns null.
        mHubId = hubId == null ? "" : hubId;
    }

    @Override
    public void onSetAddress(MyAddress myAddress) {
        // A null address and an address with a null id both become the empty string, which proceed
        // treats as no address.
        String addressId = myAddress == null ? "" : myAddress.getSellerAddrId();
        if (addressId == null) {
            addressId = "";
        }
        // Going from "" to "12" counts as a change; receiving "12" again does not, so reporting
        // the same address never refetches slots.
        boolean changed = !addressId.equals(mAddressId);
        // The slotsManager check below matters because AddressManager may report an address from
        // inside its init, before slotsManager is assigned in onCreate.
        mAddressId = addressId;
        // Slots depend on the address, so the shown date is asked again for the new one.
        if (changed && slotsManager != null && mSelectedDate != null) {
            slotsManager.fetchSlots(mSelectedDate.getDate());
        }
    }

    @Override
    public void onSelectSlot(AppointmentDate appointmentDate, SlotTimingApi.Slot.SlotTime slotTime) {
        mSelectedDate = appointmentDate;
        mSelectedTime = slotTime;
        // If either value is null, the none-selected text is shown, so a date with no time chosen
        // yet never shows a partial slot.
        if (appointmentDate != null && slotTime != null) {
            vSelectedSlot.setText(getString(R.string.slots_selected, appointmentDate.getShortDay(),
                    appointmentDate.getDay(), appointmentDate.getMonth(), slotTime.getSlot()));
        } else {
            vSelectedSlot.setText(getString(R.string.slots_none_selected));
        }
    }

    @Override
    public void onStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onProcessSlotCheckout() {
        // Stored in a static field before payment opens, because the payment screen works on this
        // map from Constants rather than from the intent.
        Constants.orderRequestParams = getOrderRequestParams();

        Analytics.trackEvent(Constants.SCREEN_SLOTS, "On Click", "proceed to payment");
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        // Only the category travels in the intent.
        intent.putExtra(Constants.KEY_CATEGORY_ID, categoryId);
        startActivity(intent);
    }

    @Override
    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // The flags clear the task so home becomes the only screen, and finish also ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFinish() {
        finish();
    }

    //endregion

    /**
     * The order as chosen up to this step; the payment screen adds its own fields (payment mode,
     * coupon, wallet, slot ids) to this same map before sending it.
     */
    private HashMap<String, Object> getOrderRequestParams() {
        // Starts from the common request fields and adds this step's choices on top.
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("orderServiceRequests", getOrderServiceRequests());
        // Several values go in under two keys each: categoryId and cat_id, user_id and userId,
        // addressId and user_address_id.
        params.put("categoryId", categoryId);
        params.put("cat_id", categoryId);
        // Needs mSelectedDate and mSelectedTime to be non-null; onClick only starts the checkout
        // once both are set.
        params.put("booking_date", mSelectedDate.getDate());
        params.put("booking_time", mSelectedTime.getSlot());
        params.put("user_id", User.getInstance().getId());
        params.put("userId", User.getInstance().getId());
        params.put("addressId", mAddressId);
        params.put("user_address_id", mAddressId);
        params.put("hubId", mHubId);
        // Coordinates come from preferences as strings, with the empty string when none were
        // saved.
        params.put("latitude", PreferenceHandler.readString(getContext(), "lat", ""));
        params.put("longitude", PreferenceHandler.readString(getContext(), "lng", ""));
        params.put("is_service_type", PreferenceHandler.readBoolean(getContext(), "isservice", false));
        return params;
    }

    /**
     * One entry per cart service of this category; a service with product choices gives one entry
     * per person, each with that person's products.
     */
    private JSONArray getOrderServiceRequests() {
        JSONArray orderRequests = new JSONArray();
        try {
            // Only services of this activity's category are sent.
            Map<String, Service> services = Cart.getServices(categoryId);
            for (Service value : services.values()) {
                List<ServiceProduct> serviceProducts = value.getServiceProducts();
                List<List<ServiceProduct>> selected = value.getSelectedProducts();
                // A service counts as having product choices only when it offers products and at
                // least one person's selection exists.
                if (serviceProducts != null && !serviceProducts.isEmpty()
                        && selected != null && !selected.isEmpty()) {
                    // Quantity 3 with two selections gives three entries with persons "1". The
                    // first two list their product ids with product_quantity "1", and the third
                    // has no ids and "0".
                    for (int i = 0; i < value.getQuantity(); i++) {
                        JSONObject service = new JSONObject();
                        service.put("persons", "1");
                        service.put("service_id", value.getId());
                        JSONArray productIds = new JSONArray();
                        if (i < selected.size()) {
                            for (ServiceProduct product : selected.get(i)) {
                                productIds.put(product.getProductid());
                            }
                            service.put("product_quantity", "1");
                        } else {
                            service.put("product_quantity", "0");
                        }
                        service.put("productids", productIds);
                        orderRequests.put(service);
                    }
                } else {
                    // Without product choices, one entry covers everyone: quantity 2 gives persons
                    // "2".
                    JSONObject service = new JSONObject();
                    service.put("persons", String.valueOf(value.getQuantity()));
                    // A null or empty product quantity is sent as "0".
                    service.put("product_quantity", TextUtils.isEmpty(value.getProductQuantity())
                            ? "0" : value.getProductQuantity());
                    service.put("service_id", value.getId());
                    service.put("productids", new JSONArray());
                    orderRequests.put(service);
                }
            }
        } catch (JSONException e) {
            // The exception is logged, and the array is returned with the entries added before it.
            Log.exception(e);
        }
        return orderRequests;
    }
}
