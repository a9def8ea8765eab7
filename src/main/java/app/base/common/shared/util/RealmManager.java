/*
 * Lazily creates one shared RealmManager and builds a store configuration that points at
 * heart_rate.json in the app's files directory.
 */
package app.base.common.shared.util;

import com.telneno.q7k.jwp.app.MyApplication;

import java.io.File;

import io.realm.RealmConfiguration;

/**
 * Gives the app's realm configuration: the records live in heart_rate.json in the app's files
 * folder.
 */
public class RealmManager {
    private static RealmManager instance;

    /**
     * Synchronized so that two threads asking at the same time still get the same instance.
     */
    public static synchronized RealmManager getInstance() {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    /**
     * Built on each call from the current application, so it always names that app's file.
     */
    public RealmConfiguration getConfiguration() {
        return new RealmConfiguration(new File(MyApplication.getInstance().getFilesDir(), "heart_rate.json"));
    }
}
