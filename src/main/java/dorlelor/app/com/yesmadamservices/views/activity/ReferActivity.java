/*
 * Lets a user who has finished mobile sign-in share a referral link stored in preferences. Both
 * onCreate and the refer button check the "isMobileDone" flag and start LoginActivity for a result
 * when it is unset; a RESULT_OK answer finishes the screen. Once signed in, the button shares the
 * link through the system share chooser, while refernow sends it straight to WhatsApp and shows a
 * toast when that is not possible.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

public class ReferActivity extends BaseActivity {
Context context;
    private static final int APPOINTMENT_REQUEST_CODE = 20;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == APPOINTMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        context = this;
        // The layout's button with id email_reg_button is the refer button.
        TextView vReefer = (TextView)findViewById(R.id.email_reg_button);

        Analytics.trackEvent("Refer Screen", "On Create", "");



        // Opens login straight away for a user who has not completed mobile sign-in.
        if(!PreferenceHandler.readBoolean(this, "isMobileDone", false)) {
            Intent loginIntent = new Intent(ReferActivity.this, LoginActivity.class);
            loginIntent.putExtra("screen", "appointment");
            startActivityForResult(loginIntent, APPOINTMENT_REQUEST_CODE);
        }

        vReefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again on each click, because the login screen can set the flag without
                // returning RESULT_OK to this screen.
                if(PreferenceHandler.readBoolean(ReferActivity.this, "isMobileDone", false)) {
                    // When no URL is stored, the shared text is the default "0".
                    String url= PreferenceHandler.readString(ReferActivity.this, "REFERRAL_URL_WHATSAPP", "0");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "dorlelor");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sendIntent, "Share via"));

                }else {
                    Intent loginIntent = new Intent(ReferActivity.this, LoginActivity.class);
                    loginIntent.putExtra("screen", "appointment");
                    startActivityForResult(loginIntent, APPOINTMENT_REQUEST_CODE);
                }

                Analytics.trackEvent("Refer Screen", "On Click", "Refer Button");

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            Analytics.trackScreen("Refer Screen");
        }catch (Exception e){}
    }



    /**
     * Shares the same referral URL, aimed only at the WhatsApp package.
     */
    public void refernow() {
        try {
            PackageManager pm = context.getPackageManager();
        try{
            String url= PreferenceHandler.readString(this, "REFERRAL_URL_WHATSAPP", "0");
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            // getPackageInfo throws NameNotFoundException when WhatsApp is absent; the general
            // catch below turns that into the "not installed" toast.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, url);
            waIntent.setType("text/plain");
            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(waIntent);

        }
        catch(ActivityNotFoundException e){
            // Covers WhatsApp being installed but having no activity that accepts this intent.
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
