/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * until then, and starts the utility library with it.
 */
package com.telneno.q7k.jwp.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application: keeps itself for MyApplication.getInstance() and hands the context to the utility library.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }
}
