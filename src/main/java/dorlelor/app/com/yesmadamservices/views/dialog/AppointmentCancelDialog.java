/*
 * Lets the user pick one reason to cancel an appointment. The dialog owns mReasons; the adapter
 * reads it through getReasons and reports checkbox changes through checkReasonAt, which keeps at
 * most one reason checked and refreshes the list. onClick closes on Back with no callback, and on
 * Submit hands over the first checked reason or shows a snackbar when none is checked.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentCancelReason;
import dorlelor.app.com.yesmadamservices.views.adapter.AppointmentCancelReasonsAdapter;

/**
 * Lets the user pick one cancel reason and confirm. Checking a reason unchecks the others; the
 * confirm button refuses to go on without a reason.
 */
public class AppointmentCancelDialog extends Dialog implements View.OnClickListener,
        AppointmentCancelReasonsAdapter.Callback {

    /**
     * One instance, refilled in place: getReasons hands out this same list, so the adapter sees
     * each change after a notify.
     */
    private final List<AppointmentCancelReason> mReasons = new ArrayList<>();
    private final AppointmentCancelReasonsAdapter mAdapter;
    private final View vSubmit;
    private final View vBack;
    private final Callback mCallback;

    public AppointmentCancelDialog(@NonNull Context context, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_appointment_cancel);

        mCallback = callback;
        RecyclerView vReasons = findViewById(R.id.appointment_cancel_reasons);
        vReasons.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created before any reasons arrive, so it shows an empty list until
        // updateReasons fills it.
        mAdapter = new AppointmentCancelReasonsAdapter(this);
        vReasons.setAdapter(mAdapter);

        vSubmit = findViewById(R.id.appointment_cancel_submit);
        vBack = findViewById(R.id.appointment_cancel_back);
        vSubmit.setOnClickListener(this);
        vBack.setOnClickListener(this);
    }

    /**
     * Replaces the list; a reason already checked in the new list stays checked.
     */
    public void updateReasons(List<AppointmentCancelReason> reasons) {
        mReasons.clear();
        // A null list leaves the dialog with no reasons.
        if (reasons != null) {
            mReasons.addAll(reasons);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void checkReasonAt(int index, boolean checked) {
        // An index outside the current list, such as a position from a list that has since been
        // replaced, is ignored.
        if (index < 0 || index >= mReasons.size()) {
            return;
        }
        for (int i = 0; i < mReasons.size(); i++) {
            // e.g. with 4 reasons, checking index 2 leaves only reason 2 checked, and unchecking
            // index 2 leaves none checked.
            mReasons.get(i).setChecked(i == index && checked);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<AppointmentCancelReason> getReasons() {
        return mReasons;
    }

    @Override
    public void onClick(View view) {
        if (view == vBack) {
            dismiss();
            return;
        }
        // checkReasonAt allows only one checked reason, but updateReasons can bring in several
        // already checked; the first one in list order is the one used.
        AppointmentCancelReason selected = null;
        for (AppointmentCancelReason reason : mReasons) {
            if (reason.isChecked()) {
                selected = reason;
                break;
            }
        }
        if (selected == null) {
            Dialogs.showSnack(view, getContext().getString(R.string.core_cancel_reason_required));
            return;
        }
        // Closed before the callback, so the callback may show other UI.
        dismiss();
        if (mCallback != null) {
            mCallback.onSubmitCancel(selected);
        }
    }

    public interface Callback {
        void onSubmitCancel(AppointmentCancelReason reason);
    }
}
