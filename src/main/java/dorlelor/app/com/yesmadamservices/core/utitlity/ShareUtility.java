/*
 * Builds ACTION_SEND or SMS intents for sharing text and images and hands each one to
 * startChooser. startChooser wraps the intent in a system chooser and adds the new-task flag when
 * the caller is not an Activity. When nothing can handle the intent it logs the error instead of
 * throwing. shareTextToMobile picks its target by asking the package manager whether WhatsApp is
 * installed.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Share intents, always offered through the system chooser.
 */
public class ShareUtility {

    private static final String WHATS_APP_PACKAGE = "com.whatsapp";

    /**
     * Shares the image with the text as its caption. A null image uri, for example when the
     * screenshot could not be stored, shares the text alone.
     */
    public static void shareImage(Context context, Uri imageUri, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Without this grant the receiving app could not open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, intent, "Share via");
    }

    /**
     * Sends the text to one phone number: as a WhatsApp chat when WhatsApp is installed, else as
     * an SMS. The number is used as given, without spaces or a leading "+".
     */
    public static void shareTextToMobile(Context context, String text, String mobile) {
        // Every non-digit is stripped, so "+91 98765 43210" becomes "919876543210". A null number
        // becomes "", which then takes the SMS branch.
        String number = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
        Intent intent;
        if (isInstalled(context, WHATS_APP_PACKAGE) && !TextUtils.isEmpty(number)) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(WHATS_APP_PACKAGE);
            // The jid extra addresses one WhatsApp contact as the digits followed by the WhatsApp
            // server suffix.
            intent.putExtra("jid", number + "@s.whatsapp.net");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            intent.putExtra("sms_body", text);
        }
        startChooser(context, intent, "Send via");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // A failure is only logged, so callers get no signal that nothing opened.
            Log.exception(e);
        }
    }
}
