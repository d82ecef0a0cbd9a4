/*
 * Holds the mobile number rule that Utility.isValidMobileNumber delegates to. String.matches tests
 * the whole string, so any extra character fails.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.text.TextUtils;

public class Validator {

    /**
     * An Indian mobile number as typed: exactly 10 digits, the first one 6 to 9, with no country
     * code or spaces.
     */
    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return mobile.matches("[6-9][0-9]{9}");
    }
}
