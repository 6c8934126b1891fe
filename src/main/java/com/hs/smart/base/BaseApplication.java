package com.hs.smart.base;

import android.app.Application;

import com.hs.smart.util.LoginHandler;

/**
 * Base of the app's Application. getInstance is set in onCreate, so code that runs before that
 * gets null.
 */
public class BaseApplication extends Application {

    private static BaseApplication mInstance;

    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * The id of the logged-in user, "" when nobody is logged in.
     */
    public String getIdentityID() {
        return LoginHandler.INSTANCE.getUserId();
    }
}
