/*
 * Walks the app through its screens for inspection, not for assertions. System properties first
 * seed preferences and the device's location and may sign in. The code then starts either Splash
 * from the launcher or a named activity. On each step it lets simulated time pass and follows
 * whatever activity the current one started. Every screen goes through show, which prints the
 * class and texts and saves a window-sized screenshot; wholePage and scrollingPage add a
 * full-length render when a scroll container's content is taller than the container. Preferences
 * and location are set before the first launch so the starting activity reads them.
 */
package dorlelor.app.com.yesmadamservices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;

import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.views.activity.SplashActivity;

/**
 * The start (README): the backend stand-in, core.Core from the manifest, SplashActivity with the launcher
 * intent, permissions granted as a user taps Allow, time passing, and each activity the app starts in turn.
 * Prints each screen's class and texts and saves a PNG of it under screens/.
 * -Dscreen=views.activity.OrdersActivity (a class under the app's package) starts there instead, with
 * -Dextras=key=value,key=value as its caller sends them; -Dsteps=N bounds how many screens are followed.
 * A page that scrolls past the window is also saved whole (-whole.png).
 * -Dstate=intro-done starts as a returning user who has seen the intro (pref INTRO_DONE); -Dstate=logged-in
 * also signs in first through the login screen (AppDriver.login, -Dmobile, default 9876543210).
 * -Dlocation=lat,lng puts the device there with GPS on (e.g. 28.559,77.2069, Green Park, New Delhi).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runtime permissions granted to the app. The same array is also handed back to Splash as its
     * permission result, so one edit here keeps the grant and the reported answer in step.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        File dir = new File(System.getProperty("screens", "screens"));
        // Defaults to 6 follow steps. A non-numeric value throws NumberFormatException before
        // anything starts.
        int steps = Integer.parseInt(System.getProperty("steps", "6"));
        String screen = System.getProperty("screen", "");
        String state = System.getProperty("state", "");
        // Both states need the intro flag, written before any activity launches. logged-in also
        // signs in below.
        if (state.equals("intro-done") || state.equals("logged-in")) {
            PreferenceHandler.writeBoolean(AppDriver.app(), "INTRO_DONE", true);
        }
        String location = System.getProperty("location", "");
        // The fix is installed before login and before the first launch, so any screen that reads
        // the last known GPS location already finds it.
        if (!location.isEmpty()) {
            putDeviceAt(location);
        }
        if (state.equals("logged-in")) {
            Activity login = AppDriver.login(System.getProperty("mobile", "9876543210"));
            // The login screen is shown as screen 0, and so is the starting screen below. Their
            // files still differ because the class name is part of each file name.
            show(login, dir, 0);
            // Splash starts afresh below; what the login screen started is not followed.
            shadowOf(login).clearNextStartedActivities();
            // Starts made through the application context are tracked apart from the login
            // activity's, so both are emptied before the loop follows anything.
            shadowOf(AppDriver.app()).clearNextStartedActivities();
        }
        Activity activity;
        if (screen.isEmpty()) {
            // The launcher action and category mimic a home-screen tap. The explicit class makes
            // the intent resolve to SplashActivity without intent-filter matching.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(AppDriver.app(), SplashActivity.class);
            activity = AppDriver.launch(SplashActivity.class, launcher);
            show(activity, dir, 0);
            // Permissions are granted only after the first screenshot, so screen 0 shows Splash
            // before the user answers. The callback then replays an Allow tap: request code 1 with
            // every entry marked PERMISSION_GRANTED.
            AppDriver.grantAll(PERMISSIONS);
            int[] granted = new int[PERMISSIONS.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(1, PERMISSIONS, granted);
        } else {
            // The property is a class name relative to the app package, e.g.
            // views.activity.OrdersActivity becomes
            // dorlelor.app.com.yesmadamservices.views.activity.OrdersActivity. An unknown name
            // throws ClassNotFoundException. The unchecked cast does not reject a class that is
            // not an Activity.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>)
                    Class.forName("dorlelor.app.com.yesmadamservices." + screen);
            Intent intent = new Intent(AppDriver.app(), cls);
            intent.putExtras(extras(System.getProperty("extras", "")));
            // A screen started directly gets no permission result replayed, so permissions are
            // granted before it launches.
            AppDriver.grantAll(PERMISSIONS);
            activity = AppDriver.launch(cls, intent);
            show(activity, dir, 0);
        }
        // Steps are numbered from 1 after the starting screen, so at most steps + 1 screens are
        // shown. The loop ends early once follow returns null.
        for (int i = 1; i <= steps; i++) {
            // Gives delayed work 3.5 seconds of simulated time before the next started activity is
            // looked for.
            AppDriver.pass(3500);
            Activity next = AppDriver.follow(activity);
            if (next == null) {
                break;
            }
            activity = next;
            show(activity, dir, i);
        }
    }

    /** The device's GPS on and at "lat,lng", as a device that has a fix. */
    private static void putDeviceAt(String latLng) {
        // Expects "lat,lng". GPS is enabled before either number is parsed, so a non-number
        // (NumberFormatException) or a missing second part (ArrayIndexOutOfBoundsException) leaves
        // the provider on without a fix.
        String[] parts = latLng.split(",");
        ShadowLocationManager manager = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        // Stamped with the current wall-clock time, so the fix's age is zero when it is installed.
        fix.setTime(System.currentTimeMillis());
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Parses "k=v,k=v" into String extras, splitting each pair at its first '=', so a value may
     * itself contain '='. For example "id=7,q=a=b" gives id→7 and q→a=b. Pairs without '=' or with
     * an empty key (eq 0) are dropped, and an empty spec gives an empty bundle. A repeated key
     * keeps its last value.
     */
    private static Bundle extras(String spec) {
        Bundle bundle = new Bundle();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return bundle;
    }

    /**
     * Prints the index and full class name, then each text AppDriver finds. It then saves
     * <index>-<SimpleName>.png in dir, plus <index>-<SimpleName>-whole.png when the page scrolls.
     */
    private static void show(Activity activity, File dir, int index) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("=== screen " + index + ": " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) {
            System.out.println("    " + text);
        }
        File png = AppDriver.screenshot(activity, dir, index + "-" + name);
        System.out.println("    [screenshot " + png.getPath() + "]");
        File whole = wholePage(activity, dir, index + "-" + name + "-whole");
        if (whole != null) {
            System.out.println("    [whole page " + whole.getPath() + "]");
        }
    }

    /** A page that scrolls past the window is also drawn whole, 480 wide and as tall as its content. */
    private static File wholePage(Activity activity, File dir, String name) throws Exception {
        // The search and the render both start from the decor view, so the whole window is
        // covered, not only the content area.
        View root = activity.getWindow().getDecorView();
        ViewGroup scroll = scrollingPage(root);
        if (scroll == null || scroll.getChildCount() == 0) {
            return null;
        }
        // How far the scroll container's first child reaches below the container. For example,
        // 2000 px of content in a 700 px container gives 1300.
        int extra = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        if (extra <= 0) {
            return null;
        }
        // 800 plus the hidden part, capped at 8000: an extra of 1300 gives 2100. The cap bounds
        // the bitmap at 480 × 8000 ARGB_8888, about 15 MB.
        int height = Math.min(800 + extra, 8000);
        // The decor view is measured and laid out again at exactly 480 by height so the scroll
        // container can grow to full length. This layout stays on the activity after show returns.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
        Bitmap bitmap = Bitmap.createBitmap(480, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        // PNG is lossless, so the quality of 100 has no effect. try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Depth-first in child order, returning the first visible ScrollView or NestedScrollView. A
     * view that is not VISIBLE hides its whole subtree from the search. A scroll container inside
     * another is never reached, because the outer one is returned first.
     */
    private static ViewGroup scrollingPage(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewGroup found = scrollingPage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
