/*
 * Runs a four-box one-time-code panel inside a supplied container view: it moves focus between the
 * digit boxes, posts the assembled code for verification and saves the returned profile to
 * preferences. The constructor binds the views and enables only the first box. Text watchers then
 * move focus forward and a key listener moves it back on delete. setMobile should run before any
 * check or resend, because both requests send the stored mobile field, which starts as null.
 * Replies for both endpoints come back through onApiResult, which branches on the path and
 * notifies the Callback on success or close.
 */
package dorlelor.app.com.yesmadamservices.core.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.storage.App;

public class OtpVerification implements View.OnClickListener, Api.Callback {

    /**
     * Receives the close and verified events; it may be null, and every use checks for that first.
     */
    private final Callback callback;
    private final View mainContainer;
    private final View vClose;
    private final View vResendOtp;
    private final TextView vMobile;
    /**
     * The digit boxes in reading order; the verification code is always built by joining box one,
     * two, three and four.
     */
    private EditText otpEdit1, otpEdit2, otpEdit3, otpEdit4;
    /**
     * Counts successful resend replies; the first three leave the resend control visible, and the
     * fourth hides it.
     */
    private int resendOTPCount;
    /**
     * The bare number set by setMobile; it is sent in the verification body and in the resend
     * query.
     */
    private String mobile;

