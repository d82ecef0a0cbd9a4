/*
 * Follows a store install-referrer broadcast through the app. The broadcast stores the raw
 * referrer and starts ReferralIntentService. The test then runs that service by hand, so it
 * reports the install to the backend and stores a REFERRAL value. Finally it opens
 * CampaignActivity and checks that it shows the raw referrer and its parsed UTM fields. The terms
 * flag must be written before the broadcast, since the service checks it.
 */
package dorlelor.app.com.yesmadamservices.misc.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.service.task.recevier.ReferralIntentService;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    /**
     * The raw referrer. Its source, medium and campaign are what the campaign screen lists; the
     * absent term and content are listed as null.
     */
    private static final String REFERRER = "utm_source=google&utm_medium=cpc&utm_campaign=glow";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    @Test
    public void installReferrerReachesBothReceiversIsReportedAndShown() {
        // The service reports the install only once terms were accepted (nothing in the tree writes this key).
        PreferenceManager.getDefaultSharedPreferences(AppDriver.app()).edit().putBoolean("accepted_terms", true).commit();
        // The store tells the installed app where the install came from.
        AppDriver.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(AppDriver.app().getPackageName()).putExtra("referrer", REFERRER));
        // Lets the receivers run before their effects are read.
        AppDriver.settle();
        assertEquals(REFERRER, PreferenceHandler.readString(AppDriver.app(), "referrer", ""));
        Intent started = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(ReferralIntentService.class.getName(), started.getComponent().getClassName());

        // The host runs the service CustomReceiver started.
        Robolectric.buildIntentService(ReferralIntentService.class, started).create().startCommand(0, 1);
        // The report may arrive later, so the wait ends only once the backend has logged an
        // install event.
        AppDriver.settleUntil(() -> !server.BackendServer.events("install").isEmpty());
        List<Map<String, Object>> installs = server.BackendServer.events("install");
        // Exactly one install is reported for one broadcast.
        assertEquals(1, installs.size());
        assertEquals("facebook", installs.get(0).get("referrer"));
        assertEquals("google", PreferenceManager.getDefaultSharedPreferences(AppDriver.app()).getString("REFERRAL", ""));

        Activity campaign = AppDriver.launch(CampaignActivity.class, new Intent(AppDriver.app(), CampaignActivity.class));
        assertTrue(((TextView) campaign.findViewById(R.id.data_receiver)).getText().toString().contains("referrer=" + REFERRER));
        // Fields come in a fixed order (source, medium, term, content, campaign), each ending in a
        // newline, and absent ones print as null.
        assertEquals("utm_source : google\nutm_medium : cpc\nutm_term : null\nutm_content : null\nutm_campaign : glow\n",
                ((TextView) campaign.findViewById(R.id.data_receiver_parsed)).getText().toString());
    }
}
