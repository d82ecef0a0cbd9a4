/*
 * Bottom sheet that holds three panels (login, OTP and sign-up) in one layout and keeps exactly
 * one visible. A Login helper drives the first panel; its callbacks switch to the OTP or sign-up
 * panel, creating those helpers on first use and reusing them after that. A verified OTP clears
 * the local database before the caller hears of it. Every close callback routes through dismiss,
 * which notifies the caller.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.login.Login;
import dorlelor.app.com.yesmadamservices.core.login.OtpVerification;
import dorlelor.app.com.yesmadamservices.core.login.SignUp;
import dorlelor.app.com.yesmadamservices.module.home.Repository;

public class LoginDialog extends BottomSheetDialog
    implements Login.Callback, SignUp.Callback, OtpVerification.Callback {

  private final View vLoginContainer;
  private final View vOtpContainer;
  private final View vSignUpContainer;

  private Callback callback;
  private Login loginSingleton;
  private SignUp signUpSingleton;
  private OtpVerification otpVerificationSingleton;

  public LoginDialog(Context context, Callback callback) {
    super(context, R.style.dialog);

    getWindow().setGravity(Gravity.CENTER);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dailog_login);
    // Touches outside the sheet do not close it.
    setCanceledOnTouchOutside(false);

    this.callback = callback;

    vLoginContainer = findViewById(R.id.login_container);
    vOtpContainer = findViewById(R.id.otp_container);
    vSignUpContainer = findViewById(R.id.sign_up_container);

    vLoginContainer.setVisibility(View.VISIBLE);
    vOtpContainer.setVisibility(View.GONE);
    vSignUpContainer.setVisibility(View.GONE);

    // Only the login helper is created up front. The other two are built the first time their
    // panel is needed.
    loginSingleton = new Login(vLoginContainer, this);
  }

  /**
   * onClose fires on every dismiss, including the one after verification, so the caller sees
   * onOtpVerified followed by onClose.
   */
  @Override public void dismiss() {
    if (callback != null) {
      callback.onClose();
    }
    super.dismiss();
  }

  @Override public void onCloseLogin() {
    dismiss();
  }

  @Override public void onCloseOtp() {
    dismiss();
  }

  @Override public void onCloseSignUp() {
    dismiss();
  }

  /**
   * The database clear runs first. The caller's onOtpVerified and the dismiss happen only after
   * the clear reports back.
   */
  @Override public void onOtpVerified() {
    new Repository(new Repository.Callback() {
      @Override public void onClearDatabase() {
        super.onClearDatabase();
        // The clear reports on its worker thread; the caller's views are touched on the main one.
        vLoginContainer.post(() -> {
          if (callback != null) {
            callback.onOtpVerified();
          }
          dismiss();
        });
      }
    }).clearDatabase();
  }

  /**
   * The helper is created once and reused, while the mobile number is reset on each call so a
   * retried login uses the latest number. The panels are then toggled to show OTP alone.
   */
  @Override public void onRequireOtp(String mobile) {
    if (otpVerificationSingleton == null) {
      otpVerificationSingleton = new OtpVerification(vOtpContainer, this);
    }
    otpVerificationSingleton.setMobile(mobile);

    vLoginContainer.setVisibility(View.GONE);
    vOtpContainer.setVisibility(View.VISIBLE);
    vSignUpContainer.setVisibility(View.GONE);
  }

  /**
   * Works the same way as the OTP switch: one reused helper, fresh details on each call, and the
   * sign-up panel alone is visible.
   */
  @Override public void onRequireSignUp(String name, String email, String mMobile, String referralCode) {
    if (signUpSingleton == null) {
      signUpSingleton = new SignUp(vSignUpContainer, this);
    }
    signUpSingleton.setDetails(name, email, mMobile, referralCode);

    vLoginContainer.setVisibility(View.GONE);
    vOtpContainer.setVisibility(View.GONE);
    vSignUpContainer.setVisibility(View.VISIBLE);
  }

  /**
   * onShow runs before the sheet is displayed.
   */
  @Override public void show() {
    if (callback != null) {
      callback.onShow();
    }
    super.show();
  }

  public interface Callback {
    void onOtpVerified();

    void onShow();

    void onClose();
  }
}
