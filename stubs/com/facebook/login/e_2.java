// Stand-in for the Facebook Login SDK's LoginManager (shrunk name e_2; b() = getInstance(),
// a() = logOut()): signing out clears the current token and profile.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.Profile;

public class e_2 {
    private static e_2 sInstance;

    private e_2() {
    }

    /** getInstance() */
    public static synchronized e_2 b() {
        if (sInstance == null) {
            sInstance = new e_2();
        }
        return sInstance;
    }

    /** logOut() */
    public void a() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
