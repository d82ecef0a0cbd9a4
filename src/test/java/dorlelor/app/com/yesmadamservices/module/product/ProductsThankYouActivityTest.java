/*
 * Checks the thank-you screen shown after an order. Its social link opens as a VIEW intent for the
 * browser, and both OK and the back key send the user home in a fresh task. The screen is launched
 * with a plain intent, so it needs no cart or login.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ProductsThankYouActivityTest {

    @Test
    public void linksOpenInTheBrowserAndOkOrBackGoHome() {
        ProductsThankYouActivity thanks = AppDriver.launch(ProductsThankYouActivity.class,
                new Intent(AppDriver.app(), ProductsThankYouActivity.class));

        thanks.findViewById(R.id.vInstagram).performClick();
        Intent link = shadowOf(thanks).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.instagram.com/examplebrand/", link.getDataString());

        thanks.findViewById(R.id.vOK).performClick();
        Intent home = shadowOf(thanks).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Exact equality means home starts with NEW_TASK and CLEAR_TASK and no other flags, so the
        // back stack holding the checkout screens is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // Back leads home too, never into the finished checkout.
        thanks.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
    }
}
