// Stand-in for the Facebook SDK's LoggingBehavior: the log categories FacebookSdk can turn on.
package com.facebook;

/**
 * Only APP_EVENTS; the SDK defines more.
 */
public enum LoggingBehavior {
    APP_EVENTS
}
