// Stand-in for the Facebook SDK's Profile: the signed-in user's public profile, null (f() returns
// null) until the sign-in stand-in completes a login.
package com.facebook;

public final class Profile {
    private static Profile sCurrent;

    private final String mId;
    private final String mName;

    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    /** getCurrentProfile() */
    public static synchronized Profile f() {
        return sCurrent;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        // Held only in memory. The SDK also caches the profile and broadcasts the change.
        sCurrent = profile;
    }

    /** getId() */
    public String a() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