    public OtpVerification(View mainContainer, Callback callback) {
        this.mainContainer = mainContainer;
        this.callback = callback;
        // Views are looked up inside mainContainer, so the container must already hold a layout
        // with these ids, or setting the listeners throws on a null view.
        vClose = findViewById(R.id.close);
        vClose.setOnClickListener(this);
        vMobile = findViewById(R.id.vMobile);
        vResendOtp = findViewById(R.id.vResendOtp);
        vResendOtp.setOnClickListener(this);

        otpEdit1 = findViewById(R.id.otpEdit1);
        otpEdit2 = findViewById(R.id.otpEdit2);
        otpEdit3 = findViewById(R.id.otpEdit3);
        otpEdit4 = findViewById(R.id.otpEdit4);

        // Focus starts on the first box, so typing lands there straight away.
        otpEdit1.setFocusableInTouchMode(true);
        otpEdit1.requestFocus();
        otpEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once box one holds a character, box two is enabled and takes focus; the next two
                // watchers repeat this for boxes three and four.
                if (otpEdit1.getText().toString().length() >= 1) {
                    otpEdit2.setEnabled(true);
                    otpEdit2.requestFocus();
                }
                String fullOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                        otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                if (fullOtp.length() == 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        otpEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (otpEdit2.getText().toString().length() >= 1) {
                    otpEdit3.setEnabled(true);
                    otpEdit3.requestFocus();
                }
                String fullOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                        otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                if (fullOtp.length() == 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        otpEdit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (otpEdit3.getText().toString().length() >= 1) {
                    otpEdit4.setEnabled(true);
                    otpEdit4.requestFocus();
                }
                String fullOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                        otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                if (fullOtp.length() == 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        otpEdit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String fullOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                        otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                // The check fires only when all four boxes hold text, on every change to box four;
                // with boxes holding 1, 2, 3 and 7, the request carries "1237".
                if (otpEdit4.getText().toString().length() >= 1 && otpEdit3.getText().toString().length() >= 1
                        && otpEdit2.getText().toString().length() >= 1 && otpEdit1.getText().toString().length() >= 1) {
                    showHideKeyBoard();
                    checkOTP(fullOtp);
                }
                if (fullOtp.length() == 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Done or Enter on the last box sends the check again if all boxes are filled, and reports
        // the action as handled even when they are not.
        otpEdit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId == EditorInfo.IME_ACTION_DONE || enterPressed) {
                    if (otpEdit4.getText().toString().length() >= 1 && otpEdit3.getText().toString().length() >= 1
                            && otpEdit2.getText().toString().length() >= 1 && otpEdit1.getText().toString().length() >= 1) {
                        String fullOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                                otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                        checkOTP(fullOtp);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Only the first box starts enabled, and each later box is enabled by the watcher on the
        // box before it, so entry proceeds left to right.
        otpEdit1.setEnabled(true);
        otpEdit2.setEnabled(false);
        otpEdit3.setEnabled(false);
        otpEdit4.setEnabled(false);
        // The back-focus listener goes on boxes two to four only, since box one has no earlier box
        // to return to.
        otpEdit2.setOnKeyListener(keyListerner);
        otpEdit3.setOnKeyListener(keyListerner);
        otpEdit4.setOnKeyListener(keyListerner);

    }

    private void showHideKeyBoard() {
    }

    //Place the OnKeyListener to the EditText box (2,3,4) that must send the focus to the previous box
    private View.OnKeyListener keyListerner = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
            // size is read at key time; a delete in an empty box moves focus to the previous box
            // without clearing that box.
            TextView tv = (TextView) v;
            int size = tv.length();
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                switch (v.getId()) {
                    case R.id.otpEdit2: {
                        if (size == 0)
                            otpEdit1.requestFocus();
                        break;
                    }
                    case R.id.otpEdit3: {
                        if (size == 0)
                            otpEdit2.requestFocus();
                        break;
                    }
                    case R.id.otpEdit4: {
                        if (size == 0)
                            otpEdit3.requestFocus();
                        break;
                    }
                }
            }
            // Returning false leaves the key unconsumed, so the box still applies its normal
            // delete.
            return false;
        }
    };

    /**
     * The id string is appended to the request as a query; the reply comes back to onApiResult,
     * which matches it by this path.
     */
    private void callApiByGet(String url, String id) {
        Api api = Core.getApi(url, this);
        api.get(id);
    }

    private void callApiByPost(String url, HashMap<String, Object> params) {
        Api api = Core.getApi(url, this);
        api.post(params);
    }

    /**
     * Starts from the shared base request map, then adds the code, the stored mobile, and the
     * REGID preference (empty string if unset) as userAgent.
     */
    private void checkOTP(String otp) {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("otp", otp);
        params.put("mobile", mobile);
        params.put("userAgent", PreferenceHandler.readString(getContext(), "REGID", ""));
        callApiByPost("/userapi/otp/verification", params);
    }

    private View getMainContainer() {
        return mainContainer;
    }

    public <T extends View> T findViewById(int id) {
        return getMainContainer().findViewById(id);
    }

    public Context getContext() {
        return getMainContainer().getContext();
    }

    @Override
    public void onApiResult(String api, String response, String error, Object aux) {

        // An empty reply for either endpoint shows a generic toast and returns before any parsing.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (api.equalsIgnoreCase("/userapi/otp/verification")) {

            try {
                JSONObject object = new JSONObject(response);
                String status = object.optString("status");
                String statusCode = object.optString("status_code");
                String message = object.optString("message");

                // On success the top-level message is stored as the auth token, not shown; the
                // token is set before Core.syncWithRemote and Cart.upload run.
                if (status.equalsIgnoreCase("success")) {
                    JSONObject jsonObject = object.optJSONObject("object");
                    String id = jsonObject.optString("user_id");
                    String email = jsonObject.optString("email");
                    String name = jsonObject.optString("name");
                    String moble = jsonObject.optString("mobile");
                    String dob = jsonObject.optString("dob");
                    String anniversaryDate = jsonObject.optString("anniversaryDate");
                    // The message key inside the profile object is stored as the WhatsApp referral
                    // URL, separate from the top-level message used as the token.
                    String referralUrlWhatsapp = jsonObject.optString("message");
                    String referenceId = jsonObject.optString("reference_id");
                    String knowAboutUs = jsonObject.optString("know_about_us");

                    if (knowAboutUs == null)
                        knowAboutUs = "";
                    App.getInstance().setAuthToken(message);
                    Core.syncWithRemote();

                    PreferenceHandler.writeString(getContext(), "DOB", dob);
                    PreferenceHandler.writeString(getContext(), "ANNIVERSARY_DATE", anniversaryDate);
                    PreferenceHandler.writeBoolean(getContext(), "isMobileDone", true);
                    PreferenceHandler.writeString(getContext(), "sellerId", id);

                    PreferenceHandler.writeString(getContext(), "sellerName", name);
                    PreferenceHandler.writeString(getContext(), "sellerEmail", email);
                    PreferenceHandler.writeString(getContext(), "mobile", moble);
                    PreferenceHandler.writeString(getContext(), "REFERRAL_URL_WHATSAPP", referralUrlWhatsapp);
                    PreferenceHandler.writeString(getContext(), "reference_id", referenceId);
                    PreferenceHandler.writeString(getContext(), "know_about_us", knowAboutUs);

                    Cart.upload();

                    // The flag is set only when know_about_us holds a real answer: "skip", empty
                    // or the literal "null" write false, while "friend" writes true.
                    if (!"skip".equalsIgnoreCase(knowAboutUs) && !TextUtils.isEmpty(knowAboutUs) && !"null".equalsIgnoreCase(knowAboutUs)) {
                        PreferenceHandler.writeBoolean(getContext(), "HIDE_KNOW_ABOUT_US", true);
                    } else {
                        PreferenceHandler.writeBoolean(getContext(), "HIDE_KNOW_ABOUT_US", false);
                    }
                    String gender = "Female";
                    try {
                        gender = jsonObject.optString("gender");
                    } catch (Exception e) {
                        Log.exception(e);
                    }
                    PreferenceHandler.writeString(getContext(), "gender", gender);
                    // The callback comes last, after every preference is written and the cart
                    // upload has been called.
                    if (callback != null) {
                        callback.onOtpVerified();
                    }
                } else {
                    // Any status other than success shows the server message in a dialog;
                    // statusCode is not consulted here.
                    Utility.getAppDialog(getContext(), message).show();

                }
            } catch (Exception e) {
                // Parse errors are only logged, so the user sees no message in that case.
                Log.exception(e);
            }
        } else if (api.equalsIgnoreCase("/userapi/resendOTP")) {

            try {
                JSONObject object = new JSONObject(response);
                String status = object.optString("status");
                // Both outcomes toast the server message, but only a success counts toward the
                // resend limit.
                if (status.equalsIgnoreCase("success")) {
                    resendOTPCount += 1;
                    if (resendOTPCount > 3) {
                        vResendOtp.setVisibility(View.GONE);
                    }
                    String message = object.optString("message");
                    Dialogs.showToast(getContext(), message);
                } else {
                    String message = object.optString("message");
                    Dialogs.showToast(getContext(), message);
                }

            } catch (Exception e) {
                Log.exception(e);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Double-click suppression is applied before dispatch, for both controls.
        Utility.disableDoubleClick(v);
        if (v == vClose) {
            if (callback != null) {
                callback.onCloseOtp();
            }
        } else if (v == vResendOtp) {
            resendOTPRequest();
        }
    }

    public void resendOTPRequest() {
        String url = "/userapi/resendOTP";
        // The number goes in as a query parameter; before setMobile is called, this yields
        // "?username=null".
        String id = "?username=" + mobile;
        callApiByGet(url, id);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // The +91 prefix is only for the label; the requests use the bare number.
        vMobile.setText("+91" + mobile);
    }

    /**
     * Implemented by the host to leave the panel or continue once the code is accepted.
     */
    public interface Callback {
        void onCloseOtp();

        void onOtpVerified();
    }
}
