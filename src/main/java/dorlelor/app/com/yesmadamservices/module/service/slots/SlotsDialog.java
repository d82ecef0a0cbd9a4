/*
 * Runs a bottom-sheet picker for an appointment date and time slot, in either a new-booking mode
 * or a reschedule mode chosen by whether an order id is set. On show, it requests calendar dates,
 * preselects the first date, and requests that date's slots. It then preselects the first slot and
 * stores its sid and hour in preferences. Every network reply returns to onApiResult, which
 * branches on the url string used for the call. In reschedule mode, Done runs a prime-time check
 * and then a reschedule request, and the cancel button loads cancel reasons and posts a
 * cancellation. Preferences also carry the service id and type from the calendar reply to the
 * slots request.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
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
 * Serves as its own adapter callback: both adapters read their data through getDates and getSlots
 * and report taps through onClickDate and onClickSlot. It also receives every Api reply in
 * onApiResult.
 */
public class SlotsDialog extends BottomSheetDialog implements Api.Callback, DatesAdapter.Callback, SlotsAdapter.Callback, View.OnClickListener {

    private RecyclerView vDates;
    private RecyclerView vSlots;

    /**
     * Created lazily by getDates and only ever cleared and refilled, so the adapter always sees
     * the same list object.
     */
    private List<AppointmentDate> dates;
    /**
     * Flattened slot times across all headings; getSlots and setSlots share this single instance.
     */
    private List<SlotTimingApi.Slot.SlotTime> timings;

    /**
     * Null when built through the reschedule constructor, so each use is guarded except the Done
     * path in new-booking mode.
     */
    private Callback callback;
    private RescheduleCallback rescheduleCallback;
    private DatesAdapter datesAdapter;
    private SlotsAdapter slotsAdapter;
    private View vClose;
    private View vDone;
    private View vCancelAppointment;
    private View vNoSlot;
    private TextView vTimeStatus;
    private TextView vMonthYear;

    /**
     * Set by onClickDate and sent as the booking date by rescheduleOrder and the prime-time check.
     */
    private AppointmentDate selectedDate;
    /**
     * Reset to null whenever a date is picked, then set by onClickSlot once slots for that date
     * arrive.
     */
    private SlotTimingApi.Slot.SlotTime selectedTime;
    /**
     * Non-null means reschedule mode: fetchDates, fetchSlots, onApiResult and onClick all branch
     * on it.
     */
    private String mOrderId;
    private int mRescheduleCode;
    /**
     * Query suffix appended to the reschedule calendar url; onApiResult rebuilds the same string
     * to recognise that reply.
     */
    private String mUrlParamsForReschedule;
    /**
     * Kept across fetches so repeated taps on cancel reuse one dialog instead of opening new ones.
     */
    private AppointmentCancelDialog mCancelDialog;

    public SlotsDialog(Context context, Callback callback) {
        super(context, R.style.dialog);
        init(callback);
    }

    /**
     * Reschedule constructor: the host gets only reschedule and cancel events, and never show,
     * dismiss or loader events.
     */
    public SlotsDialog(Context context, RescheduleCallback rescheduleCallback) {
        super(context, R.style.dialog);
        this.rescheduleCallback = rescheduleCallback;
        init(null);
    }

