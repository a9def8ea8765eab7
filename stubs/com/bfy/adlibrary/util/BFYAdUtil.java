/* Stand-in for the bfy ads' BFYAdUtil: texts in the preferences "bfy_ad", and today. */
package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BFYAdUtil {

    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("bfy_ad", 0).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences("bfy_ad", 0).edit().putString(key, value).apply();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
