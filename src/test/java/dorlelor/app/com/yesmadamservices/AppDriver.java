/*
 * Static helpers for Robolectric tests that run the app against server.BackendServer on port 8765.
 * launch, follow and followForResult build activities with ActivityController, install the
 * manifest's content providers first and settle afterwards. settle and settleUntil pump the main
 * looper in real time so that replies from other threads can post back, and pass moves the looper
 * clock forward for delayed work. texts and screenshot read what a screen shows. The only shared
 * state is providersInstalledFor, which makes the provider install happen once per Application.
 */
package dorlelor.app.com.yesmadamservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as its host and its user do: the backend stand-in, activities started with the intents
 * the app sends, permissions granted as a user taps Allow, time passing on the main looper while the
 * stand-in answers, and what a screen shows.
 */
public final class AppDriver {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AppDriver() {
    }

    public static void startServer() {
        server.BackendServer.start(8765);
    }

    /**
     * Signs in as a user does on the login screen: types the mobile, then the OTP the stand-in logged.
     * Returns the login screen (finished once the OTP is verified).
     */
    public static Activity login(String mobile) {
        Intent intent = new Intent(app(), dorlelor.app.com.yesmadamservices.views.activity.LoginActivity.class);
        intent.putExtra("screen", "home");
        Activity login = launch(dorlelor.app.com.yesmadamservices.views.activity.LoginActivity.class, intent);
        ((TextView) login.findViewById(R.id.mobile)).setText(mobile);
        login.findViewById(R.id.login).performClick();
        // The OTP boxes listen only once the stand-in's answer has shown the OTP step.
        final View otpStep = login.findViewById(R.id.otp_container);
        settleUntil(() -> otpStep.getVisibility() == View.VISIBLE);
        // The OTP comes from what the server recorded for this mobile, so login needs startServer
        // to have run.
        typeOtp(login, server.BackendServer.lastOtp(mobile));
        return login;
    }

    /** Types a 4-digit OTP into the four boxes of the OTP step shown on {@code screen}. */
    public static void typeOtp(Activity screen, String otp) {
        // Only the first four characters are used; an OTP shorter than four throws at charAt.
        int[] boxes = {R.id.otpEdit1, R.id.otpEdit2, R.id.otpEdit3, R.id.otpEdit4};
        for (int i = 0; i < 4; i++) {
            ((TextView) screen.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        // Lets work posted by the boxes' listeners run on the looper.
        settle();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Providers go in before the activity is built, so code in onCreate that needs them finds
        // them ready.
        installProviders();
        // A shown window gets the focus, as on Android (onWindowFocusChanged comes after the first layout).
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
        settle();
        return controller.get();
    }

    /**
     * Holds the Application the providers were last installed for; a different instance, as a new
     * test gets, causes a new install.
     */
    private static Application providersInstalledFor;

    /**
     * Creates the content providers the manifest declares (e.g. Picasso's, which gives Picasso.get() its
     * context), as Android does when it starts the app; Robolectric's host leaves them out.
     */
    public static void installProviders() {
        Application app = app();
        // Same instance: the providers exist already and are not created twice.
        if (providersInstalledFor == app) {
            return;
        }
        // Set before the install, so a failing install is not tried again for this application.
        providersInstalledFor = app;
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> cls =
                        (Class<? extends android.content.ContentProvider>) Class.forName(provider.name);
                Robolectric.setupContentProvider(cls, provider.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that {@code from} started last, with the intent it sent; null when none. */
    public static Activity follow(Activity from) {
        // The activity's own record is checked first, then the application's, which covers starts
        // made from the application context.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        // An intent with no component names no class, so it counts as nothing started.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the activity that {@code from} started last for a result, with the intent it sent, knowing
     * {@code from} as its caller (getCallingActivity), as Android does.
     */
    public static Activity followForResult(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        // Each of the two calls takes the next entry from its own record; filterEquals checks that
        // both refer to the same start.
        if (next == null || forResult == null || !forResult.intent.filterEquals(next)) {
            throw new IllegalStateException("nothing was started for a result");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            installProviders();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            // The caller is set before setup, so getCallingActivity already answers during
            // onCreate.
            shadowOf(controller.get()).setCallingActivity(from.getComponentName());
            controller.setup().windowFocusChanged(true);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands the result {@code finished} set (it must be finishing) to {@code caller}'s onActivityResult, as
     * Android does when a screen started for a result closes, then settles.
     */
    public static void returnResult(Activity finished, Activity caller) {
        // Throws unless finish() was called.
        if (!finished.isFinishing()) {
            throw new IllegalStateException(finished.getClass().getSimpleName() + " has not finished");
        }
        // Passing the finished activity's own intent lets the caller's record match it, so
        // onActivityResult gets the request code the caller used.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    public static void grantAll(String... permissions) {
        // Granted app-wide, so later permission checks from any activity pass.
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Lets the stand-in answer and the main looper run what it posts, for up to about two seconds of quiet. */
    public static void settle() {
        // Stops after six passes in a row with nothing queued, or after 8 seconds of real time,
        // whichever comes first; a pass that found work resets the count.
        long end = System.currentTimeMillis() + 8000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 6) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Idleness is read before idle() runs the queue, so the pass counts as busy if there
            // was work to run.
            boolean busy = !looper.isIdle();
            looper.idle();
            if (busy) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                // A real sleep gives other threads, such as network calls and the server, time to
                // post their results.
                Thread.sleep(60);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops settling.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Settles until {@code done} holds (work on the app's own threads and the stand-in's answers may
     * outlast one quiet spell), for up to about ten seconds; returns whether it held.
     */
    public static boolean settleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Settles at least once even if done already holds.
        settle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
        // Checked once more so the return value reflects the state after the last settle.
        return done.getAsBoolean();
    }

    /** Lets {@code millis} of app time pass on the main looper (e.g. the splash's wait), then settles. */
    public static void pass(long millis) {
        // idleFor moves the looper clock forward, running delayed tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /** The texts the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text made only of whitespace is skipped; an EditText's typed text counts, but its
            // hint does not.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window at 480x800 into a PNG under {@code dir}; needs GraphicsMode NATIVE. */
    public static File screenshot(Activity activity, File dir, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 480x800 whatever the window size, so screenshots come
        // out the same size every run; the root keeps this layout afterwards.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
