package com.hs.smart.base;

import android.content.Context;

/**
 * Holds the application for the shared library code (file paths, share images ...). init is called
 * by the Application in onCreate.
 */
public class BaseCore {

    private static BaseCore mInstance;
    private BaseApplication mApplication;

    public static synchronized BaseCore getInstance() {
        if (mInstance == null) {
            mInstance = new BaseCore();
        }
        return mInstance;
    }

    public void init(BaseApplication application) {
        mApplication = application;
    }

    public Context getApplicationContext() {
        return mApplication;
    }
}
