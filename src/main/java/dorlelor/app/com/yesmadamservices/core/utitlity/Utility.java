/*
 * Groups static helpers used by screens: dialogs and snackbars, tap debouncing, screen geometry
 * and view screenshots, image loading through Glide, device and network identifiers, input
 * validation, unit conversion and relative time text. The only shared state is the one-second
 * debounce constant. takeScreenshot and getImageUri pair up: the first gives a bitmap that the
 * second stores for sharing. The device lookups share private helpers that fetch the
 * TelephonyManager and check runtime permissions first. A missing service, a refused permission or
 * any exception becomes "" or null instead of an error.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

/**
 * Static helpers shared across screens: dialogs, images, device details, validation and units.
 * The device lookups never throw; a value the app may not read comes back as "".
 */
public class Utility {

    /**
     * Milliseconds a debounced view stays disabled.
     */
    private static final long DOUBLE_CLICK_DELAY = 1000;

    // region Dialogs & views

    public static AppDialog getAppDialog(Context context, String message) {
        return new AppDialog(context).setMessage(message);
    }

    /**
     * Disables the view for one second, so a fast second tap on it is ignored.
     */
    public static void disableDoubleClick(final View view) {
        if (view == null) {
            return;
        }
        // Disabling the view is what blocks the second tap. The delayed runnable re-enables the
        // same view DOUBLE_CLICK_DELAY later; it is posted through the view, so it runs on the UI
        // thread.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DOUBLE_CLICK_DELAY);
    }