    /**
     * Both constructors share this setup; the views stay hidden until data arrives, and the cancel
     * button appears only after reschedule(...) enables it.
     */
    private void init(Callback callback) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_slots);
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        vDone = findViewById(R.id.vDone);
        vDone.setOnClickListener(this);
        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
        vNoSlot = findViewById(R.id.no_slot);
        vNoSlot.setVisibility(View.GONE);
        vMonthYear = findViewById(R.id.vMonthYear);
        vMonthYear.setVisibility(View.GONE);
        vTimeStatus = findViewById(R.id.vTimeSlots);
        vTimeStatus.setVisibility(View.GONE);
        vCancelAppointment = findViewById(R.id.vCancelAppointment);
        vCancelAppointment.setVisibility(View.GONE);
        vCancelAppointment.setOnClickListener(this);

        vDates = findViewById(R.id.vDates);
        vDates.setVisibility(View.GONE);
        datesAdapter = new DatesAdapter(this);

        vSlots = findViewById(R.id.vSlots);
        slotsAdapter = new SlotsAdapter(this);

        vDates.setAdapter(datesAdapter);
        vSlots.setAdapter(slotsAdapter);

        // Forces the sheet fully open with no collapsed peek height. If the sheet view or its
        // behaviour cannot be found, the exception is swallowed and the default sheet state stays.
        try {
            BottomSheetDialog d = this;
            FrameLayout bottomSheet =  d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(0);
        } catch (Exception e) {

        }
    }

    /**
     * Flattens grouped slots into one list and copies each group's heading onto its times. For
     * example, Morning with two times and Evening with one gives three entries, each tagged with
     * its heading.
     */
    private void setSlots(List<SlotTimingApi.Slot> slots) {
        if (timings == null) {
            timings = new ArrayList<>();
        }

        // Clearing first stops times from a previously chosen date from staying in the list.
        if (!timings.isEmpty()) {
            timings.clear();
        }
        for (SlotTimingApi.Slot slot : slots) {
            for (SlotTimingApi.Slot.SlotTime slotTime: slot.getSlotTimings()) {
                slotTime.setHeading(slot.getHeading());
                timings.add(slotTime);
            }
        }
    }

    /**
     * Switches between the slot list and the no-slot message; in both cases the call-or-WhatsApp
     * container is hidden.
     */
    private void slotsFound(boolean flag) {
        findViewById(R.id.container_call_or_whatsapp).setVisibility(View.GONE);
        if (flag) {
            vTimeStatus.setVisibility(View.VISIBLE);
            vSlots.setVisibility(View.VISIBLE);
            vNoSlot.setVisibility(View.GONE);
        } else {
            vTimeStatus.setVisibility(View.GONE);
            vSlots.setVisibility(View.GONE);
            vNoSlot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Host contract for new bookings: the hub and category ids feed the calendar request, and the
     * host gets loader, show, dismiss and final selection events.
     */
    public interface Callback {
        void onShowSlots();
        void onDismissSlots();
        void onSelectSlot(AppointmentDate selectedDate, SlotTimingApi.Slot.SlotTime selectedTime);
        void onLoader(boolean show);
        String getCategoryId();
        String getAddressId();
        String getHubId();
    }

    public interface RescheduleCallback {
        void onCancelAppointment();
        void onRescheduled();
    }

    /**
     * Every close path, including Close, Done and the post-reschedule OK, goes through here, so
     * the host is told after the sheet is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.onDismissSlots();
        }
    }

    public void fetchSlots(String date) {
        try {
            // The callback values are queried but the request sends empty ids.
            if (callback != null) {
                callback.getHubId();
            }
            if (callback != null) {
                callback.getAddressId();
            }
            if (callback != null) {
                callback.getCategoryId();
            }
            // Reads the service id and type from preferences; in reschedule mode the calendar
            // reply wrote them.
            String serviceId = PreferenceHandler.readString(getContext(), "serviceid", "");
            boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);

            HashMap<String, Object> data = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            data.put("categoryId", "");
            data.put("hubIdOnAddressChange", "");
            data.put("hubId", "");
            data.put("hubid", "");
            data.put("userid", User.getInstance().getId());
            data.put("userId", User.getInstance().getId());
            data.put("addressId", "");
            data.put("isServiceType", isService);
            data.put("id", serviceId);
            data.put("categoryId", "");
            // Reschedule mode sends the date and order id under two key names each and posts to
            // the reschedule slots endpoint. New-booking mode sends the cart contents instead.
            if (mOrderId != null) {
                data.put("booking_date", date);
                data.put("order_id", mOrderId);
                data.put("date", date);
                data.put("oid", mOrderId);
                callApiByPost("/v1/slots/for-reschedule-order", data);
            } else {
                data.put("date", date);
                JSONArray jsonArray = new JSONArray();
                // Each cart service becomes one entry with its quantity as a string; two units of
                // service S1 give {"count":"2","serviceid":"S1"}.
                for (Service service: Cart.getServices("").values()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("count", String.valueOf(service.getQuantity()));
                    jsonObject.put("serviceid", service.getId());
                    jsonArray.put(jsonObject);
                }
                data.put("serviceWithCountRequests", jsonArray);
                callApiByPost("/v1/slots", data);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public List<AppointmentDate> getDates() {
        if (dates == null) {
            dates = new ArrayList<>();
        }
        return dates;
    }

    @Override
    public List<SlotTimingApi.Slot.SlotTime> getSlots() {
        if (timings == null) {
            timings = new ArrayList<>();
        }
        return timings;
    }

    /**
     * Each reply first hides the host loader; an empty reply shows a toast and stops before any
     * branch runs.
     */
    @Override
    public void onApiResult(String url, String result, String postData, Object data) {
        if (callback != null) {
            callback.onLoader(false);
        }
        if (TextUtils.isEmpty(result)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        // Calendar reply for either mode. The url is compared with the exact strings fetchDates
        // posted to, including the reschedule query suffix.
        if (url.equalsIgnoreCase("v1/calendar") || url.equalsIgnoreCase("v1/calendar/for-reschedule-order" + mUrlParamsForReschedule)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.optString("message");
                String status = jsonObject.optString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("object");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<AppointmentDate> list = new ArrayList<>();
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(count);
                            // The locals are named crosswise, but each JSON field still reaches
                            // the setter of the same name: "day" goes to setDay and "shortDay" to
                            // setShortDay.
                            String shortDay = jsonObject2.optString("day");
                            String day = jsonObject2.optString("shortDay");
                            String month = jsonObject2.optString("shortMonth");
                            String sdd = jsonObject2.optString("date");
                            Boolean isService = jsonObject2.optBoolean("isServiceType");
                            Integer stSid = jsonObject2.optInt("st_sid");
                            // In reschedule mode every entry overwrites the stored service id and
                            // type, so the last entry's values are the ones fetchSlots later
                            // reads. A missing st_sid is stored as "0".
                            if (mOrderId != null) {
                                PreferenceHandler.writeString(getContext(), "serviceid", String.valueOf(stSid));
                                PreferenceHandler.writeBoolean(getContext(), "isservice", isService);
                            }

                            AppointmentDate date = new AppointmentDate();
                            date.setShortDay(day);
                            date.setDay(shortDay);
                            date.setMonth(month);
                            date.setDate(sdd);
                            list.add(date);
                        }
                        // The list is known to be non-empty here, so the first date is always
                        // preselected, and its month fills the header.
                        AppointmentDate selectedDate = list.get(0);
                        selectedDate.setSelected(true);
                        vMonthYear.setText(selectedDate.getMonth());
                        vMonthYear.setVisibility(View.VISIBLE);

                        getDates().clear();
                        getDates().addAll(list);
                        // Selecting the date here starts the slots request at once, so opening the
                        // sheet loads dates and then slots with no tap needed.
                        onClickDate(selectedDate);
                        datesAdapter.notifyDataSetChanged();
                    } else {
                        slotsFound(false);
                    }
                } else {
                    slotsFound(false);
                }
            } catch (Exception e) {
                slotsFound(false);
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase("/v1/slots") || url.equalsIgnoreCase("/v1/slots/for-reschedule-order")) {
            try {
                SlotTimingApi slotTimingApi = new Gson().fromJson(result, SlotTimingApi.class);
                String status = slotTimingApi.getStatus();
                if (status.equals("success")) {

                    List<SlotTimingApi.Slot> slot = slotTimingApi.getSlots();
                    if (slot != null && !slot.isEmpty()) {
                        SlotTimingApi.Slot  slot1 = slot.get(0);
                        // The first time of the first group is preselected. A first group with no
                        // times throws here and ends in the no-slot view.
                        SlotTimingApi.Slot.SlotTime slotTime = slot1.getSlotTimings().get(0);
                        slotTime.setSelected(true);
                        // Stores the chosen slot's sid and hour; rescheduleOrder reads these back,
                        // with -1 as the default.
                        PreferenceHandler.writeInteger(getContext(), "SLOT_SID", slotTime.getSid());
                        PreferenceHandler.writeInteger(getContext(), "SLOT_HOUR", slotTime.getHour());
                        // The list is filled before the slot is selected and the adapter
                        // refreshed, so the highlighted time is in the data when it redraws.
                        setSlots(slot);
                        onClickSlot(slotTime);
                        slotsAdapter.notifyDataSetChanged();
                        slotsFound(true);
                    } else {
                        slotsFound(false);
                    }
                } else {
                    slotsFound(false);
                }
            } catch (Exception e) {
                slotsFound(false);
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase("/userapi/order/reschedule")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                String msg = jsonObject.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            if (rescheduleCallback != null) {
                                rescheduleCallback.onRescheduled();
                            }
                            SlotsDialog.this.dismiss();
                            SlotsDialog.this.dismiss();
                        }
                    });
                    appDialog.show();
                } else {
                    Utility.getAppDialog(getContext(), msg).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase("order/cancel-reasons")) {
            try {
                AppointmentCancelReasonsApi appointmentCancelReasonsApi = new Gson().fromJson(result, AppointmentCancelReasonsApi.class);
                if (appointmentCancelReasonsApi.getStatus().equals("success")) {
                    List<AppointmentCancelReason> newReasons = new ArrayList<>();
                    newReasons.clear();
                    for (int i = 0; i < appointmentCancelReasonsApi.getObject().size(); i++) {
                        newReasons.add(new AppointmentCancelReason(appointmentCancelReasonsApi.getObject().get(i)));
                    }
                    // Built once. Submitting a reason posts the cancellation through
                    // cancelAppointment.
                    if (mCancelDialog == null) {
                        mCancelDialog = new AppointmentCancelDialog(getContext(), new AppointmentCancelDialog.Callback() {
                            @Override
                            public void onSubmitCancel(AppointmentCancelReason reason) {
                                cancelAppointment(reason);
                            }
                        });
                    }
                    mCancelDialog.updateReasons(newReasons);
                    // Showing only when hidden lets a second fetch refresh the reasons in an open
                    // dialog without stacking another one.
                    if (!mCancelDialog.isShowing()) {
                        mCancelDialog.show();
                    }
                } else {
                    Utility.getAppDialog(getContext(), appointmentCancelReasonsApi.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase("order/cancel")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("message");
                if (jsonObject.getString("status").equals("success")) {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    // Not cancelable, so the host is notified and the sheet closed only through
                    // OK.
                    appDialog.setCancelable(false);
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            rescheduleCallback.onCancelAppointment();
                            SlotsDialog.this.dismiss();
                        }
                    }).show();
                } else {
                    Utility.getAppDialog(getContext(), message).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase("prime-time/check-prime-time")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("message");
                    if (status.equalsIgnoreCase("success")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        boolean flag = object.getBoolean("flag");
                        if (flag) {
                            AppDialog appDialog = Utility.getAppDialog(getContext(), msg);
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
                        Utility.getAppDialog(getContext(), msg).show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        } else if (url.equalsIgnoreCase("call-us")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.optString("status");
                    jsonObject.optString("message");
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
    }

    /**
     * Done posts the prime-time check in reschedule mode. In new-booking mode it dismisses first
     * and then hands the current date and time to the host.
     */
    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vDone) {
            if (mOrderId != null) {
                Analytics.trackEvent("Calendar Screen", "On Click",
                        "submit button");
                getPrimeTimeForReschedule();
            } else {
                dismiss();
                callback.onSelectSlot(selectedDate, selectedTime);
            }
        } else if (v == vClose) {
            dismiss();
        } else if (v == vCancelAppointment) {
            getReasonsForCancellation();
        }
    }

    /**
     * Picking a date clears the chosen time and shows "Connecting...", so a time from another date
     * cannot be submitted. A null date shows the no-slot message and fetches nothing.
     */
    @Override
    public void onClickDate(AppointmentDate date) {
        selectedDate = date;
        selectedTime = null;
        if (date == null) {
            vTimeStatus.setVisibility(View.INVISIBLE);
            vNoSlot.setVisibility(View.VISIBLE);
        } else {
            vDates.setVisibility(View.VISIBLE);
            vTimeStatus.setVisibility(View.VISIBLE);
            vTimeStatus.setText("Connecting...");
            vNoSlot.setVisibility(View.INVISIBLE);
            vSlots.setVisibility(View.GONE);
            fetchSlots(selectedDate.getDate());
        }
    }

    /**
     * A null slot shows the no-slot message. Otherwise the time is stored in memory and in
     * preferences for the reschedule request.
     */
    @Override
    public void onClickSlot(SlotTimingApi.Slot.SlotTime slot) {
        selectedTime = slot;
        if (slot == null) {
            vTimeStatus.setVisibility(View.INVISIBLE);
            vNoSlot.setVisibility(View.VISIBLE);
        } else {
            vTimeStatus.setVisibility(View.VISIBLE);
            vTimeStatus.setText("Time Slots");
            vSlots.setVisibility(View.VISIBLE);
            vNoSlot.setVisibility(View.GONE);
            PreferenceHandler.writeInteger(getContext(), "SLOT_SID", slot.getSid());
            PreferenceHandler.writeInteger(getContext(), "SLOT_HOUR", slot.getHour());
        }
    }

    /**
     * Sets reschedule mode and returns this for chaining. It must be called before show(), because
     * show immediately runs fetchDates, which reads mOrderId and the code.
     */
    public SlotsDialog reschedule(String orderId, int code, boolean result) {
        mOrderId = orderId;
        mRescheduleCode = code;
        if (result) {
            vCancelAppointment.setVisibility(View.VISIBLE);
        } else {
            vCancelAppointment.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Sends the reschedule with the sid and hour from preferences (-1 if none was stored) and the
     * in-memory date and time. A null date or time throws, is caught and logged, and nothing is
     * sent.
     */
    public void rescheduleOrder(String orderId) {
        try {
            int sid = PreferenceHandler.readInteger(getContext(), "SLOT_SID", -1);
            int hour = PreferenceHandler.readInteger(getContext(), "SLOT_HOUR", -1);
            Analytics.trackEvent("Payment Screen", "On Click", "redeem selection");
            HashMap<String, Object> data = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            data.put("order_id", orderId);
            data.put("sid", sid);
            data.put("hour", hour);
            data.put("booking_time", selectedTime.getSlot());
            data.put("booking_date", selectedDate.getDate());
            data.put("utf1", "");
            data.put("user_id", User.getInstance().getId());
            callApiByPost("/userapi/order/reschedule", data);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Notifies the host after the sheet appears, then resets the status line and hides the slot
     * list before the calendar request.
     */
    @Override
    public void show() {
        super.show();
        if (callback != null) {
            callback.onShowSlots();
        }
        vTimeStatus.setVisibility(View.VISIBLE);
        vTimeStatus.setText("Connecting...");
        vSlots.setVisibility(View.GONE);
        fetchDates();
    }

    /**
     * Starts the load chain. Reschedule mode needs only the order id and code in the query;
     * new-booking mode needs the host callback for hub and category ids.
     */
    private void fetchDates() {
        if (mOrderId != null) {
            // For example, order A1 with code 2 gives "?oid=A1&code=2", and onApiResult must
            // append the same suffix to match the reply.
            mUrlParamsForReschedule = "?oid=" + mOrderId + "&code=" + mRescheduleCode;
            callApiByPost("v1/calendar/for-reschedule-order" + mUrlParamsForReschedule, ApiRequestParams.getBasicReqParamsObjectMap(getContext()));
        } else {
            // Without a host callback in new-booking mode, only a toast appears and the sheet
            // stays on "Connecting...".
            if (callback == null) {
                Dialogs.showToast(getContext(), "Callback required");
                return;
            }
            // The loader shown here is hidden at the start of onApiResult when the reply arrives.
            callback.onLoader(true);
            String serviceId = PreferenceHandler.readString(getContext(), "serviceid", "");
            boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);
            HashMap<String, Object> data = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
            data.put("hubId", callback.getHubId());
            data.put("hubid", callback.getHubId());
            data.put("categoryId", callback.getCategoryId());
            data.put("userid", User.getInstance().getId());
            data.put("isServiceType", isService);
            data.put("id", serviceId);
            callApiByPost("v1/calendar", data);
        }
    }

    /**
     * Both helpers pass this dialog as the Api callback, so each reply comes back to onApiResult
     * together with its url.
     */
    private void callApiByGet(String url, String params) {
        Core.getApi(url, this).get(params);
    }

    private void callApiByPost(String url,HashMap<String, Object> params) {
        Core.getApi(url, this).post(params);
    }

    /**
     * Logs the cancellation event; any failure while logging is swallowed, so cancelAppointment is
     * not affected.
     */
    private void logEventAppointmentCancel(AppointmentCancelReason reason) {
        try {
            Bundle params = Analytics.getFBParams();
            params.putString("order_id", mOrderId);
            params.putString("reason", reason.getReason());
            Analytics.getFBLogger().logEvent("_appointment_cancel", params);
        } catch (Exception e) {

        }
    }

    // API Calling for AppointmentCancelReason
    private void getReasonsForCancellation() {
        callApiByGet("order/cancel-reasons", "");
    }

    /**
     * Posts the cancellation with the order id and the reason text, then logs the analytics event.
     * The event is logged when the request is sent, whatever the server later replies.
     */
    private void cancelAppointment(AppointmentCancelReason reason) {
        HashMap<String, Object> data = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        data.put("oid", mOrderId);
        data.put("reason", reason.getReason());
        callApiByPost("order/cancel", data);
        logEventAppointmentCancel(reason);
    }

    /**
     * A date must be selected; otherwise getDate() is called on null. Without a slot nothing is
     * sent. onApiResult normally preselects both before "Done" can be used.
     */
    private void getPrimeTimeForReschedule() {
        if (selectedTime == null) {
            Dialogs.showToast(getContext(), "Please select a time slot");
            return;
        }
        // Marks the request as a reschedule and sends the order id with the chosen slot and date;
        // the reply is handled by the prime-time branch of onApiResult.
        HashMap<String, Object> data = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        data.put("isRescheduleRequest", true);
        data.put("oid", mOrderId);
        data.put("slot", selectedTime.getSlot());
        data.put("date", selectedDate.getDate());
        callApiByPost("prime-time/check-prime-time", data);
    }

}
