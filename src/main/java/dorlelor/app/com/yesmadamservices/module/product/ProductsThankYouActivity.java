/*
 * Shows the screen after a product order, with buttons for three social pages and an OK button.
 * Every click first goes through Utility.disableDoubleClick and is logged with Analytics before it
 * acts. OK and the back button both restart HomeActivity as the only task, so this screen cannot
 * be returned to.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;

public class ProductsThankYouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate and compared by reference in onClick to tell which button was pressed.
     */
    private View vFacebook, vTwitter, vInstagram, vOk;

    private void goToHome() {
        Analytics.trackEvent("Products Thank You", "On Click", "OK");

        Intent intent = new Intent(getContext(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK wipes the current back stack, so HomeActivity becomes the root
        // and finished order screens cannot be reached by going back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would return to the previous screen in the
        // stack.
        goToHome();
    }

    @Override
    public void onClick(View view) {
        // Called before dispatch so each branch below runs under the same double-click handling.
        Utility.disableDoubleClick(view);

        if (view == vOk) {
            goToHome();

        } else if (view == vFacebook) {
            Analytics.trackEvent("Products Thank You", "On Click", "facebook");

            // Opens the page in a custom tab using the clicked view's context, not by starting a
            // separate activity of this app.
            ChromeCustomTabs.openTab(view.getContext(), "https://www.facebook.com/examplebrand/");

        } else if (view == vTwitter) {
            Analytics.trackEvent("Products Thank You", "On Click", "twitter");

            ChromeCustomTabs.openTab(view.getContext(), "https://twitter.com/examplebrand");

        } else if (view == vInstagram) {
            Analytics.trackEvent("Products Thank You", "On Click", "Instagram");

            ChromeCustomTabs.openTab(view.getContext(), "https://www.instagram.com/examplebrand/");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_thank_you);

        // Each id must exist in activity_products_thank_you, since the result is used at once
        // without a null check.
        vFacebook = findViewById(R.id.vFacebook);
        vFacebook.setOnClickListener(this);

        vTwitter = findViewById(R.id.vTwitter);
        vTwitter.setOnClickListener(this);

        vInstagram = findViewById(R.id.vInstagram);
        vInstagram.setOnClickListener(this);

        vOk = findViewById(R.id.vOK);
        vOk.setOnClickListener(this);

        // Logged once per onCreate, so a recreated activity reports the screen again.
        Analytics.trackScreen("Products Thank You");
    }
}
