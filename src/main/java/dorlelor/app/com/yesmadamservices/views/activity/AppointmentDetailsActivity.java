/*
 * Shows one booking fetched from the server by its order id and offers reschedule and cancel only
 * when the server's reply allows them. Startup reads the extras for the id, status code and
 * calling screen, then posts the details request; every reply arrives in onApiResult, which routes
 * on the request path. A successful details reply goes to showOrder, which fills the list and
 * decides which action buttons appear. Reschedule opens the slots sheet; cancel first fetches
 * reasons, opens the reasons dialog, then posts the cancel. After a reschedule or cancel, the
 * screen sets RESULT_OK and fetches the details again so it shows the new state.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentCancelReason;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentCancelReasonsApi;
import dorlelor.app.com.yesmadamservices.service.model.Detail;
import dorlelor.app.com.yesmadamservices.service.model.Objectappointment;
import dorlelor.app.com.yesmadamservices.service.model.Objectlist;
import dorlelor.app.com.yesmadamservices.service.model.OrderService;
import dorlelor.app.com.yesmadamservices.service.model.ViewOrder;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.adapter.OrderProductAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.AppointmentCancelDialog;

/**
 * One booking: its services and totals as the server has them, with reschedule (the slots sheet
 * in reschedule mode) and cancel (reasons from the server) while the order allows them. Started
 * from the appointment lists (extras data, KEY_ORDER_ID, KEY_ORDER_STATUS_CODE, screen) and from
 * the feedback dialog (KEY_ORDER_ID, screen).
 */
