/* Stand-in for AndroidUtilCode's Utils: keeps the Application. */
package com.blankj.utilcode.util;

import android.app.Application;

import f.b.a.a.a;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
        a.track(application);
    }

    public static Application getApp() {
        return app;
    }
}
