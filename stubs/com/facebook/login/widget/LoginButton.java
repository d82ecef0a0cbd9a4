// Stand-in for the Facebook Login SDK's LoginButton: a plain button. A click starts a sign-in
// through the callback manager stand-in, which reports it cancelled unless a test asked otherwise
// (CallbackManager.setNextLogin).
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {
    private final List<String> mReadPermissions = new ArrayList<>();
    private CallbackManager mCallbackManager;
    private FacebookCallback<LoginResult> mCallback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText("Continue with Facebook");
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        mReadPermissions.clear();
        mReadPermissions.addAll(Arrays.asList(permissions));
    }

    public List<String> getPermissions() {
        return new ArrayList<>(mReadPermissions);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallbackManager = callbackManager;
        mCallback = callback;
    }

    /**
     * A click opens no Facebook sign-in screen, unlike the SDK's button; the outcome comes only
     * from deliverLogin on the registered CallbackManager, and with none registered the click does
     * nothing.
     */
    private void startLogin() {
        final CallbackManager callbackManager = mCallbackManager;
        final FacebookCallback<LoginResult> callback = mCallback;
        if (callbackManager == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbackManager.deliverLogin(callback);
            }
        });
    }
}
