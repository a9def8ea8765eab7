/* Stand-in for AndroidUtilCode's SizeUtils. */
package f.b.a.a;

import android.content.res.Resources;

public class o {

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
