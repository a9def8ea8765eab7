/* Stand-in for AndroidUtilCode's TimeUtils. */
package f.b.a.a;

import java.text.DateFormat;
import java.util.Date;

public class r {

    public static String a(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
