/*
 * Shows a registration form for name, mobile, email and an optional referral code, checks the
 * inputs in turn, and posts them with the saved address to the register endpoint. The constructor
 * binds the fields inside the container and sets up the terms text, which has a clickable link,
 * plus a checkbox toggle that starts checked. setDetails can prefill the fields and switch the
 * source to facebook when an id is given. On success, the name and id are stored and the mobile is
 * passed to Callback.onRequireOtp for the code step; every other reply shows a dialog.
 */
package dorlelor.app.com.yesmadamservices.core.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.views.activity.RegistrationActivity;
import dorlelor.app.com.yesmadamservices.views.activity.WebActivity;

public class SignUp implements View.OnClickListener, Api.Callback {
    private final Callback callback;
    private final View mainContainer;
    private final View vClose;
    private TextView vRegister;
    private EditText vName;
    private EditText vMobile;
    private EditText vEmail;
    private EditText vReferrerCoupon;
    private ImageView vTermsCheck;
    /**
     * Starts true, so the form can be submitted without touching the box; each tap flips the flag
     * and swaps the image.
     */
    private boolean termsAndConditionsChecked = true;
    /**
     * Null unless setDetails is called; when it holds a value, it is sent as source_id.
     */
    private String fbId;
    private String source = "mobile";

    public SignUp(View mainContainer, Callback callback) {
        this.callback = callback;
        this.mainContainer = mainContainer;
        vClose = findViewById(R.id.close);
        vClose.setOnClickListener(this);

        vName = findViewById(R.id.vName);
        vMobile = findViewById(R.id.vMobile);
        vEmail = findViewById(R.id.vEmail);
        vReferrerCoupon =findViewById(R.id.vReferrerCoupon);
        vRegister = findViewById(R.id.email_reg_button);
        vRegister.setOnClickListener(this);

        initTermsAndConditions();
    }

    /**
     * The endpoint is fixed; the reply returns to onApiResult, which matches it by this path.
     */
    private void callApiByPost(HashMap<String, ?> params) {
        Api api = Core.getApi("/userapi/register", this);
        api.post(params);
    }

    private HashMap<String, Object> getAddressParams() {
        // Starts from the repository's address map and overwrites the address fields from
        // preferences; with location "" and landmark "Near park", both address and landmark become
        // "Near park".
        HashMap<String, Object> addressParams = AddressRepository.getAddressParams();
        String address = PreferenceHandler.readString(getContext(), "location", "");
        String landmark = PreferenceHandler.readString(getContext(), "landmark", "");
        addressParams.put("address", TextUtils.isEmpty(address) ? landmark : address);
        addressParams.put("address1", "");
        addressParams.put("landmark", landmark);
        return addressParams;
    }

    private View getMainContainer() {
        return mainContainer;
    }

    private void initTermsAndConditions() {
        TextView vTermAndConditionCheckBox = findViewById(R.id.terms_and_cond);
        // The span covers characters 11 to 29 of the string resource, so that text must be at
        // least 29 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableString spanWhatsapproducts = new SpannableString(getContext().getString(R.string.termscondtion));

        ClickableSpan clickSpanWhatsapp = new ClickableSpan() {
            // Draws the linked range underlined and in the accent colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getContext().getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(View widget) {
                // Opens the terms page from the base URL in WebActivity, titled Terms &
                // Conditions.
                String url = WebAPIConstants.getBaseUrl() + "/userapi/download/team-and-conditions";
                Intent i = new Intent(getContext(), WebActivity.class);
                i.putExtra(WebActivity.KEY_URL, url);
                i.putExtra(WebActivity.KEY_TITLE, "Terms & Conditions");
                getContext().startActivity(i);
            }
        };
        spanWhatsapproducts.setSpan(clickSpanWhatsapp, 11, 29,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vTermAndConditionCheckBox.setText(spanWhatsapproducts);
        // LinkMovementMethod is what delivers taps to the span, and the transparent highlight
        // removes the tint on press.
        vTermAndConditionCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        vTermAndConditionCheckBox.setHighlightColor(Color.TRANSPARENT);

        vTermsCheck = findViewById(R.id.check_box);
        vTermsCheck.setOnClickListener(view -> {
            if (termsAndConditionsChecked) {
                vTermsCheck.setImageResource(R.drawable.checkbox_unchecked);
                termsAndConditionsChecked = false;
            } else {
                vTermsCheck.setImageResource(R.drawable.checkbox_checked);
                termsAndConditionsChecked = true;
            }
        });
    }

