/* Stand-in for AndroidUtilCode's ToastUtils. */
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void r(int resId) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void s(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
