/*
 * Drives the splash screen against the local test backend and checks where it sends the user,
 * based on what each test first writes to preferences and the app singleton. Each routing test
 * seeds its state and then calls routeFromSplash. That helper grants the permissions, launches the
 * splash as the launcher would, advances the clock past the splash delay and returns the intent of
 * the next screen. The last test skips routing and feeds a denied permission result straight to
 * the activity to check the dialog it shows.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.App;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The three runtime permissions that are granted before launch and reported back in the denial
     * test; their order matches the three entries of the denied results array.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Before
    public void setUp() {
        // Started before every test so backend calls made while the splash runs reach the test
        // server; the tracking token test depends on this.
        AppDriver.startServer();
    }

    private Intent routeFromSplash() {
        AppDriver.grantAll(PERMISSIONS);
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the launch look like a tap on the launcher
        // icon.
        Activity splash = AppDriver.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Advances 3500 ms of looper time so the splash delay runs out and routing happens; the
        // next assert fails if the splash has not finished by then.
        AppDriver.pass(3500);
        assertTrue(splash.isFinishing());
        // The intent the splash started; callers read its target class and extras from it.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToIntro() {
        // With nothing written to preferences, the route is the intro screen.
        assertEquals(IntroActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void introDoneWithoutMobileGoesToLoginForHome() {
        PreferenceHandler.writeBoolean(AppDriver.app(), "INTRO_DONE", true);
        Intent next = routeFromSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries "screen" set to "home" as the place to go after login.
        assertEquals("home", next.getStringExtra("screen"));
    }

    @Test
    public void verifiedMobileGoesHome() {
        PreferenceHandler.writeBoolean(AppDriver.app(), "INTRO_DONE", true);
        PreferenceHandler.writeBoolean(AppDriver.app(), "isMobileDone", true);
        // The token is set along with both flags; home is expected only with all three in place.
        App.getInstance().setAuthToken("token");
        assertEquals(HomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void trackingTokenFromTheServerIsSaved() {
        routeFromSplash();
        // Only the length of the saved token is checked, never its value, after a plain routed
        // launch.
        assertEquals(32, App.getInstance().getTrackingToken().length());
    }

    @Test
    public void deniedPermissionShowsTheDialog() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request code 1 with all three permissions denied; the result is delivered directly
        // rather than through the request the launch would make.
        splash.onRequestPermissionsResult(1, PERMISSIONS, denied);
        // Lets the posted dialog show before it is fetched as the latest dialog.
        AppDriver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView())
                .contains("You must grant all permissions to proceed !"));
    }
}
