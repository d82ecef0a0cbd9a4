/*
 * Supplies the shared behaviour that the app's activities inherit. It sets up the toolbar with a
 * back arrow, runs form checks that show errors on a TextInputLayout and focus the field, and
 * wraps the API calls so they can show a shared loading dialog. onApiResult dismisses that dialog
 * and then passes the reply to the two-argument overload, which first gives the ErrorHandler a
 * chance at it. onStart sends a logged-in user with an empty auth token back to the login screen.
 * Helpers toggle the layout's progress and no-data views, which are looked up by id.
 */
package dorlelor.app.com.yesmadamservices.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.regex.Pattern;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.BaseApi;
import dorlelor.app.com.yesmadamservices.core.api.ErrorHandler;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.activity.LoginActivity;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class BaseActivity extends AppCompatActivity implements VolleyResponse, BaseApi {

    protected Toolbar toolbar;
    /**
     * A single loading dialog, created lazily by the callApi overloads and dismissed whenever any
     * API reply arrives.
     */
    private Dialog loader;
    private LinearLayout layoutNoData;
    private RelativeLayout layoutProgressBar;

    /**
     * Works without a toolbar in the layout. The back icon is tinted white only on Lollipop and
     * later; older versions show it untinted.
     */
    protected void setUpActionBar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            toolbar.setTitleTextAppearance(getContext(), R.style.ActionBarTitle);
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.back_icon);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                upArrow.setTint(getResources().getColor(R.color.white));
            }
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Uses the toolbar found in the layout, painted with the given colour, as the action bar with
     * its home/up button shown. Unlike the no-argument version, it sets no custom back icon.
     */
    protected void setUpActionBar(int actionbarColor)
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(getContext(), R.style.ActionBarTitle);
	    toolbar.setBackgroundColor(actionbarColor);
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void setToolbarTitle(String toolbarTitle)
    {

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(toolbarTitle);
        }
    }

    protected void showHideKeyBoard() {
        try {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        } catch (Exception e) {
        }
    }

    /**
     * Surrounding whitespace is trimmed first, so a name of only spaces counts as empty and is
     * rejected.
     */
    public boolean validateUsername(EditText custUserName, com.google.android.material.textfield.TextInputLayout tvUsername) {
        if (TextUtils.isEmpty(custUserName.getText().toString().trim())) {
            tvUsername.setErrorEnabled(true);
            tvUsername.setError(getString(R.string.error_invalid_username));
            custUserName.requestFocus();
            return false;
        } else {
            tvUsername.setErrorEnabled(false);
            tvUsername.setError(null);
            return true;
        }
    }

    /**
     * An empty field and a badly formed address show different messages. A valid entry clears any
     * earlier error.
     */
    public boolean validateEmail(EditText mobile, com.google.android.material.textfield.TextInputLayout tilMobile) {
        if (TextUtils.isEmpty(mobile.getText().toString().trim())) {
            tilMobile.setErrorEnabled(true);
            tilMobile.setError(getString(R.string.enter_email_text));
            mobile.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(mobile.getText().toString().trim()) && !isEmailValid(mobile.getText().toString().trim())) {
            tilMobile.setErrorEnabled(true);
            tilMobile.setError(getString(R.string.error_invalid_email));
            mobile.requestFocus();
            return false;
        } else {
            tilMobile.setErrorEnabled(false);
            tilMobile.setError(null);
            return true;
        }
    }

    /**
     * Checks run in this order: empty, then fewer than 10 characters, then a leading 0, then the
     * pattern. For example, "012345678" fails the length check, "0123456789" gets the leading-zero
     * message, "5123456789" and eleven-digit input fail the pattern, and "9876543210" passes.
     */
    public boolean validateMobile(EditText mobile, com.google.android.material.textfield.TextInputLayout tilMobile)
    {
        if (TextUtils.isEmpty(mobile.getText().toString().trim()))
        {
            tilMobile.setErrorEnabled(true);
            tilMobile.setError(getString(R.string.error_mobile_invalid));
            mobile.requestFocus();
            return false;
        }
        else if (mobile.getText().toString().trim().length() < 10)
        {
            tilMobile.setErrorEnabled(true);
            tilMobile.setError(getString(R.string.error_mobile_invalid));
            mobile.requestFocus();
            return false;
        }
        else if (mobile.getText().toString().trim().startsWith("0"))
        {
            tilMobile.setErrorEnabled(true);
            tilMobile.setError(getString(R.string.mobile_error));
            mobile.requestFocus();
            return false;
        }
        else if (!Pattern.compile("^[6-9][0-9]{9}$")
                .matcher(mobile.getText().toString().trim()).matches())
        {
            tilMobile.setErrorEnabled(true);
            tilMobile.setError("Please enter valid mobile number");
            mobile.requestFocus();
            return false;
        }
        else
        {
            tilMobile.setErrorEnabled(false);
            tilMobile.setError(null);
            return true;
        }
    }

    public boolean isEmailValid(String email)
    {
        // The address must end in a dot followed by at least two letters. A domain with no dot
        // therefore fails, and so does one ending in digits.
        return Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches();
    }

    /**
     * Dismisses the loader before any handling, so an error or an early return in a subclass still
     * closes it.
     */
    @Override
    public void onApiResult(String url, String response, String method, Object tag)
    {
        if(loader != null && loader.isShowing())
        {
            loader.dismiss();
        }

        onApiResult(response, url);
    }

    /**
     * Only the url reaches the error handler. The response body is not examined here, and
     * subclasses override this method to read it.
     */
    @Override
    public void onApiResult(String response, String url)
    {
        if(getErrorHandler().handleErrorIfCan(url))
        {
            return;
        }
    }

    @Override
    public void callApiByGet(String url, String params)
    {
        Core.getApi(url, this).setContext(getContext()).get(params);
    }

    /**
     * The loader is shown only if it is not already visible, so overlapping requests share one
     * dialog. The first reply to arrive hides it.
     */
    @Override
    public void callApiByGet(String url, String params, boolean showLoader)
    {
        if(showLoader)
        {
            if(loader == null)
            {
                loader = Dialogs.getLoader(getContext(), false);
            }

            if(!loader.isShowing())
            {
                loader.show();
            }
        }

        Core.getApi(url, this).setContext(getContext()).get(params);
    }

    @Override
    public void callApiByPost(String url, HashMap<String, ?> params)
    {
        Core.getApi(url, this).setContext(getContext()).post(params);
    }

    @Override
    public void callApiByPost(String url, HashMap<String, ?> params, boolean showLoader)
    {
        if(showLoader)
        {
            if(loader == null)
            {
                loader = Dialogs.getLoader(getContext(), false);
            }

            if(!loader.isShowing())
            {
                loader.show();
            }
        }

        Core.getApi(url, this).setContext(getContext()).post(params);
    }

    public String string(int id)
    {
        return getResources().getString(id);
    }

    public int color(int id)
    {
        return getResources().getColor(id);
    }

    public int dimen(int id)
    {
        return (int) getResources().getDimension(id);
    }

    public int integer(int id)
    {
        return getResources().getInteger(id);
    }

    /**
     * Returns the activity itself, for the helpers that take a Context.
     */
    public Context getContext()
    {
        return BaseActivity.this;
    }

    /**
     * Builds a new handler on every call. No handler state is kept between replies.
     */
    public ErrorHandler getErrorHandler()
    {
        return new ErrorHandler(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs each time the activity becomes visible. A logged-in user whose stored token is empty is
     * logged out, and the clear-task flag removes every activity in the task, including this one.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        if(App.getInstance().isLoggedIn())
        {
            String authToken = App.getInstance().getAuthToken();
            if(TextUtils.isEmpty(authToken))
            {
                Core.logout();

                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        System.gc();
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The up arrow closes the activity, and the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public Drawable getDrawableResource(int id)
    {
        return getResources().getDrawable(id);
    }


    /**
     * One dialog is reused for every message. Later calls replace its text rather than stacking
     * new dialogs.
     */
    private AppDialog mAppDialog;

    /**
     * String.valueOf shows a null message as the text "null".
     */
    public void showAppDialog(String message)
    {
        if (mAppDialog == null)
        {
            mAppDialog = Utility.getAppDialog(this, "");
            mAppDialog.setMessage(String.valueOf(message));
        }
        else
        {
            mAppDialog.setMessage(String.valueOf(message));
        }

        if (!mAppDialog.isShowing())
            mAppDialog.show();
    }

    /**
     * Looks up the progress layout on every call and keeps it, so isLoaderVisible can read its
     * state later. A layout without it makes this a no-op, and exceptions are logged, not thrown.
     */
    public void showLoader(boolean show)
    {
        try
        {
            layoutProgressBar = (RelativeLayout) findViewById(R.id.layoutProgressBar);
            if (layoutProgressBar != null) {
                AppCompatImageView progressBar = (AppCompatImageView) findViewById(R.id.vLoader);
                Utility.setImage(R.drawable.loader, progressBar);
                if (show) {
                    if (layoutProgressBar.getVisibility() != View.VISIBLE) {
                        layoutProgressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (layoutProgressBar.getVisibility() != View.GONE) {
                        layoutProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.exception(e);
        }
    }

    /**
     * The no-data layout is optional. If it is absent, the call does nothing.
     */
    public void noDataFound(boolean noDataFound)
    {
        layoutNoData = (LinearLayout) findViewById(R.id.layoutNoData);
        if (layoutNoData != null)
        {
            if (noDataFound)
            {
                layoutNoData.setVisibility(View.VISIBLE);
            }
            else
            {
                layoutNoData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports false until showLoader has run at least once and found the progress layout.
     */
    public boolean isLoaderVisible()
    {
        if(layoutProgressBar != null)
        {
            return layoutProgressBar.getVisibility() == View.VISIBLE;
        }
        else
        {
            return false;
        }
    }
}
