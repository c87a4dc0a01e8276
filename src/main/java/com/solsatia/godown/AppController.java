/*
 * Keeps the running Application in a static field when it is created, so getAppContext can return
 * its application context without needing a Context argument.
 */
package com.solsatia.godown;

import android.app.Application;
import android.content.Context;

public class AppController extends Application {

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
