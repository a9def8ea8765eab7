/* Stand-in for AndroidUtilCode's ActivityUtils: the top activity. */
package f.b.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final List<Activity> RESUMED = new ArrayList<>();
    static int started;

    /** The last resumed activity that is alive, or null. */
    public static Activity a() {
        for (int i = RESUMED.size() - 1; i >= 0; i--) {
            if (b(RESUMED.get(i))) {
                return RESUMED.get(i);
            }
        }
        return null;
    }

    public static boolean b(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Called by Utils.init; a new app (test) forgets the old one's. */
    public static void track(Application app) {
        RESUMED.clear();
        started = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
                started++;
            }

            public void onActivityResumed(Activity activity) {
                RESUMED.remove(activity);
                RESUMED.add(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                started--;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                RESUMED.remove(activity);
            }
        });
    }
}
