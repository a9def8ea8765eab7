/* Stand-in for AndroidUtilCode's AppUtils: the app's label and foreground state. */
package f.b.a.a;

import com.blankj.utilcode.util.Utils;

public class d_2 {

    public static String a() {
        return Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()).toString();
    }

    public static boolean h() {
        return a.started > 0;
    }
}
