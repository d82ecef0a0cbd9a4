/*
 * Static logging entry points by level, for exceptions and for API calls, plus a helper that reads
 * the calling class name from the current thread's stack trace.
 */
package dorlelor.app.com.yesmadamservices.core.logger;

import java.util.Map;

public class Log {

    public static void info(Object string) {
    }

    public static void debug(Object string) {
    }

    public static void verbose(Object string) {
    }

    public static void warn(Object string) {
    }

    public static void error(Object string) {
    }

    public static void exception(Exception e) {
    }

    private static String getCallingClassName() {
        try {
            // Frame 4 of the stack trace is taken as the original caller.
            return Thread.currentThread().getStackTrace()[4].getClassName();
        } catch (Exception e) {
            // Falls back to this class's simple name when the stack has fewer than five frames or
            // cannot be read.
            return Log.class.getSimpleName();
        }
    }

    public static void api(String endPoint, String request, Map<String, ?> headerMap, Object context) {
    }
}
