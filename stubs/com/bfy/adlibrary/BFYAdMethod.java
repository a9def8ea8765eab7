/* Stand-in for the bfy ads' BFYAdMethod: no ad is shown. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.util.BFYAdUtil;

public class BFYAdMethod {

    public static void showHomePopAd(Activity activity, String server, String json, boolean vip, String popAd, Object l) {
        BFYAdUtil.putValue(activity, "bfy_current_date", BFYAdUtil.getCurrentTime());
    }

    /** Reports the video shown and closed, on the main thread. */
    public static void showRewardVideoAd(Activity activity, boolean flag, String server, String json, RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onShowRewardVideo();
            callBack.onCloseRewardVideo(true);
        });
    }
}
