/* Stand-in for AndroidUtilCode's SPUtils: booleans in the preferences "utilcode". */
package f.b.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class m_2 {
    private final SharedPreferences preferences = Utils.getApp().getSharedPreferences("utilcode", Context.MODE_PRIVATE);

    public static m_2 b() {
        return new m_2();
    }

    public boolean a(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void m(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
