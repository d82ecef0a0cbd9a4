/*
 * Displays the signed-in user's profile from stored preferences and lets the user edit and save
 * it. onResume either sends a logged-out user to LoginActivity, whose successful result finishes
 * this screen, or calls setData to fill the form and lock it read-only. Tapping the edit container
 * unlocks name, email and gender; submitting, or pressing Done on the email field, validates the
 * form and posts it. onApiResult then writes the returned fields back to the same preference keys
 * and calls setData again, so preferences stay the single source for what the form shows.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.custom.AnniversaryAndDobDialog;

public class ProfileActivity extends BaseActivity implements VolleyResponse {


    private TextInputLayout txt_name, txt_mailid, txt_mbnumber;
    private EditText editTextFirstname, editTextMailID, editTextMobile, editTextAddress;
    private Button submitButton;
    private RadioGroup radiogroup;
    private RadioButton vFemale, vMale;
    private LinearLayout vEditContainer;
    /**
     * Gender sent by updateProfile; the radio group listener and setData keep it in step with the
     * checked button.
     */
    private String mgender = "Female";
    private static final int APPOINTMENT_REQUEST_CODE = 22;



    /**
     * Shows the date-of-birth and anniversary dialog only for a logged-in user who has not skipped
     * it and who lacks at least one of the two dates.
     */
    private void manageAnniversaryAndDobDialog(){
        if(!App.getInstance().isLoggedIn())
            return;
        if(PreferenceHandler.readBoolean(ProfileActivity.this, "IS_ANNIVERSARY_AND_DOB_SKIPPED", false))
            return;
        String dob = PreferenceHandler.readString(ProfileActivity.this, "DOB", "");
        String anniversaryDate = PreferenceHandler.readString(ProfileActivity.this, "ANNIVERSARY_DATE", "");
        // A stored value of "null" counts as missing, so the dialog is skipped only when both
        // dates are non-empty and neither is that text.
        if(!TextUtils.isEmpty(dob) && !"null".equalsIgnoreCase(dob) && !TextUtils.isEmpty(anniversaryDate) && !"null".equalsIgnoreCase(anniversaryDate))
            return;
        final AnniversaryAndDobDialog dlg=new AnniversaryAndDobDialog(ProfileActivity.this);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dlg.setDob(dob);
        dlg.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login started from onResume closes the profile screen rather than showing
        // it.
        if (requestCode == APPOINTMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onApiResult(String responseJson, String responseCode) {
        // Errors the shared handler recognises stop here, so the parsing below runs only for
        // responses it did not handle.
        if (getErrorHandler().handleErrorIfCan(responseCode)) {
            return;
        }
        // Only the update call started by updateProfile is parsed; results for any other path are
        // ignored.
        if (responseCode.equalsIgnoreCase("/userapi/update") && responseJson != null) {
            try {
                JSONObject obj = new JSONObject(responseJson);
                String status = obj.optString("status");
                String status_code = obj.optString("status_code");
                String message = obj.optString("message");

                if (status.equalsIgnoreCase("success")) {

                    Analytics.trackEvent("Profile Screen", "On Click", "Update Profile");

                    JSONObject object = obj.optJSONObject("object");
                    object.optString("user_id");
                    String email = object.optString("email");
                    String name = object.optString("name");
                    String mobile = object.optString("mobile");
                    String gender = object.optString("gender");
                    PreferenceHandler.writeString(ProfileActivity.this, "sellerName", name);
                    PreferenceHandler.writeString(ProfileActivity.this, "sellerEmail", email);
                    PreferenceHandler.writeString(ProfileActivity.this, "mobile", mobile);
                    PreferenceHandler.writeString(ProfileActivity.this, "gender", gender);
                    mgender = gender;

                    // Re-reads the values just written to preferences, refills the form and
                    // returns it to read-only mode.
                    setData();

                } else {

                    if (status_code.equalsIgnoreCase("400")) {
                        Utility.getAppDialog(ProfileActivity.this, message).show();
                    } else if (status_code.equalsIgnoreCase("404")) {
                        Utility.getAppDialog(ProfileActivity.this, message).show();
                    } else if (status_code.equalsIgnoreCase("300")) {
                        // Status 300 shows a generic resource string; every other failure code
                        // shows the server's message.
                        Utility.getAppDialog(ProfileActivity.this, getResources().getString(R.string.something_went_wrong)).show();
                    } else {
                        Utility.getAppDialog(ProfileActivity.this, message).show();
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setUpActionBar();

        Analytics.trackScreen("Profile Screen");


        txt_name = (TextInputLayout) findViewById(R.id.txt_name);
        txt_mbnumber = (TextInputLayout) findViewById(R.id.txt_mbnumber);
        txt_mailid = (TextInputLayout) findViewById(R.id.txt_mailid);
        editTextFirstname = (EditText) findViewById(R.id.vName);
        editTextMailID = (EditText) findViewById(R.id.vEmail);
        editTextAddress = (EditText) findViewById(R.id.editTextAddress);


        editTextMobile = (EditText) findViewById(R.id.vMobile);


        vEditContainer = (LinearLayout) findViewById(R.id.layoutEdit);


        // The lambda reads vMale, radiogroup and submitButton, which are assigned further down; it
        // works because it runs only on a click after onCreate has finished.
        vEditContainer.setOnClickListener(view -> {

            // The mobile field is not re-enabled here, so it stays read-only in edit mode.
            vMale.setEnabled(true);
            vFemale.setEnabled(true);
            editTextFirstname.setEnabled(true);
            editTextMailID.setEnabled(true);
            radiogroup.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
            vEditContainer.setVisibility(View.GONE);


        });


        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(view -> updateProfile());

        TextView vAddress = (TextView) findViewById(R.id.label1);

        vAddress.setOnClickListener(view -> {
            Intent i = new Intent(ProfileActivity.this, MyAddressActivity.class);
            startActivity(i);
        });

        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        vFemale = (RadioButton) findViewById(R.id.radiobtn2);
        vMale = (RadioButton) findViewById(R.id.radiobtn1);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the gender text sent on submit; any other id leaves
                // mgender unchanged.
                int selectedId = group.getCheckedRadioButtonId();
                if (selectedId == R.id.radiobtn1) {
                    mgender = "Male";
                } else if (selectedId == R.id.radiobtn2) {
                    mgender = "Female";
                }
            }
        });


        editTextMailID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                try {
                    boolean handeled = false;
                    // Soft-keyboard actions can arrive with a null event, so the key code is read
                    // only when an event is present.
                    boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                    // Enter or Done submits the form in the same way as the submit button.
                    if (actionId == EditorInfo.IME_ACTION_DONE || isEnter) {

                        updateProfile();
                        handeled = true;

                    }
                    return handeled;
                } catch (Exception e) {
                    Log.exception(e);
                }

                return false;
            }
        });

        manageAnniversaryAndDobDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        final MenuItem item = menu.findItem(R.id.action_settings);
        // Reuses the shared home menu, renaming its settings item so it opens the address list,
        // the same screen the address label opens.
        item.setTitle("MY ADDRESSES");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent i = new Intent(ProfileActivity.this, MyAddressActivity.class);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a session that ends while this screen is in the background
        // still leads to the login screen.
        if (!App.getInstance().isLoggedIn()) {
            Intent loginIntent = new Intent(ProfileActivity.this, LoginActivity.class);
            loginIntent.putExtra("screen", "appointment");
            startActivityForResult(loginIntent, APPOINTMENT_REQUEST_CODE);
            return;
        }
        // Every resume refills the form from preferences, which replaces unsaved edits and relocks
        // the fields.
        setData();
        // Sets a static flag on HomeActivity.
        HomeActivity.continueSavingLocation = true;
    }


    /**
     * The gender match ignores case: "FEMALE" selects Female, while any other stored text,
     * including an empty string, selects Male. The "Female" default applies only when the key is
     * absent.
     */
    public void setData() {

        String sellerNo = PreferenceHandler.readString(ProfileActivity.this, "sellerName", "");
        String sellerEmail = PreferenceHandler.readString(ProfileActivity.this, "sellerEmail", "");
        String mobile = PreferenceHandler.readString(ProfileActivity.this, "mobile", "");
        String gender = PreferenceHandler.readString(ProfileActivity.this, "gender", "Female");


        editTextFirstname.setText(sellerNo);
        editTextMailID.setText(sellerEmail);
        editTextMobile.setText(mobile);

        if (gender.equalsIgnoreCase("Female")) {
            vFemale.setChecked(true);
            vMale.setChecked(false);
            mgender = "Female";
        } else {
            vFemale.setChecked(false);
            vMale.setChecked(true);
            mgender = "Male";
        }


        // Locks every input and swaps the submit button for the edit container, the reverse of the
        // edit click handler.
        editTextFirstname.setEnabled(false);
        editTextMailID.setEnabled(false);
        editTextMobile.setEnabled(false);
        radiogroup.setEnabled(false);
        vFemale.setEnabled(false);
        vMale.setEnabled(false);
        submitButton.setVisibility(View.GONE);
        vEditContainer.setVisibility(View.VISIBLE);

    }


    public void updateProfile() {
        try {
            // Validation runs in order name, mobile, email, and the first field that fails stops
            // the submit.
            if (!validateUsername(editTextFirstname, txt_name)) {
                return;
            }
            if (!validateMobile(editTextMobile, txt_mbnumber)) {
                return;
            }
            if (!validateEmail(editTextMailID, txt_mailid)) {
                return;
            }
            HashMap<String, String> params = ApiRequestParams.getBasicReqParams(this);
            params.put("name", editTextFirstname.getText().toString().trim());
            params.put("mobile", editTextMobile.getText().toString().trim());
            params.put("email", editTextMailID.getText().toString().trim());
            params.put("gender", mgender);
            // The user id comes from the "sellerId" preference; an empty string is sent if it is
            // missing.
            params.put("user_id", PreferenceHandler.readString(ProfileActivity.this, "sellerId", ""));
            // The reply arrives in onApiResult with this path as its response code.
            callApiByPost("/userapi/update", params);
        } catch (Exception e) {

        }
    }


}
