/*
 * Lists refer codes from the callback in two kinds of row. A gift row is used when an item has no
 * cashback amount, and a timer row shows order id, amount, code, a payment number field and a
 * countdown to expiry. Each timer holder owns a java.util.Timer that ticks every second on a
 * background thread. Each tick starts a thread that computes the remaining days, hours, minutes
 * and seconds and posts the view updates through a main-thread Handler. The timer is cancelled
 * when the row leaves the window and replaced when it returns. Positions whose number input was
 * opened are collected until removeFocus rebinds them.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroReferCodesApi;
import dorlelor.app.com.yesmadamservices.views.custom.CircleProgressBar;

public class CashKaroInvitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getShareCodes is called on every count, type lookup, bind and click, so it must keep
     * returning the same list between change notifications.
     */
    public interface Callback {

        List<CashKaroReferCodesApi.ObjectBean> getShareCodes();

        void onClickShareViaWhatsApp(String referCode);

        void onClickGiftCard(String orderId);

        void onSavePaytmNumber(String paytmNumber, String orderId);
    }

    private final Callback mCallback;

    /**
     * Both onCreateViewHolder and onBindViewHolder switch on these values.
     */
    private static final int VIEW_TYPE_GIFT = 1;
    private static final int VIEW_TYPE_TIMER = 2;

    /**
     * Adapter positions whose number input was opened by enableMobileInput. removeFocus rebinds
     * them and empties the list.
     */
    private ArrayList<Integer> mobileInputs;

    public CashKaroInvitesAdapter(Callback callback) {
        this.mCallback = callback;
        mobileInputs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mCallback.getShareCodes().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked: a cashback of "50" gives the timer row, while a null item, an empty amount or
        // the text "NULL" in any case gives the gift row. An exception falls back to the base type
        // 0, which onCreateViewHolder inflates as a gift row and onBindViewHolder leaves unbound.
        try {
            CashKaroReferCodesApi.ObjectBean item = mCallback.getShareCodes().get(position);
            if (item == null) return VIEW_TYPE_GIFT;
            if (TextUtils.isEmpty(item.getCashback_amount()) || "null".equalsIgnoreCase(item.getCashback_amount())) return VIEW_TYPE_GIFT;
            return VIEW_TYPE_TIMER;
        } catch (Exception ex) {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CashKaroReferCodesApi.ObjectBean item = mCallback.getShareCodes().get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // The type is recomputed from the current item, so the casts below rely on the holder
        // having been created for that same type.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_GIFT) {
            HolderGift cast = (HolderGift) holder;
            cast.vOrderId.setText("OrderId is " + item.getOid());
        } else if (viewType == VIEW_TYPE_TIMER) {
            TimerHolder cast = (TimerHolder) holder;
            cast.vOrderId.setText("OrderId is " + item.getOid());
            cast.vPaytmAmount.setText(resources.getString(R.string.Rs_symbol) + item.getCashback_amount());
            cast.vReferCode.setText(String.valueOf(item.getCode()));
            String paytmNumber = item.getPaytm_number();
            // A null or empty number opens the input; any other value is shown as saved text.
            if (TextUtils.isEmpty(paytmNumber)) cast.enableMobileInput(true, paytmNumber);
            else cast.enableMobileInput(false, paytmNumber);
            // The timer is scheduled only once per holder; each tick counts down the item bound
            // last, so a recycled holder follows its new row.
            cast.item = item;
            if (!cast.isTimerScheduled) {
                cast.isTimerScheduled = true;
                cast.scheduleTimer();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than the timer type, including the fallback 0, gets the gift layout.
        if (viewType == VIEW_TYPE_TIMER) return new TimerHolder(inflater.inflate(R.layout.row_cash_karo_invite_timer, parent, false));
        return new HolderGift(inflater.inflate(R.layout.row_cash_karo_invite_gift, parent, false));
    }

    public class HolderGift extends RecyclerView.ViewHolder implements View.OnClickListener  {

        private final TextView vOrderId;
        private final View vGift;

        public HolderGift(View v) {
            super(v);

            vGift = v.findViewById(R.id.cash_karo_scratch_gift);
            vOrderId = v.findViewById(R.id.orderId);

            vGift.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while the row has no adapter position, since the lookup below needs
            // a valid index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Utility.disableDoubleClick(v);
            if (v == vGift) {
                // The order id is read from the live list at tap time, not at bind time.
                mCallback.onClickGiftCard(String.valueOf(mCallback.getShareCodes().get(getAdapterPosition()).getOid()));
            }
        }
    }

    public class TimerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vOrderId;
        private final TextView vPaytmAmount;
        private final TextView vReferCode;
        private final TextView vDays;
        private final TextView vHours;
        private final TextView vMinutes;
        private final TextView vSeconds;
        private final CircleProgressBar vProgressDays;
        private final CircleProgressBar vProgressHours;
        private final CircleProgressBar vProgressMinutes;
        private final CircleProgressBar vProgressSeconds;
        private final View vShareViaWhatsApp;
        private TextView vMobileInstructions;
        private TextView vMobile;
        private EditText vMobileInput;
        private View vSavePaytmNumber;

        /**
         * Replaced with a new Timer on reattach, because a cancelled java.util.Timer cannot take
         * new tasks.
         */
        private Timer timer;
        /**
         * Created on the thread that builds the holder, which RecyclerView does on the main
         * thread, so runnables posted here touch views safely from the timer's threads.
         */
        private final Handler handler;
        /**
         * Volatile because the Timer thread reads it on each tick while binding writes it on the
         * main thread.
         */
        private volatile CashKaroReferCodesApi.ObjectBean item;
        /**
         * Set by the first bind. The attach listener checks it so that only holders that already
         * had a timer get restarted.
         */
        public boolean isTimerScheduled;

        public TimerHolder(View v) {
            super(v);

            vOrderId = v.findViewById(R.id.orderId);
            vPaytmAmount = v.findViewById(R.id.paytmAmount);
            vReferCode = v.findViewById(R.id.referCode);
            vDays = v.findViewById(R.id.days);
            vHours = v.findViewById(R.id.hours);
            vMinutes = v.findViewById(R.id.minutes);
            vSeconds = v.findViewById(R.id.seconds);
            vProgressDays = v.findViewById(R.id.progress_days);
            vProgressHours = v.findViewById(R.id.progress_hours);
            vProgressMinutes = v.findViewById(R.id.progress_minutes);
            vProgressSeconds = v.findViewById(R.id.progress_seconds);
            vShareViaWhatsApp = v.findViewById(R.id.shareViaWhatsApp);
            vMobileInstructions = v.findViewById(R.id.paytm_number_instruction);
            vMobile = v.findViewById(R.id.paytm_number);
            vMobileInput = v.findViewById(R.id.paytm_number_input);
            vSavePaytmNumber = v.findViewById(R.id.save_paytm_number);

            vShareViaWhatsApp.setOnClickListener(this);
            vSavePaytmNumber.setOnClickListener(this);
            vMobile.setOnClickListener(this);

            // Both number views start hidden. enableMobileInput reveals one of them, and its
            // visibility checks depend on this starting state.
            vMobileInput.setVisibility(View.GONE);
            vMobile.setVisibility(View.GONE);

            timer = new Timer();
            handler = new Handler();

            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // timer is null only after a detach. isTimerScheduled stops a holder attached
                    // before its first bind from starting a countdown.
                    if (timer == null && isTimerScheduled) {
                        timer = new Timer();
                        scheduleTimer();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Cancelling ends the Timer's background thread, so detached rows stop
                    // ticking.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            });
        }

        private void scheduleTimer() {
            // The first tick comes after one second, then every second at a fixed rate. The item
            // is read when each tick runs, not when the task is scheduled.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    startTimer(item);
                }
            }, 1000, 1000);
        }

        /**
         * The paytmNumber argument is used only when showing the saved number, not when opening
         * the input.
         */
        private void enableMobileInput(boolean enable, String paytmNumber) {
            if (enable) {
                // If the input is already showing, the position was already recorded, so returning
                // here keeps it from being added twice.
                if (vMobileInput.getVisibility() == View.VISIBLE) return;
                vMobile.setVisibility(View.GONE);
                vMobileInput.setVisibility(View.VISIBLE);
                vSavePaytmNumber.setVisibility(View.VISIBLE);
                vMobileInstructions.setText("Please Enter Your Registered Paytm No.");
                // Recorded so that removeFocus can later rebind this row from its data.
                mobileInputs.add(getAdapterPosition());
            } else {
                // Returns early if the number is already visible, so the list is left unchanged;
                // a recycled row still shows its own number.
                vMobile.setText(paytmNumber);
                if (vMobile.getVisibility() == View.VISIBLE) return;
                vMobile.setVisibility(View.VISIBLE);
                vMobileInput.setVisibility(View.GONE);
                vSavePaytmNumber.setVisibility(View.GONE);
                vMobileInstructions.setText("Your Registered Paytm No.");
                try {
                    // The argument is an int, so ArrayList.remove(int) drops the entry at that
                    // index; the catch absorbs an out-of-range index.
                    mobileInputs.remove(getAdapterPosition());
                } catch (IndexOutOfBoundsException e) { }
            }
        }

        private void startTimer(CashKaroReferCodesApi.ObjectBean item) {
            // Each tick runs on a new thread using the item passed in, so a rebind during the
            // calculation cannot mix two rows' values. View changes go back through the handler.
            new Thread(() -> {
                int maxvalidity = item.getMaxvalidity();
                long timestamp = item.getTimestamp();
                long toTimeStamp = Calendar.getInstance().getTimeInMillis();
                // A zero timestamp leaves the views as they are for this tick.
                if (timestamp == 0) return;
                try {
                    // maxvalidity is taken as minutes and added to timestamp as milliseconds, so
                    // timestamp is read as epoch milliseconds.
                    long milliseconds = TimeUnit.MINUTES.toMillis(maxvalidity);
                    Date currentDate = new Date(toTimeStamp);
                    Date expiryDate = new Date(timestamp + milliseconds);
                    if (currentDate.after(expiryDate)) {
                        handler.post(() -> {
                            vProgressDays.setMax(0);
                            vProgressDays.setProgress(0);
                            vProgressHours.setProgress(0);
                            vProgressMinutes.setProgress(0);
                            vProgressSeconds.setProgress(0);
                            vDays.setText("0");
                            vHours.setText("0");
                            vMinutes.setText("0");
                            vSeconds.setText("0");
                        });
                    } else {
                        // Worked: maxvalidity 1500 gives 90,000,000 ms. At 1,000,000 ms after the
                        // timestamp, diff is 89,000,000 ms, which is 89,000 s, 1,483 min, 24 h and
                        // 1 day. The remainders are 0 h, 43 min and 20 s, since 86,400 + 2,580 +
                        // 20 = 89,000.
                        long diff = expiryDate.getTime() - currentDate.getTime();
                        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                        long diffMinutes = TimeUnit.SECONDS.toMinutes(diffSeconds);
                        long diffHours = TimeUnit.MINUTES.toHours(diffMinutes);
                        long diffDays = TimeUnit.HOURS.toDays(diffHours);
                        long seconds = diffSeconds - TimeUnit.MINUTES.toSeconds(diffMinutes);
                        long minutes = diffMinutes - TimeUnit.HOURS.toMinutes(diffHours);
                        long hours = diffHours - TimeUnit.DAYS.toHours(diffDays);
                        handler.post(() -> updateProgress(milliseconds, diffDays, hours, minutes, seconds));
                    }
                } catch (Exception ex) {
                    // The error is logged and this tick is skipped; the next tick tries again.
                    Log.exception(ex);
                }
            }).start();
        }

        public void updateProgress(long milliseconds, long days, long hours, long minutes, long seconds) {
            // Runs on the main thread via the handler. The days maximum is the whole days in the
            // full validity, truncated: 1,500 minutes gives 1, and anything under a day gives 0.
            vProgressDays.setMax((int) TimeUnit.MILLISECONDS.toDays(milliseconds));
            vProgressDays.setProgress(days);
            vProgressHours.setProgress(hours);
            vProgressMinutes.setProgress(minutes);
            vProgressSeconds.setProgress(seconds);
            vDays.setText(String.valueOf(days));
            vHours.setText(String.valueOf(hours));
            vMinutes.setText(String.valueOf(minutes));
            vSeconds.setText(String.valueOf(seconds));
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Utility.disableDoubleClick(v);
            // The item is looked up before branching, whichever view was tapped; a tap while the
            // row has no position is ignored above.
            CashKaroReferCodesApi.ObjectBean item = mCallback.getShareCodes().get(getAdapterPosition());
            // The typed text is sent unchanged with the order id. The input stays visible until a
            // later bind or removeFocus.
            if (v == vSavePaytmNumber) {
                if (mCallback != null) {
                    mCallback.onSavePaytmNumber(vMobileInput.getText().toString(), item.getOid());
                }
            } else if (v == vMobile) {
                // Tapping the saved number reopens the input so it can be edited.
                enableMobileInput(true, item.getPaytm_number());
            } else if (v == vShareViaWhatsApp) {
                if (mCallback != null) {
                    // The code is read again from the live list at the current position.
                    mCallback.onClickShareViaWhatsApp(mCallback.getShareCodes().get(getAdapterPosition()).getCode());
                }
            }
        }

        private long getDemoTimeStamp() {
            return 1583163809000L;
        }
    }

    /**
     * Each recorded position is rebound with notifyItemChanged, so onBindViewHolder decides from
     * the item's current number whether to show the input or the saved text. The list is then
     * cleared.
     */
    public void removeFocus() {
        for (Integer index : mobileInputs) notifyItemChanged(index);
        if (mobileInputs != null && !mobileInputs.isEmpty()) mobileInputs.clear();
    }
}
