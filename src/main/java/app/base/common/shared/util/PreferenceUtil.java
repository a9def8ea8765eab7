/*
 * Reads and writes two booleans in a private preferences file named preference_util. The file is
 * reached through the application instance, so callers need no Context.
 */
package app.base.common.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telneno.q7k.jwp.app.MyApplication;

/**
 * The app's own flags in SharedPreferences: VIP state and whether the measuring guide was shown.
 */
public class PreferenceUtil {
    private static final String KEY_VIP = "isVip";
    private static final String KEY_GUIDE_SHOWN = "isGuideShown";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("preference_util", Context.MODE_PRIVATE);
    }

    public static boolean isVip() {
        // Both flags read false until they are first written.
        return prefs().getBoolean(KEY_VIP, false);
    }

    public static void setVip(boolean vip) {
        // apply() writes to disk in the background, but the new value can be read from the same
        // preferences right away.
        prefs().edit().putBoolean(KEY_VIP, vip).apply();
    }

    public static boolean isGuideShown() {
        return prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    /**
     * The guide flag can only be turned on; no method here turns it off again.
     */
    public static void setGuideShown() {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }
}
