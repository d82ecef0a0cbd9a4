/*
 * Opens the refer screen for a signed-in user and checks that the user's referral code is shown.
 * Both share controls must open the system chooser with the same plain-text message.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;

@RunWith(RobolectricTestRunner.class)
public class ReferActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    /** What the system share sheet the screen opened was asked to send. */
    private static Intent shared(Activity screen) {
        // A chooser wraps the real SEND intent in EXTRA_INTENT, so the outer action and the inner
        // action, type and text are checked separately.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void showsTheUsersCodeAndSharesIt() {
        AppDriver.login("9876543210");
        Activity refer = AppDriver.launch(ReferActivity.class, new Intent(AppDriver.app(), ReferActivity.class));
        // The referral code comes from the signed-in user's data.
        assertTrue(AppDriver.texts(refer).contains("ASHA101"));

        refer.findViewById(R.id.fab_refer).performClick();
        String text = shared(refer).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is passed as the assertion message, so a failure prints what was
        // actually sent.
        assertTrue(text, text.contains("ASHA101") && text.contains("http://127.0.0.1:8765/refer/ASHA101"));
        refer.findViewById(R.id.email_reg_button).performClick();
        // The second control must share exactly the same text as the first.
        assertEquals(text, shared(refer).getStringExtra(Intent.EXTRA_TEXT));
    }
}
