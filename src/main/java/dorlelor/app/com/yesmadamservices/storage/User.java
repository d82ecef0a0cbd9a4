/*
 * Holds the signed-in user's id, name, email, mobile number and login flag, reading and writing
 * each through PreferenceHandler with Core's application context. One lazily created instance is
 * shared. It keeps no fields of its own, so every getter reads the stored value afresh. String
 * getters return "" when nothing is saved, and the login flag defaults to false.
 */
package dorlelor.app.com.yesmadamservices.storage;

import android.content.Context;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

public class User {
    private static User instance;


    private User() {
    }

    /** @return Application context. */
    private Context getContext() {
        return Core.getAppContext();
    }

    public static User getInstance() {
        // Created on the first call; later calls reuse it.
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    private void setEmail(String email) {
        PreferenceHandler.writeString(getContext(), "sellerEmail", email);
    }


    public String getEmail() {
        return PreferenceHandler.readString(getContext(), "sellerEmail", "");
    }


    public String getId() {
        return PreferenceHandler.readString(Core.getAppContext(), "sellerId", "");
    }


    public String getMobile() {
        return PreferenceHandler.readString(getContext(), "mobile", "");
    }

    public String getName() {
        return PreferenceHandler.readString(getContext(), "sellerName", "");
    }


    /**
     * Same "isMobileDone" key as App.isLoggedIn, so both classes read one flag.
     */
    public boolean isLoggedIn() {
        return PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
    }


    public void setId(String id) {
        PreferenceHandler.writeString(Core.getAppContext(), "sellerId", id);
    }


    public void setLoggedIn(boolean isLoggedIn) {
        PreferenceHandler.writeBoolean(getContext(), "isMobileDone", isLoggedIn);
    }


    public void setMobile(String mobile) {
        PreferenceHandler.writeString(getContext(), "mobile", mobile);
    }

    public void setName(String name) {
        PreferenceHandler.writeString(getContext(), "sellerName", name);
    }


}
