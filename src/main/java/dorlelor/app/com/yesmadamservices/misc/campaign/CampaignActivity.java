/*
 * Shows three stored campaign values on screen: the referrer-client and raw receiver data from
 * CampaignPref, and the UTM fields that UtmReceiver saved to preferences. onCreate binds the views
 * once, and onResume fills them again each time the screen returns, so values written while it was
 * in the background appear without restarting it.
 */
package dorlelor.app.com.yesmadamservices.misc.campaign;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import dorlelor.app.com.yesmadamservices.R;

public class CampaignActivity extends AppCompatActivity {

    private TextView vDataReceiver;
    private TextView vDataReceiverParsed;
    private TextView vDataReferrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        Toolbar mToolbar;
        // If toolbar setup throws, the exception is only printed and onCreate carries on with the
        // remaining setup.
        try {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolbar.setTitleTextAppearance(this, R.style.ActionBarTitle);
            setSupportActionBar(mToolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_icon);
        vDataReceiver = (TextView) findViewById(R.id.data_receiver);
        vDataReceiverParsed = (TextView) findViewById(R.id.data_receiver_parsed);
        vDataReferrerClient = (TextView) findViewById(R.id.data_referrer_client);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Appending "" turns a null result into the text "null", so setText always receives a
            // non-null string. Any exception from the three reads is printed, and the text views
            // keep whatever text they held before.
            vDataReferrerClient.setText(CampaignPref.getInstance(this).getReferrerClientData() + "");
            vDataReceiver.setText(CampaignPref.getInstance(this).getCustomReceiverData() + "");
            vDataReceiverParsed.setText(UtmReceiver.getParsedData(this) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
