// Stand-in for the Facebook Login SDK's LoginResult (shrunk name f_2): the token a sign-in gave.
package com.facebook.login;

import com.facebook.AccessToken;

public class f_2 {
    private final AccessToken mAccessToken;

    public f_2(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
