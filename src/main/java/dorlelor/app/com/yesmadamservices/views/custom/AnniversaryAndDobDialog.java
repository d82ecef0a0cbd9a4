/*
 * Keeps the two chosen dates in mDob and mAnniversaryDate. Taps on the date fields fill them
 * through a date picker, and submit sends them. The dialog makes the POST itself and gets the
 * reply in onApiResult, which ignores other urls, shows a toast for any failure, and on success
 * writes the non-blank dates to preferences and closes. Both dates start blank, and setDob can
 * prefill the birth date.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseDialog;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

/**
 * Asks for the date of birth and the anniversary date, each picked from a calendar, and posts them
 * to "userapi/dob-and-anniversary". A successful reply stores the dates under "DOB" and
 * "ANNIVERSARY_DATE"; "Skip" sets IS_ANNIVERSARY_AND_DOB_SKIPPED so the prompt is not offered
 * again.
 */
public class AnniversaryAndDobDialog extends BaseDialog implements View.OnClickListener {

    private final TextView vDob;
    private final TextView vAnniversary;
    private final View vSubmit;
    private final View vSkip;

    /**
     * An empty value means not chosen. Each field's text is kept equal to its value, so what is
     * shown is what gets sent.
     */
    private String mDob = "";
    private String mAnniversaryDate = "";

    public AnniversaryAndDobDialog(Activity activity) {
        super(activity);
        // The window spans the full screen width, and its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        vDob = findViewById(R.id.dob);
        vAnniversary = findViewById(R.id.anniversary);
        vSubmit = findViewById(R.id.submit);
        vSkip = findViewById(R.id.skip);

        vDob.setOnClickListener(this);
        vAnniversary.setOnClickListener(this);
        vSubmit.setOnClickListener(this);
        vSkip.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_anniversary_and_dob;
    }

    /**
     * Prefills the date of birth. Empty and the text "null" (how the server may send a missing
     * date) leave the field blank, showing its hint.
     */
    public void setDob(String dob) {
        if (TextUtils.isEmpty(dob) || "null".equalsIgnoreCase(dob)) {
            mDob = "";
        } else {
            mDob = dob;
        }
        vDob.setText(mDob);
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vDob) {
            pickDate(new Dialogs.DatePickerCallback() {
                @Override
                public void onPickDate(String date) {
                    // The date text is kept exactly as the picker callback delivers it and is sent
                    // unchanged.
                    mDob = date;
                    vDob.setText(date);
                }
            });
        } else if (view == vAnniversary) {
            pickDate(new Dialogs.DatePickerCallback() {
                @Override
                public void onPickDate(String date) {
                    mAnniversaryDate = date;
                    vAnniversary.setText(date);
                }
            });
        } else if (view == vSubmit) {
            submit();
        } else if (view == vSkip) {
            // Skip writes only the flag. Dates already stored are left alone, and nothing is sent.
            PreferenceHandler.writeBoolean(getContext(), "IS_ANNIVERSARY_AND_DOB_SKIPPED", true);
            dismiss();
        }
    }

    /**
     * Neither date can lie in the future, so the calendar stops at today.
     */
    private void pickDate(Dialogs.DatePickerCallback callback) {
        DatePickerDialog picker = Dialogs.getDatePicker(getContext(), callback);
        // When no picker is returned, nothing opens and the date keeps its value.
        if (picker == null) {
            return;
        }
        // The latest selectable moment is now, so any later day is greyed out.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * At least one of the two dates is needed; a date left blank is sent as "".
     */
    private void submit() {
        if (TextUtils.isEmpty(mDob) && TextUtils.isEmpty(mAnniversaryDate)) {
            Dialogs.showToast(getContext(), getContext().getString(R.string.dob_anniversary_required));
            return;
        }
        try {
            HashMap<String, String> params = ApiRequestParams.getBasicReqParams(getContext());
            // The user id is read from the "sellerId" preference and falls back to "" when none is
            // stored.
            params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));
            params.put("dob", mDob);
            params.put("anniversaryDate", mAnniversaryDate);
            callApiByPost(WebAPIConstants.SUBMIT_ANNIVERSARY_AND_DOB, params, true);
        } catch (Exception e) {
            // A failure while building the request is only logged, and the dialog stays open.
            Log.exception(e);
        }
    }

    @Override
    public void onApiResult(String url, String response, String method, Object tag) {
        // The base handling runs first for every reply, including replies to unrelated requests.
        super.onApiResult(url, response, method, tag);
        if (!WebAPIConstants.SUBMIT_ANNIVERSARY_AND_DOB.equalsIgnoreCase(url)) {
            return;
        }
        // An empty reply carries the failure text in the third argument.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), TextUtils.isEmpty(method) ? getContext().getString(R.string.something_went_wrong) : method);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");
            // Status is matched ignoring case. Any other status, including a missing one, takes
            // the failure branch.
            if (status.equalsIgnoreCase("success")) {
                // A date left blank keeps whatever was stored for it before.
                if (!TextUtils.isEmpty(mDob)) {
                    PreferenceHandler.writeString(getContext(), "DOB", mDob);
                }
                if (!TextUtils.isEmpty(mAnniversaryDate)) {
                    PreferenceHandler.writeString(getContext(), "ANNIVERSARY_DATE", mAnniversaryDate);
                }
                if (!TextUtils.isEmpty(message)) {
                    Dialogs.showToast(getContext(), message);
                }
                // The reply may arrive after the dialog has already closed, so it is dismissed
                // only while it is still showing.
                if (isShowing()) {
                    dismiss();
                }
            } else {
                // A failure keeps the dialog open, so the dates can be changed and submitted
                // again.
                Dialogs.showToast(getContext(), TextUtils.isEmpty(message) ? getContext().getString(R.string.something_went_wrong) : message);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
