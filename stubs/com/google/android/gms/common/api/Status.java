// Stand-in for Google Play services' Status: a status code, and where the user can fix a failure
// (a resolution), an Intent to the system screen that does it.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements Result {
    public static final Status RESULT_SUCCESS = new Status(0);

    private final int mStatusCode;
    private final String mStatusMessage;
    private final Intent mResolution;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, Intent resolution) {
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public boolean isSuccess() {
        return mStatusCode <= 0;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    /** Opens the resolution screen; its answer comes to onActivityResult with requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (mResolution == null) {
            return;
        }
        // Starts the resolution through startActivityForResult on a plain Intent, where the
        // library sends a PendingIntent through startIntentSenderForResult.
        try {
            activity.startActivityForResult(new Intent(mResolution), requestCode);
        } catch (RuntimeException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + mStatusCode + ", statusMessage=" + mStatusMessage
                + ", resolution=" + mResolution + "}";
    }
}
