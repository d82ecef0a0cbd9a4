/*
 * Drives an appointment date and time-slot picker shown inside a SlotsActivity. Construction wires
 * the date and slot RecyclerViews to adapters, hides the contact options and posts a calendar
 * request. Every API response comes back through onApiResult, which dispatches on the request
 * name. A calendar response fills the dates and auto-selects the first one, which requests its
 * slots; a slots response flattens the grouped slots and auto-selects one, saving its ids to
 * preferences. Checkout goes through a prime-time request, charge dialogs and
 * Callback.onProcessSlotCheckout; reschedule mode, entered by calling reschedule() after init,
 * swaps endpoints and ends with an order reschedule request.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentCancelReason;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentCancelReasonsApi;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentDate;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.SlotTimingApi;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.AppointmentCancelDialog;

/**
 * Acts as the callback for the API layer, for DatesAdapter and for both SlotsAdapter interfaces.
 * The adapters read their data through getDates, getSlots and getSlotss and report taps through
 * onClickDate and onClickSlot.
 */
public class SlotsManager implements Api.Callback , DatesAdapter.Callback
        , SlotsAdapter.Callback
        , dorlelor.app.com.yesmadamservices.views.adapter.SlotsAdapter.Callback {

    //region Variables

    private final SlotsActivity container;
    /**
     * Supplies the hub, category and address ids for requests, and receives loader toggles, slot
     * selections and the final checkout hand-off.
     */
    private final Callback callback;

    // Ui
    private View vNoSlot;
    private TextView vMonthYear;
    private RecyclerView vDates;
    private DatesAdapter datesAdapter;
    private RecyclerView vSlots;
    /**
     * The adapter from the views.adapter package, not the SlotsAdapter next to DatesAdapter. This
     * manager implements the Callback of both.
     */
    private final dorlelor.app.com.yesmadamservices.views.adapter.SlotsAdapter slotsAdapter;
    /**
     * Created on the first successful cancel-reasons response and reused afterwards, with its
     * reasons replaced on every later response.
     */
    private AppointmentCancelDialog mCancelDialog;

    // Date & Slots variables
    private List<AppointmentDate> dates;
    /**
     * Flat list of slot timings shown by the slots adapter. setSlots clears and refills this same
     * instance rather than assigning a new list, so every getSlots caller keeps seeing current
     * data.
     */
    private List<SlotTimingApi.Slot.SlotTime> timings;
    /**
     * Grouped slots from the last successful slots response, exposed through getSlotss.
     */
    private List<SlotTimingApi.Slot> slots;

    // Selecte objects
    private AppointmentDate selectedDate;
    /**
     * Current slot choice, set by onClickSlot either from a tap or from the automatic pick after a
     * slots response.
     */
    private SlotTimingApi.Slot.SlotTime selectedTime;

    // Call us
    private View vContainerCallOrWhatsApp;
    private String categoryId = "";
    /**
     * Number prefilled in the dialer by the Call us button and used as the recipient of the
     * WhatsApp share.
     */
    private String phoneNum = "+910000000000";

    // Reschedule
    private String catID;
    /**
     * When non-null, switches fetchDates, fetchSlots, processCheckout and the calendar-response
     * matching to their reschedule variants. It is also the order sent by cancellation.
     */
    private String mOrderId;
    private int mRescheduleCode;
    /**
     * Query string appended to the reschedule calendar endpoint. The API name includes it, so
     * onApiResult has to rebuild the identical name to recognise that response.
     */
    private String mUrlParamsForReschedule;
    /**
     * Notified only after the user confirms a successful reschedule dialog, and only when it is
     * non-null.
     */
    private SlotsDialog.RescheduleCallback rescheduleCallback;

    //endregion

    //region Constructor

    /**
     * @param container Activity where slots UI to display
     * @param callback  Callbacks
     */
    private SlotsManager(SlotsActivity container, Callback callback) {
        // The views below are looked up from the container, so it must already have its layout set
        // when init is called.
        this.container = container;
        this.callback = callback;

        // No slot
        vNoSlot = findViewById(R.id.no_slot);
        // The no-slot view stays hidden until a calendar or slots response decides between it and
        // the slot list.
        vNoSlot.setVisibility(View.GONE);

        // Month-year
        vMonthYear = findViewById(R.id.vMonthYear);
        // The month label stays hidden until the first date of a successful calendar response
        // supplies its text.
        vMonthYear.setVisibility(View.GONE);

        // Dates
        vDates = findViewById(R.id.vDates);
        // The adapter calls back into getDates for its rows and into onClickDate on a tap.
        datesAdapter = new DatesAdapter(this);
        vDates.setAdapter(datesAdapter);

        // Slots
        vSlots = findViewById(R.id.vSlots);
        slotsAdapter = new dorlelor.app.com.yesmadamservices.views.adapter.SlotsAdapter(this);
        vSlots.setAdapter(slotsAdapter);

        // Init Contact UI
        initContactUs();

        // Loading & show dates
        fetchDates();
    }

    //endregion

    //region Methods

    private void callApiByGet(String name, String path) {
        // Unlike callApiByPost, this does not show the loader, yet onApiResult still hides it. The
        // name passed here is the key onApiResult later matches.
        Core.getApi(name, this).get(path);
    }

    private void callApiByPost(String name, HashMap<String, Object> params) {
        // The loader is shown before each POST; onApiResult hides it as the first step for any
        // response, whether it is matched or not.
        callback.onLoader(true);
        Core.getApi(name, this).post(params);
    }

    /**
     * Posts the cancel request with the reason text, then logs the analytics event at once without
     * waiting for the server result.
     */
    private void cancelAppointment(AppointmentCancelReason mAppointmentCancelReason) {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("oid", mOrderId);
        params.put("reason", mAppointmentCancelReason.getReason());

        callApiByPost("order/cancel", params);
        logEventAppointmentCancel(mAppointmentCancelReason);
    }

    /**
     * Fetches dates from api
     */
    private void fetchDates() {
        // Shows the loader up front for both the reschedule and the plain calendar branches.
        callback.onLoader(true);

        // if reschedule
        if (mOrderId != null) {
            // Example: order "A1" with code 2 gives "?oid=A1&code=2", so the API name becomes
            // "v1/calendar/for-reschedule-order?oid=A1&code=2".
            mUrlParamsForReschedule = "?oid=" + mOrderId + "&code=" + mRescheduleCode;
            String endPoint = "v1/calendar/for-reschedule-order" + mUrlParamsForReschedule;
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(
                    getContext());
            // In reschedule mode only the basic params are posted, because the order and code
            // travel in the query string.
            callApiByPost(endPoint, params);

        } else {

            // Todo show warning on UI instead of calling toast
            if (callback == null) {
                Dialogs.showToast(getContext(), "Callback required");
                return;
            }

            // In reschedule mode the calendar response overwrites these two preferences, so later
            // slot requests read the values the server returned.
            String serviceTypeID = PreferenceHandler.readString(getContext(), "serviceid", "");
            boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);

            // Params
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(
                    getContext());
            // The hub id is sent under both key spellings with the same value.
            params.put("hubId", callback.getHubId());
            params.put("hubid", callback.getHubId());
            params.put("categoryId", callback.getCategoryId());
            params.put("userid", User.getInstance().getId());
            params.put("isServiceType", isService);
            params.put("id", serviceTypeID);

            // Requesting
            callApiByPost("v1/calendar", params);
        }
    }

    private Context getContext() {
        return container.getContext();
    }

    /**
     * Builds the prime-time request from the cart services of the callback's category. Each
     * service becomes one JSON entry; category, per-minute charge and premium price are taken from
     * whichever service is iterated last. Any exception, including one from a null selected date
     * or time, is only logged, and no request is sent.
     */
    private void getPrimeTime() {
        try {
            Analytics.trackEvent("Calendar Screen", "On Click", "slot selection");

            JSONArray servicesDetailsJSONArray = new JSONArray();
            JSONObject servicesDetailsJSONObject;
            String servicePerMin = "";
            String serviceCatId = null;
            String servicesPremCharge = "";

            Map<String, Service> services = Cart.getServices(callback.getCategoryId());
            Iterator<Map.Entry<String, Service>> iterator = services.entrySet().iterator();
            while (iterator.hasNext()) {
                Service selectedItem = iterator.next().getValue();
                servicesDetailsJSONObject = new JSONObject();
                // Quantity defaults to "1" when it is not positive. For example, quantity 0 sends
                // "1" and quantity 3 sends 3.
                if (selectedItem.getQuantity() > 0) {
                    servicesDetailsJSONObject.put("persons", selectedItem.getQuantity());
                } else {
                    servicesDetailsJSONObject.put("persons", "1");
                }

                // An empty or null product quantity is sent as "0".
                if (!TextUtils.isEmpty(selectedItem.getProductQuantity())) {
                    servicesDetailsJSONObject.put("product_quantity", selectedItem.getProductQuantity());
                } else {
                    servicesDetailsJSONObject.put("product_quantity", "0");
                }

                servicesDetailsJSONObject.put("service_id", selectedItem.getId());
                servicesDetailsJSONArray.put(servicesDetailsJSONObject);
                serviceCatId = selectedItem.getCatId();
                servicePerMin = selectedItem.getPerMinCharge();
                servicesPremCharge = selectedItem.getPremiumPrice();
            }

            String serveceType = PreferenceHandler.readString(getContext(), "servicetype", "0");
            String serviceTypeId = PreferenceHandler.readString(getContext(), "serviceid", "");
            // A servicetype of "1" (in any case) picks the premium price; any other value,
            // including the default "0", picks the per-minute charge. servicetype is written by
            // the previous prime-time response.
            String dayCharges = serveceType.equalsIgnoreCase("1") ? servicesPremCharge : servicePerMin;
            String rExpectedRating = PreferenceHandler.readString(getContext(), "servicerating", "0");
            // The same "servicecode" preference is sent under the coupon key and under both
            // service type code keys.
            String couponApplied = PreferenceHandler.readString(getContext(), "servicecode", "0");
            boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);

            // Params
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            params.put("orderServiceRequests", servicesDetailsJSONArray);
            params.put("categoryId", serviceCatId);
            // selectedDate and selectedTime are normally set by the automatic selection after the
            // calendar and slots responses.
            params.put("booking_date", selectedDate.getDate());
            params.put("booking_time", selectedTime.getSlot());
            params.put("serviceProviderRating", rExpectedRating);
            String keyServiceTypeCode = "service_type_code ";
            params.put(keyServiceTypeCode, couponApplied);
            params.put("is_service_type", isService);
            params.put("service_type_id", serviceTypeId);
            String keyPerMinCharge = "perMinCharge";
            params.put(keyPerMinCharge, dayCharges);
            params.put("product_used", "");
            params.put("user_id", User.getInstance().getId());
            params.put("coupon_added", couponApplied);
            params.put("payment_mode", "0");
            params.put("latitude", PreferenceHandler.readString(getContext(), "lng", "0"));
            params.put("longitude", PreferenceHandler.readString(getContext(), "lat", "0"));
            params.put("serviceProviderRating", rExpectedRating);
            params.put("service_type_code", couponApplied);
            params.put("service_type_id", serviceTypeId);
            // Written by the slots response and by onClickSlot. Both read -1 if no slot was ever
            // stored.
            int slotUniqueId = PreferenceHandler.readInteger(getContext(), "SLOT_SID", -1);
            int slotTime = PreferenceHandler.readInteger(getContext(), "SLOT_HOUR", -1);
            params.put("slotStartHour", slotTime);
            params.put("spid", slotUniqueId);

            // Send
            callApiByPost("/userapi/primetime", params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * The reschedule check sends the selected slot and date objects themselves, not the date and
     * slot strings used by the other requests. Its response is handled in the check-prime-time
     * branch of onApiResult.
     */
    private void getPrimeTimeForReschedule() {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("isRescheduleRequest", true);
        params.put("oid", mOrderId);
        params.put("slot", selectedTime);
        params.put("date", selectedDate);

        callApiByPost("prime-time/check-prime-time", params);
    }

    private void getReasonsForCancellation() {
        // GET with an empty path. A successful result opens the cancel dialog with the returned
        // reasons.
        callApiByGet("order/cancel-reasons", "");
    }

    /**
     * @param container Activity where slots UI to display
     * @param callback  Callbacks
     */
    public static SlotsManager init(SlotsActivity container, Callback callback) {
        // The only way to build a manager. Construction immediately sends the call-us and calendar
        // requests.
        return new SlotsManager(container, callback);
    }

    private void initContactUs() {
        vContainerCallOrWhatsApp = findViewById(R.id.container_call_or_whatsapp);
        // The whole contact container stays hidden until a successful call-us response reports
        // isVisible true.
        vContainerCallOrWhatsApp.setVisibility(View.GONE);

        View vCallUs = findViewById(R.id.container_call_us);
        // The Call us button is hidden here and nothing in this class makes it visible again, so
        // within the container only the WhatsApp option shows.
        vCallUs.setVisibility(View.GONE);
        View WhatsApp = findViewById(R.id.container_whats_app);

        vCallUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call. A
                // call-us-details request is then posted with the user id; onApiResult does not
                // handle its reply beyond hiding the loader.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNum, null));
                getContext().startActivity(intent);
                HashMap<String, Object> api_params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
                api_params.put("userId", User.getInstance().getId());
                callApiByPost("call-us-details", api_params);
            }
        });

        WhatsApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String messageToShare = "I am not getting suitable Date/Time Slots to Complete My Booking.\nSo please Help/Call me to provide my Suitable Time slots for My Booking.";
                // Shares the fixed help message to phoneNum through ShareUtility.
                ShareUtility.shareTextToMobile(getContext(), messageToShare, phoneNum);
            }
        });

        // The response decides whether the contact container is shown.
        callApiByGet("call-us", "");
    }

    /**
     * Every exception is swallowed, so an analytics failure cannot disturb the cancel flow; the
     * cancel request has already been sent by then.
     */
    private void logEventAppointmentCancel(AppointmentCancelReason mAppointmentCancelReason) {
        try {
            Bundle bundle = Analytics.getFBParams();
            bundle.putString("order_id", mOrderId);
            bundle.putString("reason", mAppointmentCancelReason.getReason());
            Analytics.getFBLogger().logEvent("_appointment_cancel", bundle);
        } catch (Exception mE) {

        }
    }

    /**
     * Decides which dialogs come before checkout, using values the prime-time response just
     * stored. If primetme is false, or INITIAL_SERVICE_TYPE is "1", it goes straight to the
     * transport alert. Otherwise it first asks the user to accept the prime-time charge. For
     * example, primetme true with type "2" shows the confirm dialog, and YES leads on to the
     * transport alert.
     */
    private void processCharges(String prime_msg) {

        boolean is_prime_time = false;
        try {

            is_prime_time = PreferenceHandler.readBoolean(getContext(), "primetme", false);

            if (is_prime_time) {

                // A missing message or the literal text "null" becomes empty, so the dialog text
                // reads just "Prime Time Charges_".
                if (prime_msg == null || "null".equalsIgnoreCase(prime_msg)) {
                    prime_msg = "";
                }

                // A non-numeric preference makes parseInt throw. The catch below logs it and no
                // dialog appears.
                int tt_order_type = Integer.parseInt(PreferenceHandler.readString(getContext(), "INITIAL_SERVICE_TYPE", "0"));

                if (tt_order_type == 1) {

                    Analytics.trackEvent("Calendar Screen", "On Click", "submit button");
                    showTransportAlert();

                } else {

                    String message = "Prime Time Charges_" + prime_msg;

                    final AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    appDialog.setCancelable(false);
                    appDialog.setNoOfBtn(2);
                    appDialog.setTextBtnPositive("YES").setTextBtnNegative("NO");
                    // Only the positive button is overridden, so NO just closes the dialog and
                    // checkout does not proceed.
                    appDialog.setCallback(new AppDialog.Callback() {

                        @Override
                        public void onClickPositive() {
                            super.onClickPositive();
                            Analytics.trackEvent("Calendar Screen", "On Click", "Alert ok button");
                            showTransportAlert();
                        }

                    });
                    appDialog.show();
                }

            } else {

                Analytics.trackEvent("Calendar Screen", "On Click", "submit button");
                showTransportAlert();
            }

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Sets slots
     *
     * @param slots list to be set
     */
    private void setSlots(List<SlotTimingApi.Slot> slots) {

        // Check list is not null
        if (timings == null) {
            timings = new ArrayList<>();
        }

        // Check list is not empty, clear if empty
        if (!timings.isEmpty()) {
            // Clears in place instead of replacing the list, so the instance handed out by
            // getSlots stays the one being filled.
            timings.clear();
        }

        // Set slots
        for (SlotTimingApi.Slot slot : slots) {
            for (SlotTimingApi.Slot.SlotTime timings2 : slot.getSlotTimings()) {
                timings2.setHeading(slot.getHeading());
                timings.add(timings2);
            }
        }
    }

    /**
     * Reads the fee stored by the prime-time response. A numeric fee of 0 or less goes straight to
     * checkout. A positive or unparsable fee shows the confirm dialog. For example, "0" skips it,
     * "150" asks about Rs. 150, and "" fails to parse, so needToWork stays true and the dialog
     * shows an empty amount.
     */
    private void showTransportAlert() {

        final String fee = PreferenceHandler.readString(getContext(), "transportCharges", "0");
        boolean needToWork = true;

        // Unparsable charges still show the alert
        try {
            int fees = Integer.valueOf(fee);
            if (fees <= 0) {
                needToWork = false;
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        if (needToWork) {

            String msg = "You will be charged Rs. " + fee + "/- extra as a transportation cost for this location. \nDo you want to proceed?";

            final AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
            appDialog.setCancelable(false);
            appDialog.setNoOfBtn(2);
            appDialog.setTextBtnPositive("YES").setTextBtnNegative("NO");

            appDialog.setCallback(new AppDialog.Callback() {

                @Override
                public void onClickPositive() {
                    super.onClickPositive();
                    // YES is the only path from this dialog to the activity's checkout.
                    callback.onProcessSlotCheckout();
                }

                @Override
                public void onClickNegative() {
                    super.onClickNegative();

                    // params refers to the shared Constants.orderRequestParams map itself. The
                    // puts below change that shared map for every other code that reads it.
                    HashMap<String, Object> params = Constants.orderRequestParams;

                    try {

                        params.put("transportCharges", fee);
                        params.put("order_from", "Android App");
                        String serviceTypeID = PreferenceHandler.readString(getContext(), "serviceid", "");
                        String initial_service_type_id = PreferenceHandler.readString(getContext(), "INITIAL_SERVICE_TYPE", "");

                        params.put("initialServiceType", serviceTypeID);

                    } catch (Exception e) {

                        // If anything above throws, an empty map is posted instead.
                        params = new HashMap<String, Object>();
                    }

                    // On NO, the decline is posted and checkout does not continue.
                    callApiByPost("/click-cancel-on-transpotation-dailog", params);
                }
            });
            appDialog.show();

        } else {

            callback.onProcessSlotCheckout();
        }

    }

    /**
     * @param show true shows the slots, false shows the no-slot view
     */
    private void slotsFound(boolean show) {
        // Keeps the slot list and the no-slot view mutually exclusive. onClickDate instead hides
        // both while a request is in flight.
        if (show) {
            vSlots.setVisibility(View.VISIBLE);
            vNoSlot.setVisibility(View.GONE);
        } else {
            vSlots.setVisibility(View.GONE);
            vNoSlot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param date date for which slots to be fetch
     */
    public void fetchSlots(String date) {
        // Posts the slots request for one date. It is called by onClickDate with the selected
        // date's string. In reschedule mode the date and order go under two key pairs to the
        // reschedule endpoint. Otherwise the cart services are attached with their counts. An
        // exception while building the request is only logged, and no request or loader follows.
        try {

            String serviceTypeID = PreferenceHandler.readString(getContext(), "serviceid", "");
            boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);

            // Params
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(
                    getContext());
            params.put("categoryId", callback.getCategoryId());
            params.put("hubIdOnAddressChange", callback.getHubId());
            params.put("hubId", callback.getHubId());
            params.put("hubid", callback.getHubId());
            params.put("userid", User.getInstance().getId());
            params.put("userId", User.getInstance().getId());
            params.put("addressId", callback.getAddressId());
            params.put("isServiceType", isService);
            params.put("id", serviceTypeID);
            params.put("categoryId", callback.getCategoryId());

            // onApiResult accepts both endpoint names in the same slots branch, so either mode
            // ends in the same selection logic.
            if (mOrderId != null) {
                params.put("booking_date", date);
                params.put("order_id",  mOrderId);
                params.put("date", date);
                params.put("oid", mOrderId);
                callApiByPost("/v1/slots/for-reschedule-order", params);
            } else {
                params.put("date", date);

                JSONArray servicesDetailsJSONArray = new JSONArray();
                JSONObject servicesDetailsJSONObject;
                Map<String, Service> services = Cart.getServices(callback.getCategoryId());

                for (Service selectedItem : services.values()) {
                    servicesDetailsJSONObject = new JSONObject();
                    // Count is the raw quantity as a string, with no default. Quantity 0 is sent
                    // as "0", unlike the "1" used by getPrimeTime.
                    servicesDetailsJSONObject.put("count", String.valueOf(selectedItem.getQuantity()));
                    servicesDetailsJSONObject.put("serviceid", selectedItem.getId());
                    servicesDetailsJSONArray.put(servicesDetailsJSONObject);
                }

                // Params
                params.put("serviceWithCountRequests", servicesDetailsJSONArray);
                // Requesting

                callApiByPost("/v1/slots", params);
            }


        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Looks up a view in the container activity
     *
     * @param resId Resource id of view or view group
     * @return View
     */
    public <T extends View> T findViewById(int resId) {
        return container.findViewById(resId);
    }

    /**
     * Created lazily and then reused. The calendar response clears and refills this same list
     * before notifying the dates adapter.
     */
    @Override
    public List<AppointmentDate> getDates() {

        if (dates == null) {
            dates = new ArrayList<>();
        }
        return dates;
    }

    @Override
    public List<SlotTimingApi.Slot.SlotTime> getSlots() {

        // Same instance that setSlots refills, created empty if no slots have arrived yet.
        if (timings == null) {
            timings = new ArrayList<>();
        }
        return timings;
    }

    @Override
    public List<SlotTimingApi.Slot> getSlotss() {

        // Unlike timings, this field is replaced by the slots response, so each call after a
        // response returns the newly received list.
        if (slots == null) {
            slots = new ArrayList<>();
        }
        return slots;
    }

    /**
     * Handles every response sent through callApiByGet and callApiByPost. It hides the loader
     * first, then treats an empty response as a server failure and stops there. Otherwise it
     * matches the name case-insensitively against each request; unmatched names such as
     * call-us-details get no further handling.
     */
    @Override
    public void onApiResult(String name, String response, String params, Object data) {

        //region Loader
        callback.onLoader(false);
        //endregion

        //region Common
        // Check result is not null
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(),
                    "Servers may be temporarily down. Please try after some time");
            // An empty response leaves the views as they were, so a pending slot list stays
            // hidden.
            return;
        }
        //endregion

        //region Calendar
        else if ((name.equalsIgnoreCase("v1/calendar") && mOrderId == null) || name.equalsIgnoreCase("v1/calendar/for-reschedule-order" + mUrlParamsForReschedule)) {
            try {
                JSONObject object = new JSONObject(response);
                String msg = object.optString("message");
                boolean response_status = object.optString("status").equalsIgnoreCase("success");
                if (response_status) {
                    JSONArray datesArray = object.optJSONArray("object");
                    // A null or empty date array shows the no-slot view and leaves the month label
                    // hidden.
                    if (datesArray != null && datesArray.length() > 0) {

                        ArrayList<AppointmentDate> dates = new ArrayList<>();
                        for (int index = 0; index < datesArray.length(); index++) {
                            JSONObject dateObject = datesArray.optJSONObject(index);
                            String day = dateObject.optString("day");
                            String shortDay = dateObject.optString("shortDay");
                            String month = dateObject.optString("shortMonth");
                            String date = dateObject.optString("date");
                            Boolean isServiceType = dateObject.optBoolean("isServiceType");
                            Integer serviceTypeId = dateObject.optInt("st_sid");

                            // In reschedule mode every date writes these preferences, so the last
                            // date's st_sid and isServiceType are the values left in them.
                            if (mOrderId != null) {
                                PreferenceHandler.writeString(getContext(), "serviceid", String.valueOf(serviceTypeId));
                                PreferenceHandler.writeBoolean(getContext(), "isservice", isServiceType);
                            }

                            AppointmentDate appointmentDate = new AppointmentDate();
                            appointmentDate.setShortDay(shortDay);
                            appointmentDate.setDay(day);
                            appointmentDate.setMonth(month);
                            appointmentDate.setDate(date);
                            dates.add(appointmentDate);
                        }

                        // The first date is marked selected and supplies the month label.
                        // onClickDate then requests its slots before the adapter is refreshed.
                        AppointmentDate appointmentDate = dates.get(0);
                        appointmentDate.setSelected(true);
                        vMonthYear.setText(appointmentDate.getMonth());
                        vMonthYear.setVisibility(View.VISIBLE);

                        getDates().clear();
                        getDates().addAll(dates);
                        onClickDate(appointmentDate);
                        datesAdapter.notifyDataSetChanged();
                    } else {
                        slotsFound(false);
                    }
                } else {
                    slotsFound(false);
                }
            }

            //region Catch
            catch (Exception e) {
                // Any parse failure, for example a date entry that is not an object, ends in the
                // no-slot view.
                slotsFound(false);
                Log.exception(e);
            }
            //endregion
        }
        //endregion

        //region Slots
        else if (name.equalsIgnoreCase("/v1/slots") || name.equalsIgnoreCase("/v1/slots/for-reschedule-order")) {
            try {
                SlotTimingApi slotTimingApi = new Gson().fromJson(response, SlotTimingApi.class);
                if (slotTimingApi.getStatus().equals("success")) {
                    List<SlotTimingApi.Slot> slots = slotTimingApi.getSlots();
                    if (slots != null && !slots.isEmpty()) {

                        SlotTimingApi.Slot.SlotTime slotTime = null;
                        // Picks the first timing of the first group whose heading contains
                        // "Normal" (case-sensitive) and marks it selected. Without such a group,
                        // the first timing of the first group is used but not marked selected. An
                        // empty timings list in the chosen group throws, and the catch shows the
                        // no-slot view.
                        for (SlotTimingApi.Slot slot : slots) {

                            if (slot.getHeading().contains("Normal")) {
                                slotTime = slot.getSlotTimings().get(0);
                                slotTime.setSelected(true);
                                break;
                            }
                        }

                        // If no normal slot found, select first slot of first category
                        if (slotTime == null && (slots != null && !slots.isEmpty())) {
                            slotTime = slots.get(0).getSlotTimings().get(0);
                        }

                        // Slot IDs
                        PreferenceHandler.writeInteger(getContext(), "SLOT_SID", slotTime.getSid());
                        PreferenceHandler.writeInteger(getContext(), "SLOT_HOUR", slotTime.getHour());

                        // Update slots
                        this.slots = slots;
                        setSlots(slots);
                        onClickSlot(slotTime);
                        slotsAdapter.notifyDataSetChanged();

                        // Update UI
                        slotsFound(true);
                    } else {
                        slotsFound(false);
                    }
                } else {
                    slotsFound(false);
                }
            }

            // Catch error
            catch (Exception e) {

                // Update UI
                slotsFound(false);

                // Log
                Log.exception(e);
            }
        }
        //endregion

        else if (name.equalsIgnoreCase("/userapi/order/reschedule")) {
            // Reschedule result. On success, OK on the dialog notifies rescheduleCallback; on
            // failure the server message is shown with no follow-up.
            try {
                JSONObject object = new JSONObject(response);
                String message = object.optString("status");
                String msg = object.optString("message");
                boolean response_status = message.equalsIgnoreCase("success");
                if (response_status) {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            if (rescheduleCallback != null) {
                                rescheduleCallback.onRescheduled();
                            }
                        }
                    });
                    appDialog.show();
                } else {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
                    appDialog.show();
                }
            } catch (Exception mE) {
                Log.exception(mE);
            }
        } else if (name.equalsIgnoreCase("order/cancel-reasons")) {
            try {
                // Wraps each returned reason and pushes the list into the single cancel dialog.
                // Submitting a reason there calls cancelAppointment with it. The dialog is shown
                // only if it is not already open, so a repeat response just refreshes its reasons.
                AppointmentCancelReasonsApi appointmentCancelReasonsApi = new Gson().fromJson(response, AppointmentCancelReasonsApi.class);
                if (appointmentCancelReasonsApi.getStatus().equals("success")) {
                    List<AppointmentCancelReason> mAppointmentCancelReasons = new ArrayList<>();
                    mAppointmentCancelReasons.clear();

                    for (int index = 0; index < appointmentCancelReasonsApi.getObject().size(); index++) {
                        mAppointmentCancelReasons.add(new AppointmentCancelReason(appointmentCancelReasonsApi.getObject().get(index)));
                    }

                    if (mCancelDialog == null) {
                        mCancelDialog = new AppointmentCancelDialog(getContext(), new AppointmentCancelDialog.Callback() {
                            @Override
                            public void onSubmitCancel(AppointmentCancelReason mAppointmentCancelReason) {
                                cancelAppointment(mAppointmentCancelReason);
                            }
                        });
                    }
                    mCancelDialog.updateReasons(mAppointmentCancelReasons);
                    if (!mCancelDialog.isShowing()) {
                        mCancelDialog.show();
                    }
                } else {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), appointmentCancelReasonsApi.getMessage());
                    appDialog.show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (name.equalsIgnoreCase("order/cancel")) {

            try {

                // getString throws when message or status is missing. The catch only logs it, so
                // no dialog is shown.
                JSONObject object = new JSONObject(response);
                String msg = object.getString("message");
                String statusCode = object.getString("status");

                if (statusCode.equals("success")) {

                    final AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
                    // The success dialog cannot be dismissed by back or outside taps; OK only
                    // closes it.
                    appDialog.setCancelable(false);
                    appDialog.setCallback(new AppDialog.Callback() {

                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                        }
                    }).show();


                } else {

                    AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
                    appDialog.show();
                }

            } catch (Exception e) {
                Log.exception(e);
            }

        } else if (name.equalsIgnoreCase("/userapi/primetime")) {

            if (response != null) {

                try {

                    // Stores total, service type, transport charges, prime-time flag and rating
                    // before calling processCharges, which reads several of them back from
                    // preferences. The writes must come first.
                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("message");
                    String respStatus = object.optString("status");
                    boolean response_status = respStatus.equalsIgnoreCase("success");

                    if (response_status) {

                        JSONObject rObject = object.optJSONObject("object");
                        String total = rObject.optString("total");
                        PreferenceHandler.writeString(getContext(), "standardprice", total);

                        String transportCharges = rObject.optString("transportCharges");
                        String serviceRating = rObject.optString("serviceProviderRating");
                        String service_type = rObject.optString("service_type");
                        boolean is_Primetime = rObject.optBoolean("is_primeTime");

                        // "standard" in any case maps to servicetype "0"; any other value,
                        // including an empty one, maps to "1".
                        if (service_type.equalsIgnoreCase("standard")) {
                            PreferenceHandler.writeString(getContext(), "servicetype", "0");
                        } else {
                            PreferenceHandler.writeString(getContext(), "servicetype", "1");
                        }
                        PreferenceHandler.writeString(getContext(), "transportCharges", transportCharges);
                        PreferenceHandler.writeBoolean(getContext(), "primetme", is_Primetime);
                        PreferenceHandler.writeString(getContext(), "servicerating", serviceRating);

                        // navigate to payments
                        processCharges(msg);
                    } else {
                        AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
                        appDialog.show();
                    }

                } catch (Exception mE) {
                    Log.exception(mE);
                }
            }

        } else if (name.equalsIgnoreCase("prime-time/check-prime-time")) {
            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("status");
                    String message = object.optString("message");
                    boolean response_status = msg.equalsIgnoreCase("success");
                    if (response_status) {
                        // getJSONObject and getBoolean throw if "object" or "flag" is missing. The
                        // catch only logs it, so neither a dialog nor a reschedule follows.
                        JSONObject mJsonObject = object.getJSONObject("object");
                        boolean isPrimeTime = mJsonObject.getBoolean("flag");
                        // When the new slot is prime time, the user must confirm with Yes before
                        // rescheduling; Dismiss drops the request. Otherwise the reschedule is
                        // sent at once.
                        if (isPrimeTime) {
                            AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                            appDialog.setNoOfBtn(2);
                            appDialog.setTextBtnPositive("Yes");
                            appDialog.setTextBtnNegative("Dismiss");
                            appDialog.setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickPositive() {
                                    super.onClickPositive();
                                    rescheduleOrder(mOrderId);
                                }
                            }).show();
                        } else {
                            rescheduleOrder(mOrderId);
                        }
                    } else {
                        AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                        appDialog.show();
                    }
                } catch (Exception mE) {
                    Log.exception(mE);
                }
            }

        } else if (name.equalsIgnoreCase("call-us")) {

            if (response != null) {

                try {


                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("status");
                    String mString = object.optString("message");
                    boolean response_status = msg.equalsIgnoreCase("success");
                    if (response_status) {

                        // Only a successful response can show the contact container; any other
                        // status leaves it hidden as initContactUs set it.
                        JSONObject rObject = object.getJSONObject("object");
                        boolean isVisible = rObject.optBoolean("isVisible");

                        if (isVisible) {

                            vContainerCallOrWhatsApp.setVisibility(View.VISIBLE);
                        } else {

                            vContainerCallOrWhatsApp.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
    }

    /**
     * Called by {@link DatesAdapter.Callback}
     *
     * @param appointmentDate selected date
     */
    @Override
    public void onClickDate(AppointmentDate appointmentDate) {

        // Set selected & save
        selectedDate = appointmentDate;
        // Update UI
        if (appointmentDate == null) {
            // selectedDate is stored before this check, so a null date clears the selection and
            // shows the no-slot view without a request.
            vNoSlot.setVisibility(View.VISIBLE);
            return;
        }

        // INVISIBLE keeps the no-slot view's layout space while both views are hidden until the
        // slots response arrives. Taps from the adapter and the automatic pick after a calendar
        // response both arrive here.
        vNoSlot.setVisibility(View.INVISIBLE);
        vSlots.setVisibility(View.GONE);

        // Todo - show loader

        // Let's fetch slots for selected date
        fetchSlots(this.selectedDate.getDate());
    }

    /**
     * @param slotTime selected slot
     */
    @Override
    public void onClickSlot(SlotTimingApi.Slot.SlotTime slotTime) {

        //region Set selected & save
        this.selectedTime = slotTime;
        //endregion

        //region If selected slot null, show no slot
        if (slotTime == null) {
            // A null slot clears the selection and shows the no-slot view, and the callback is not
            // told.
            vNoSlot.setVisibility(View.VISIBLE);
            return;
        }
        //endregion

        //region Selected slot not null, hide no slot
        vSlots.setVisibility(View.VISIBLE);
        vNoSlot.setVisibility(View.GONE);

        // Saved so that getPrimeTime and rescheduleOrder can read the chosen slot's sid and hour.
        PreferenceHandler.writeInteger(getContext(), "SLOT_SID", slotTime.getSid());
        PreferenceHandler.writeInteger(getContext(), "SLOT_HOUR", slotTime.getHour());
        //endregion

        // Take call for time-slot for selection
        callback.onSelectSlot(selectedDate, this.selectedTime);
    }

    /**
     * Public checkout entry. Reschedule mode first checks prime time for the new slot; otherwise
     * the prime-time pricing request starts the dialog chain that ends in onProcessSlotCheckout.
     */
    public void processCheckout() {
        if (mOrderId != null) {
            getPrimeTimeForReschedule();
        } else {
            getPrimeTime();
        }
    }

    /**
     * This must be called right after init. The constructor has already sent the non-reschedule
     * calendar request, so this sends the reschedule one, and the earlier response is ignored.
     */
    public SlotsManager reschedule(String orderId, int rescheduleCode) {
        // Switches the manager into reschedule mode and returns it for chaining. fetchDates
        // rebuilds mUrlParamsForReschedule from these two values.
        mOrderId = orderId;
        mRescheduleCode = rescheduleCode;
        fetchDates();
        return this;
    }

    /**
     * Posts the reschedule using the slot sid and hour stored in preferences, which are -1 if none
     * was stored. The selected time and date objects are sent as-is, and user_id comes from the
     * "sellerId" preference rather than from User. It is called from the check-prime-time response
     * branch, after confirmation when needed.
     */
    public void rescheduleOrder(String oid) {
        try {

            int slotUniqueId = PreferenceHandler.readInteger(getContext(), "SLOT_SID", -1);
            int slotTime = PreferenceHandler.readInteger(getContext(), "SLOT_HOUR", -1);
            Analytics.trackEvent("Payment Screen", "On Click", "redeem selection");

            // Params
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            params.put("order_id", oid);
            params.put("sid", slotUniqueId);
            params.put("hour", slotTime);
            params.put("booking_time", selectedTime);
            params.put("booking_date", selectedDate);
            params.put("utf1", "");
            params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));
            // Send
            callApiByPost("/userapi/order/reschedule", params);
        } catch (Exception mE) {
            Log.exception(mE);
        }
    }

    /**
     * Works only in reschedule mode, where an order exists. Without one, nothing happens.
     */
    public void cancelAppointment() {
        if (mOrderId != null) {
            getReasonsForCancellation();
        }
    }

    //endregion

    //region Callback

    public interface Callback {

        /**
         * To show or hide loader
         *
         * @param show boolean used to show or hide loader
         */
        void onLoader(boolean show);

        /**
         * If user selects a slot, that order should be of that category
         */
        String getCategoryId();

        /**
         * Hub id
         */
        String getHubId();

        /**
         * Address id
         */
        String getAddressId();

        /**
         * On process checkout
         */
        void onProcessSlotCheckout();

        /**
         * Call when select a slot
         */
        void onSelectSlot(AppointmentDate appointmentDate, SlotTimingApi.Slot.SlotTime slotTime);
    }

    //endregion
}