public class AppointmentDetailsActivity extends BaseActivity implements View.OnClickListener,
        SlotsDialog.RescheduleCallback {

    /**
     * When the screen extra equals this value (case ignored), both actions stay hidden, whatever
     * the server allows.
     */
    private static final String SCREEN_HISTORY = "history";

    private RecyclerView vOrderDetails;
    private View vActions;
    private View vReschedule;
    private View vCancel;

    private String mOrderId;
    /**
     * A value of -1 means no code is known; getData fills it from the extra or the parcel, and
     * showOrder replaces it with the server's code when that code parses.
     */
    private int mOrderStatusCode = -1;
    private String screen;
    /**
     * Stays null until the first successful details reply; failure paths use it so that a failed
     * refresh leaves an order already on screen rather than showing the empty state.
     */
    private Objectlist mOrder;
    /**
     * Built once on the first reasons reply and reused afterwards, so its callback and open state
     * survive repeated cancel taps.
     */
    private AppointmentCancelDialog mCancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);
        setUpActionBar();
        setToolbarTitle(getString(R.string.appointment_details_title));

        vOrderDetails = findViewById(R.id.vOrderDetails);
        vOrderDetails.setLayoutManager(new LinearLayoutManager(this));
        vActions = findViewById(R.id.vActions);
        // The action bar stays hidden until showOrder knows what the order allows.
        vActions.setVisibility(View.GONE);
        vReschedule = findViewById(R.id.vReschedule);
        vReschedule.setOnClickListener(this);
        vCancel = findViewById(R.id.vCancel);
        vCancel.setOnClickListener(this);

        // Must run before the id check below, because the id can come from either the extra or the
        // parcelled appointment.
        getData();
        Analytics.trackScreen("Appointment Details Screen");

        // With no order id there is nothing to ask the server for, so only the empty state is
        // shown.
        if (TextUtils.isEmpty(mOrderId)) {
            noDataFound(true);
            return;
        }
        fetchDetails();
    }

    /**
     * The list row sends the whole appointment as well; the feedback dialog only the order id.
     */
    private void getData() {
        Objectappointment data = null;
        // A parcel that cannot be read is logged and treated as absent, so the id and code extras
        // still work alone.
        try {
            data = getIntent().getParcelableExtra("data");
        } catch (Exception e) {
            Log.exception(e);
        }
        // The explicit extra wins; the parcel's id is used only when the extra is missing or
        // empty.
        mOrderId = getIntent().getStringExtra(Constants.KEY_ORDER_ID);
        if (TextUtils.isEmpty(mOrderId) && data != null) {
            mOrderId = data.getOrderId();
        }
        // The extra defaults to -1, so a parcel's code is used only when no code was passed; an
        // unparseable parcel code also leaves -1.
        mOrderStatusCode = getIntent().getIntExtra(Constants.KEY_ORDER_STATUS_CODE, -1);
        if (mOrderStatusCode == -1 && data != null) {
            mOrderStatusCode = parseStatusCode(data.getOrderStatusCode(), -1);
        }
        screen = getIntent().getStringExtra(Constants.SCREEN);
        // The display id only changes the title; requests always use mOrderId.
        if (data != null && !TextUtils.isEmpty(data.getDisPlayOrderId())) {
            setToolbarTitle(getString(R.string.appointment_details_title) + " #" + data.getDisPlayOrderId());
        }
    }

    private void fetchDetails() {
        // Clears any empty state before the request, so a refresh after an earlier failure does
        // not leave the empty state showing under the loader.
        showLoader(true);
        noDataFound(false);
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        // The same id is sent under both orderId and oid.
        params.put("orderId", mOrderId);
        params.put("oid", mOrderId);
        params.put("userId", User.getInstance().getId());
        callApiByPost("/userapi/myappointments/details", params);
    }

    @Override
    public void onClick(View view) {
        // Disables the tapped view briefly so a double tap does not open two sheets or send two
        // reason requests.
        Utility.disableDoubleClick(view);
        if (view == vReschedule) {
            Analytics.trackEvent("Appointment Details Screen", "On Click", "reschedule");
            // Cancel has its own button here, so the sheet does not offer it.
            new SlotsDialog(this, this).reschedule(mOrderId, mOrderStatusCode, false).show();
        } else if (view == vCancel) {
            Analytics.trackEvent("Appointment Details Screen", "On Click", "cancel");
            // Reasons are fetched on every tap; the dialog opens only when the reply arrives.
            callApiByGet("order/cancel-reasons", "");
        }
    }

    @Override
    public void onApiResult(String response, String url) {
        // If the shared error handler has dealt with this request, nothing else here runs,
        // including hiding the loader.
        if (getErrorHandler().handleErrorIfCan(url)) {
            return;
        }
        // One loader covers all three requests, so any reply hides it.
        showLoader(false);
        // A null reply shows the generic error for any request, but only the details request can
        // switch to the empty state, and only if no order was shown before.
        if (response == null) {
            if (url.equalsIgnoreCase("/userapi/myappointments/details")) {
                noDataFound(mOrder == null);
            }
            showAppDialog(getString(R.string.something_went_wrong));
            return;
        }
        if (url.equalsIgnoreCase("/userapi/myappointments/details")) {
            try {
                // Anything but a success status with an order falls to the else branch; the
                // server's message is shown only when it has one.
                Detail detail = new Gson().fromJson(response, Detail.class);
                if (detail != null && "success".equalsIgnoreCase(detail.getStatus())
                        && detail.getObjectlist() != null) {
                    showOrder(detail.getObjectlist());
                } else {
                    noDataFound(mOrder == null);
                    if (detail != null && !TextUtils.isEmpty(detail.getMessage())) {
                        showAppDialog(detail.getMessage());
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
                noDataFound(mOrder == null);
            }
        } else if (url.equalsIgnoreCase("order/cancel-reasons")) {
            try {
                AppointmentCancelReasonsApi reasonsApi = new Gson().fromJson(response, AppointmentCancelReasonsApi.class);
                // Each reason string from the server is wrapped in its own model so the dialog can
                // list it.
                if (reasonsApi.getStatus().equals("success")) {
                    List<AppointmentCancelReason> reasons = new ArrayList<>();
                    for (String reason : reasonsApi.getObject()) {
                        reasons.add(new AppointmentCancelReason(reason));
                    }
                    // The callback sends the cancel request for the reason the user submits.
                    if (mCancelDialog == null) {
                        mCancelDialog = new AppointmentCancelDialog(getContext(), new AppointmentCancelDialog.Callback() {
                            @Override
                            public void onSubmitCancel(AppointmentCancelReason reason) {
                                cancelAppointment(reason);
                            }
                        });
                    }
                    // Reasons are replaced even while the dialog is open, so a second tap
                    // refreshes the list instead of stacking a second dialog.
                    mCancelDialog.updateReasons(reasons);
                    if (!mCancelDialog.isShowing()) {
                        mCancelDialog.show();
                    }
                } else {
                    showAppDialog(reasonsApi.getMessage());
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase("order/cancel")) {
            try {
                JSONObject object = new JSONObject(response);
                String message = object.optString("message");
                if (object.optString("status").equals("success")) {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    // The dialog cannot be dismissed without OK, so the refresh in
                    // onCancelAppointment always follows a successful cancel.
                    appDialog.setCancelable(false);
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            onCancelAppointment();
                        }
                    }).show();
                } else {
                    // A failed cancel shows the server's message and keeps the current details.
                    showAppDialog(message);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    private void showOrder(Objectlist order) {
        // Storing the order first means later failed refreshes keep this one on screen.
        mOrder = order;
        noDataFound(false);
        // The server's code replaces the current one; if it does not parse, the old value stays,
        // so "4" gives 4 while "" keeps, say, 2 from the extras.
        mOrderStatusCode = parseStatusCode(order.getOrderStatusCode(), mOrderStatusCode);

        // The adapter appends its note row to the list it is given, so it gets a copy.
        List<OrderService> services = new ArrayList<>();
        if (order.getOrderServices() != null) {
            services.addAll(order.getOrderServices());
        }
        // The adapter gets the copied services plus the order's ViewOrder and the order itself for
        // the rest of the rows.
        vOrderDetails.setAdapter(new OrderProductAdapter(services, order.getViewOrder(), order));

        // Past orders are read only; otherwise the server says what the order still allows.
        boolean isHistory = SCREEN_HISTORY.equalsIgnoreCase(screen);
        ViewOrder viewOrder = order.getViewOrder();
        // isRescheduleAvailable is compared with Boolean.TRUE, so a null answer or a null
        // ViewOrder means no reschedule.
        boolean canReschedule = !isHistory && viewOrder != null
                && Boolean.TRUE.equals(viewOrder.isRescheduleAvailable());
        boolean canCancel = !isHistory && order.isCancellationAvailable();
        vReschedule.setVisibility(canReschedule ? View.VISIBLE : View.GONE);
        vCancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        // The bar is hidden when both buttons are hidden, so no empty strip remains.
        vActions.setVisibility(canReschedule || canCancel ? View.VISIBLE : View.GONE);
    }

    private void cancelAppointment(AppointmentCancelReason reason) {
        // The loader stays until the cancel reply, which onApiResult handles under "order/cancel".
        showLoader(true);
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("oid", mOrderId);
        params.put("reason", reason.getReason());
        callApiByPost("order/cancel", params);
        // The request is already sent, so an exception while logging the analytics event is only
        // logged and does not stop the cancel.
        try {
            Bundle bundle = Analytics.getFBParams();
            bundle.putString("order_id", mOrderId);
            bundle.putString("reason", reason.getReason());
            Analytics.getFBLogger().logEvent(Constants.FB_EVENT_APPOINTMENT_CANCEL, bundle);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Any failure, a null or non-numeric string included, gives the fallback, so
     * parseStatusCode(null, -1) returns -1.
     */
    private int parseStatusCode(String code, int fallback) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return fallback;
        }
    }

    //region SlotsDialog.RescheduleCallback

    @Override
    public void onCancelAppointment() {
        // Called both by the slots sheet and by the OK of the cancel success dialog; the OK result
        // tells the starting screen something changed, and the refetch shows the new status and
        // buttons.
        setResult(RESULT_OK);
        fetchDetails();
    }

    @Override
    public void onRescheduled() {
        // Same pattern as a cancel: mark the result OK, then reload so the new slot and the
        // allowed actions come from the server.
        setResult(RESULT_OK);
        fetchDetails();
    }

    //endregion
}