    /**
     * A snackbar on the given layout. A non-empty action adds a button that opens the device's
     * network settings, for the no-connection case.
     */
    public static void showSnackBarWithAction(final Context context, String message,
                                              CoordinatorLayout coordinatorLayout, String action) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, String.valueOf(message), Snackbar.LENGTH_LONG);
        if (!TextUtils.isEmpty(action)) {
            snackbar.setAction(action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action always opens wireless settings, whatever label the caller gave
                    // it.
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.exception(e);
                    }
                }
            });
        }
        snackbar.show();
    }

    /**
     * True when some part of the second view lies on the screen area of the first, e.g. a child
     * still visible inside its scroll view. A view that is not shown overlaps nothing.
     */
    public static boolean isViewOverlapping(View firstView, View secondView) {
        if (firstView == null || secondView == null
                || !firstView.isShown() || !secondView.isShown()) {
            return false;
        }
        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];
        firstView.getLocationOnScreen(firstPosition);
        secondView.getLocationOnScreen(secondPosition);
        // Both rects use screen coordinates, so views in different parents compare correctly. For
        // example, a view at (0,100) sized 1080x500 and one at (0,580) sized 1080x200 share rows
        // 580 to 600 and intersect.
        Rect firstRect = new Rect(firstPosition[0], firstPosition[1],
                firstPosition[0] + firstView.getWidth(), firstPosition[1] + firstView.getHeight());
        Rect secondRect = new Rect(secondPosition[0], secondPosition[1],
                secondPosition[0] + secondView.getWidth(), secondPosition[1] + secondView.getHeight());
        // Rect.intersects needs a strict overlap, so views that only touch at an edge give false.
        return Rect.intersects(firstRect, secondRect);
    }

    /**
     * Draws the view as it is on screen into a new bitmap. A view that was never laid out is
     * measured and laid out at its wrap size first. Returns null when it has no size.
     */
    public static Bitmap takeScreenshot(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED with size 0 lets the view measure at whatever size its content asks for.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The size is checked again because a view can still measure to zero, and createBitmap
        // throws on a zero width or height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts fully transparent, so a view with no background gets white
        // underneath instead.
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Stores the bitmap in the shared image collection and returns its content uri, or null when
     * it could not be stored.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        try {
            // insertImage compresses the bitmap into the shared image store and returns its uri as
            // a string, or null when that fails. The millisecond timestamp gives each stored image
            // a distinct title.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "share_" + System.currentTimeMillis(), null);
            return path == null ? null : Uri.parse(path);
        } catch (Exception e) {
            Log.exception(e);
            return null;
        }
    }

    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page instead.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                Log.exception(e1);
            }
        }
    }

    // endregion

    // region Images

    /**
     * Shows the app's grey logo until a real image is set.
     */
    public static void initImageWithPlaceHolder(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // CENTER_INSIDE keeps the logo at its own size when it is smaller than the view. setImage
        // overloads that take no scale type leave this scale type in place.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.logo_grey);
    }

    /**
     * Loads a drawable resource; animated GIFs play.
     */
    public static void setImage(int resourceId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            // Glide.with throws for an activity that is already destroyed; the catch logs that
            // instead of crashing. A new load replaces any request already running on this view.
            Glide.with(imageView.getContext()).load(resourceId).into(imageView);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public static void setImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Whatever the view shows now stays up while the image loads, and comes back if it fails.
     */
    public static void setImage(String url, ImageView imageView, ImageView.ScaleType scaleType) {
        if (imageView == null) {
            return;
        }
        try {
            // The current drawable is read before the scale type changes and reused as both
            // placeholder and error image. A view that shows nothing gets plain options.
            Drawable current = imageView.getDrawable();
            RequestOptions options = new RequestOptions();
            if (current != null) {
                options = options.placeholder(current).error(current);
            }
            imageView.setScaleType(scaleType);
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * The placeholder shows while loading and stays when the url is empty or fails.
     */
    public static void setImage(String url, int placeHolder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            // In Glide, fallback covers a null url, error covers a failed load and placeholder
            // covers the wait; here all three use the same resource.
            RequestOptions options = new RequestOptions()
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .fallback(placeHolder);
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    // endregion

    // region Device

    /**
     * The secure Android id of this device and user.
     */
    public static String getDeviceId(Context context) {
        try {
            // Any exception, for example from a null context, is logged and also gives "".
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    /**
     * Needs READ_PHONE_STATE; newer Android versions refuse it to ordinary apps, which gives "".
     */
    public static String getImeiNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // The permission is checked before calling the telephony service, so a refusal returns ""
        // without an exception being logged.
        if (telephonyManager == null || !hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            String imei = telephonyManager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    /**
     * The SIM's own number as the network reports it; often unknown, then "".
     */
    public static String getMobileNo(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null || !hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            String number = telephonyManager.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    /**
     * Mobile country code: the first 3 digits of the network operator.
     */
    public static String getMCC(Context context) {
        String operator = getNetworkOperator(context);
        // getNetworkOperator gives the MCC and MNC as one digit string; for example "40445" gives
        // MCC "404". A string shorter than 3 characters gives "".
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /**
     * Mobile network code: the digits after the country code.
     */
    public static String getMNC(Context context) {
        String operator = getNetworkOperator(context);
        // With the same example, "40445" gives "45"; exactly 3 digits give "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /**
     * Location area code of the serving GSM cell; needs ACCESS_FINE_LOCATION.
     */
    public static String getLAC(Context context) {
        GsmCellLocation cellLocation = getGsmCellLocation(context);
        // getLac() returns -1 when the area is unknown, which comes out as the text "-1"; the same
        // holds for getCid() below.
        return cellLocation == null ? "" : String.valueOf(cellLocation.getLac());
    }

    /**
     * Id of the serving GSM cell; needs ACCESS_FINE_LOCATION.
     */
    public static String getCellID(Context context) {
        GsmCellLocation cellLocation = getGsmCellLocation(context);
        return cellLocation == null ? "" : String.valueOf(cellLocation.getCid());
    }

    /**
     * The first IPv4 address of a network interface other than loopback.
     */
    public static String getLocalIpAddress() {
        try {
            // getNetworkInterfaces() returns null when there are no interfaces; Collections.list
            // then throws, and the catch turns that into "". When several interfaces qualify, the
            // first one in system order wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device with only IPv6 addresses gives "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        return "";
    }

    public static String getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // PackageInfoCompat reads the long version code on newer Android and the int one
            // before it, so the text is the same number either way.
            return String.valueOf(PackageInfoCompat.getLongVersionCode(packageInfo));
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean hasPermission(Context context, String permission) {
        // Permissions are checked at call time, so a grant the user later revokes makes these
        // lookups return "" again.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String getNetworkOperator(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        try {
            String operator = telephonyManager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    private static GsmCellLocation getGsmCellLocation(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null || !hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        try {
            // A phone on a CDMA network reports a different CellLocation subclass, which gives
            // null here.
            if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
                return (GsmCellLocation) telephonyManager.getCellLocation();
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        return null;
    }

    // endregion

    // region Validation

    /**
     * An Indian mobile number: 10 digits starting with 6 to 9.
     */
    public static boolean isValidMobileNumber(String mobile) {
        // Delegates to Validator, so both classes apply one rule.
        return Validator.isValidMobile(mobile);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Letters, with spaces, dots and apostrophes between them; at least two letters.
     */
    public static boolean isValidName(String name) {
        if (name == null) {
            return false;
        }
        String trimmed = name.trim();
        // The first character must be a letter and the rest letters, spaces, dots or apostrophes.
        // For example, "J. Doe" passes, "J." fails for having only one letter, and ".Jo" fails on
        // its first character.
        return trimmed.matches("\\p{L}[\\p{L} .']*") && trimmed.replaceAll("[^\\p{L}]", "").length() >= 2;
    }

    // endregion

    // region Units & text

    public static float dpToPx(float dp) {
        // Resources.getSystem() needs no Context. For example, 16 dp at density 2.75 gives 44 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Two decimals with a dot, e.g. 49.5 gives "49.50".
     */
    public static String show2DecimalPlaces(double value) {
        // Locale.ENGLISH forces a dot even where the device locale uses a comma, and adds no
        // grouping: 3 gives "3.00" and 1234.5 gives "1234.50".
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    /**
     * How long ago a time in milliseconds was: "Just now", "5 mins ago", "1 hour ago", "3 days
     * ago"; from a week on, the date itself, e.g. "12 Mar 2020".
     */
    public static String getTimeElapsed(long timeInMillis) {
        // Integer division truncates, so 119 seconds count as 1 min. A time in the future gives a
        // negative count and "Just now".
        long seconds = (System.currentTimeMillis() - timeInMillis) / 1000;
        if (seconds < 60) {
            return "Just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        }
        // For example, 50 hours gives 2 days and "2 days ago"; 168 hours or more falls through to
        // the date.
        long days = hours / 24;
        if (days < 7) {
            return days + (days == 1 ? " day ago" : " days ago");
        }
        // A fresh SimpleDateFormat on each call means no formatter is shared between threads. It
        // formats in the device's default time zone.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(timeInMillis));
    }

    public static void logError(Class<?> source, String message) {
        // The tag is getSimpleName(), so a null source throws a NullPointerException, while a null
        // message is logged as "null".
        android.util.Log.e(source.getSimpleName(), String.valueOf(message));
    }

    // endregion
}
