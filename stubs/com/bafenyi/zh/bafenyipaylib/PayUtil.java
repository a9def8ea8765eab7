/* Stand-in for the bafenyi billing: unpaid unless a test calls setPaid(true). */
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;

public class PayUtil {
    private static boolean paid;

    public interface OrderListener {
        void a();
    }

    public interface PayListener {
        void a(boolean paid);
    }

    public static void checkOrderForHome(Context app, Activity activity, String appId, String secret, String productId,
                                         String productName, String money, boolean home, OrderListener listener) {
        if (paid) {
            listener.a();
        }
    }

    public static void pay(Activity activity, String productId, String productName, String money, PayListener listener) {
        listener.a(paid);
    }

    public static void setPaid(boolean value) {
        paid = value;
    }
}
