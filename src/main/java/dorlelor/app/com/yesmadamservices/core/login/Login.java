/*
 * Drives a login panel inside a given container view. A typed mobile number is validated and
 * posted to /userapi/login. A Facebook login fetches the profile through a Graph request and posts
 * the Facebook id to /userapi/facebook/login. Both responses come back to onApiResult(), which
 * maps status and status_code either to the Callback's OTP or sign-up step or to an error dialog.
 * The Facebook id, name and email are kept in fields so that a later sign-up hand-off can include
 * them.
 */
package dorlelor.app.com.yesmadamservices.core.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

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

public class Login implements View.OnClickListener, Api.Callback {

    private final View vClose;
    private final Callback callback;
    private final View mainContainer;
    private final LoginButton vFacebookLoginButton;
    private final CallbackManager callbackManager;
    private TextInputEditText vMobile;
    private View vLogin;
    /**
     * These stay empty until a Graph request succeeds. After that they are kept for the life of
     * this object and passed to onRequireSignUp() from either endpoint.
     */
    private String fbEmail = "", fbName = "", fbId = "";

    public Login(View view, final Callback callback) {
        this.callback = callback;
        this.mainContainer = view;
        vMobile = findViewById(R.id.mobile);
        // Done on the soft keyboard, or Enter on a hardware keyboard, submits like the login
        // button. Any exception is swallowed and the key is reported as unhandled.
        vMobile.setOnEditorActionListener((v, actionId, event) -> {
            try {
                boolean isDoneInMobileKeyboard = event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
                if (actionId == EditorInfo.IME_ACTION_DONE || isDoneInMobileKeyboard) {
                    login();
                    return true;
                }
            } catch (Exception ignored) {
            }
            return false;
        });
        vClose = findViewById(R.id.close);
        vClose.setOnClickListener(this);

        vLogin = findViewById(R.id.login);
        vLogin.setOnClickListener(this);
        // Facebook login results reach the callback registered below through this manager.
        callbackManager = CallbackManager.Factory.create();
        vFacebookLoginButton = (LoginButton) findViewById(R.id.vLoginFacebook);


        vFacebookLoginButton.setReadPermissions("email");
        vFacebookLoginButton.setReadPermissions("public_profile email");
        vFacebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Analytics.trackEvent("Login", "On Click", "facebook login");
                // The profile is fetched only when AccessToken.n() returns non-null.
                if (AccessToken.n() != null) {
                    getFacebookData();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                Log.exception(exception);
                // An error without a message is only passed to Log.exception.
                if (exception != null && exception.getMessage() != null) {
                    Login.this.onError(exception.getMessage());
                }
            }
        });

    }

    private void callApiByPost(String url, HashMap<String, Object> params) {
        Core.getApi(url, this).post(params);
    }

    private View getMainContainer() {
        return mainContainer;
    }

    /**
     * Stops with a toast on an invalid number. Otherwise it adds the number and the stored REGID
     * value (default "") to the basic request params.
     */
    private void login() {

        String mobileNumber = vMobile.getText().toString();
        if (!Utility.isValidMobileNumber(mobileNumber)) {
            Dialogs.showToast(getContext(), "Please enter valid mobile number");
            return;
        }

        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("mobile", mobileNumber);
        params.put("userAgent", PreferenceHandler.readString(getContext(), "REGID", ""));
        callApiByPost("/userapi/login", params);
    }

    private void logoutFromFacebook() {
        LoginManager.getInstance().logOut();
    }

    private void onError(String msg) {
        Log.error(msg);
    }

    /**
     * Only "300" replaces the server message with the generic something_went_wrong string. Every
     * other code shows the server's message, including an empty code when status_code is absent.
     */
    private void processFailure(String statusCode, String message) {
        if (statusCode.equalsIgnoreCase("405") || statusCode.equalsIgnoreCase("406")) {
            Utility.getAppDialog(getContext(), message).show();
        } else if (statusCode.equalsIgnoreCase("404")) {
            Utility.getAppDialog(getContext(), message).show();
        } else if (statusCode.equalsIgnoreCase("300")) {
            String message1 = getContext().getResources().getString(R.string.something_went_wrong);
            Utility.getAppDialog(getContext(), message1).show();
        } else {
            Utility.getAppDialog(getContext(), message).show();
        }

    }

    public <T extends View> T findViewById(int viewId) {
        return getMainContainer().findViewById(viewId);
    }

    public Context getContext() {
        return getMainContainer().getContext();
    }


    /**
     * Requests the id, name, link, email and picture fields for the current token. The profile is
     * handled in onCompleted below.
     */
    public void getFacebookData() {
        GraphRequest graphRequest = GraphRequest.a(AccessToken.n(), new GraphRequest.g() {

            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {

                try {
                    JSONObject object = response.b();

                    // The id uses getString, so a missing id throws and takes the error path. Name
                    // and email fall back to "" when absent.
                    fbId = object.getString("id");
                    fbName = object.optString("name");
                    fbEmail = object.optString("email");


                    HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
                    params.put("fbId", fbId);
                    params.put("source", "facebook");
                    callApiByPost("/userapi/facebook/login", params);
                } catch (Exception e) {
                    Log.exception(e);
                    onError("Unable to fetch facebook information");
                } finally {
                    // The Facebook session is logged out whether or not the backend call was made,
                    // so each attempt needs a fresh Facebook login.
                    logoutFromFacebook();
                }

            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,link,email,picture");
        graphRequest.a(bundle);
        graphRequest.b();
    }

    @Override
    public void onApiResult(String endPoint, String response, String type, Object context) {
        // An empty or null response shows a toast and skips both endpoint branches.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (endPoint.equalsIgnoreCase("/userapi/login")) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.optString("status");
                String statusCode = obj.optString("status_code");
                String message = obj.optString("message");
                // On success, 401 leads to the OTP step and 400 to sign-up with the typed number.
                // Any other success code does nothing.
                if (status.equalsIgnoreCase("success")) {
                    if (statusCode.equalsIgnoreCase("401")) {
                        if (callback != null) {
                            callback.onRequireOtp(vMobile.getText().toString());
                        }
                    } else if (statusCode.equalsIgnoreCase("400")) {
                        if (callback != null) {
                            callback.onRequireSignUp(vMobile.getText().toString(), fbId, fbName, fbEmail);
                        }
                    }
                } else {
                    processFailure(statusCode, message);
                }

            } catch (Exception e) {
                Log.exception(e);
                onError(e.getMessage());
            }
        } else if (endPoint.equalsIgnoreCase("/userapi/facebook/login")) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.optString("status");
                String statusCode = obj.optString("status_code");
                String message = obj.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    if (statusCode.equalsIgnoreCase("401")) {

                        // A missing "object" gives null, and the next line then throws into the
                        // catch below.
                        JSONObject object = obj.optJSONObject("object");
                        String id = object.optString("user_id");
                        String email = object.optString("email");
                        String name = object.optString("name");
                        String mobile = object.optString("mobile");

                        // The user details are saved before the OTP hand-off, and the OTP step
                        // gets the mobile number returned by the server, not the typed one.
                        PreferenceHandler.writeString(getContext(), "sellerId", id);
                        PreferenceHandler.writeString(getContext(), "sellerName", name);
                        PreferenceHandler.writeString(getContext(), "sellerEmail", email);
                        PreferenceHandler.writeString(getContext(), "mobile", mobile);

                        if (callback != null) {
                            callback.onRequireOtp(mobile);
                        }
                    } else if (statusCode.equalsIgnoreCase("500")) {
                        logoutFromFacebook();
                        if (callback != null) {
                            callback.onRequireSignUp(vMobile.getText().toString(), fbId, fbName, fbEmail);
                        }
                    }
                } else {
                    processFailure(statusCode, message);
                }
            } catch (Exception e) {
                Log.exception(e);
                onError(e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // disableDoubleClick runs first for either button, and clicks are matched by view
        // identity.
        Utility.disableDoubleClick(v);
        if (v == vLogin) {
            login();
        } else if (v == vClose) {
            if (callback != null) {
                callback.onCloseLogin();
            }
        }
    }

    /**
     * Receives the next step chosen from a server response, or the close request from the close
     * button.
     */
    public interface Callback {
        void onRequireOtp(String mobileNumber);

        void onCloseLogin();

        void onRequireSignUp(String mobileNumber, String fbId, String fName, String fbEmail);
    }
}