    private void register() {
        // The checks run in order (name, mobile, email, terms), and the first failure toasts and
        // returns, so each tap shows at most one message.
        if (!Utility.isValidName(vName.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Name");
            return;
        }
        if (!Utility.isValidMobileNumber(vMobile.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Mobile Number");

            return;
        }
        if (!Utility.isValidEmail(vEmail.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Email");
            return;

        }
        if (!termsAndConditionsChecked) {
            Dialogs.showToast(getContext(), getContext().getResources().getString(R.string.message_termscondtion));
            return;
        }
        // The values are trimmed here, while the checks above ran on the untrimmed text.
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("userAgent", PreferenceHandler.readString(getContext(), "REGID", ""));
        params.put("nickName", vName.getText().toString().trim());
        params.put("mobile", vMobile.getText().toString().trim());
        params.put("email", vEmail.getText().toString().trim());
        params.put("referCode", vReferrerCoupon.getText().toString().trim());
        params.put("install_source", RegistrationActivity.INSTALL_SOURCE);
        // The address goes in as a nested map under addressRequest.
        params.put("addressRequest", getAddressParams());

        // source_id is added only when fbId is non-null, so an empty string set through setDetails
        // is still sent.
        if (fbId != null) {
            params.put("source_id", fbId);
        }
        if (source != null) {
            params.put("source", source);
        }
        callApiByPost(params);
    }

    public <T extends View> T findViewById(int id) {
        return getMainContainer().findViewById(id);
    }

    public Context getContext() {
        return getMainContainer().getContext();
    }

    @Override
    public void onApiResult(String api, String response, String error, Object aux) {
        // An empty reply shows a generic toast and returns before any parsing or analytics.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (api.equalsIgnoreCase("/userapi/register")) {
            try {
                JSONObject object = new JSONObject(response);

                String status = object.optString("status");
                String statusCode = object.optString("status_code");
                String message = object.optString("message");
                if (status.equalsIgnoreCase("success")) {

                    // getJSONObject throws if object is missing; the catch below then logs the
                    // error, and no callback runs.
                    JSONObject jsonObject = object.getJSONObject("object");
                    int id = jsonObject.optInt("user_id");
                    String displayname = jsonObject.optString("name");
                    PreferenceHandler.writeString(getContext(), "sellerName", displayname);
                    // optInt gives 0 when user_id is missing or not a number, so "0" is stored in
                    // that case.
                    PreferenceHandler.writeString(getContext(), "sellerId", id + "");
                    if (callback != null) {
                        // Passes the raw field text, not the trimmed value that was sent.
                        callback.onRequireOtp(vMobile.getText().toString());
                    }
                } else if (statusCode.equalsIgnoreCase("400")) {
                    Utility.getAppDialog(getContext(), message).show();

                } else if (statusCode.equalsIgnoreCase("404")) {
                    Utility.getAppDialog(getContext(), message).show();

                } else if (statusCode.equalsIgnoreCase("300")) {
                    String whatWentWrong = getContext().getResources().getString(R.string.something_went_wrong);
                    Utility.getAppDialog(getContext(), whatWentWrong).show();
                } else {
                    Utility.getAppDialog(getContext(), message).show();
                }
                // Logged for every parsed reply, success or failure, but skipped when parsing or a
                // branch throws.
                Analytics.trackEvent("Registration Screen", "On Click", "registration button");
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vClose) {
            if (callback != null) {
                callback.onCloseSignUp();
            }
        }
        if (v == vRegister) {
            register();
        }
    }

    public void setDetails(String mobile, String fbId, String name, String mail) {
        // A non-empty id switches the source to facebook; an empty or null id leaves source as it
        // was.
        if (!TextUtils.isEmpty(fbId)) {
            source = "facebook";
        }
        this.fbId = fbId;
        vMobile.setText(mobile);
        vName.setText(name);
        vEmail.setText(mail);
    }

    public interface Callback {
        void onCloseSignUp();

        void onRequireOtp(String phone);
    }
}
