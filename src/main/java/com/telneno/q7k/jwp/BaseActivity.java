/*
 * Gives the app's screens a fixed start-up order. Subclasses supply a layout id and initView, and
 * onCreate runs them in sequence. initAnylayerShow and onFunctionResult are empty hooks for
 * subclasses to override. showVideoAd connects the reward video to onFunctionResult through an int
 * flag. The single loadingLayer field lets showLoading and hideLoading keep at most one loading
 * dialog.
 */
package com.telneno.q7k.jwp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import per.goweii.anylayer.AnyLayer;

/**
 * Base of every screen: sets the layout, wraps it in a swipe-back layout, binds the views and then
 * calls initView and initAnylayerShow. Also holds the reward video, analytics, privacy-tag and
 * loading-dialog helpers and the VIP product.
 */
public abstract class BaseActivity extends Activity {
    public String orderProductId = "vip_forever";
    public String orderProductName = "永久会员";
    public SwipeBackLayout swipeBackLayout;
    public AnyLayer loadingLayer;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first because ButterKnife.bind looks up views in it, and
        // initView then relies on the bound fields.
        setContentView(getLayoutId());
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        // This hook runs last, once the views are bound and initialised.
        initAnylayerShow();
    }

    public void initAnylayerShow() {
    }

    public void onFunctionResult(int flag) {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Shows the reward video; once it closes, onFunctionResult(flag) runs.
     */
    public void showVideoAd(int flag) {
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                new RewardVideoAdCallBack() {
                    @Override
                    public void onShowRewardVideo() {
                    }

                    @Override
                    public void onGetReward(boolean isReward, int adStyle, String transId, int creativeType, String adCodeId) {
                    }

                    @Override
                    public void onCloseRewardVideo(boolean isClose) {
                        // Runs on close whether or not onGetReward reported a reward. The flag
                        // tells the subclass which action asked for the video.
                        onFunctionResult(flag);
                    }

                    @Override
                    public void onErrorRewardVideo(boolean isError, String type, int code, boolean isFinalError) {
                        // On an error only a toast appears; onFunctionResult is not called on this
                        // path.
                        ToastUtils.showShort(R.string.toast_ad_error);
                    }
                });
    }

    public void trackEvent(String id) {
        MobclickAgent.onEvent(this, id);
    }

    /**
     * The tag shows until the privacy policy was read in SettingActivity.
     */
    public void privacyPolicyShowState(View tag) {
        tag.setVisibility(SPUtils.getInstance().getBoolean("isReadPrivacy", false) ? View.GONE : View.VISIBLE);
    }

    public void showLoading() {
        // Any earlier loading dialog is dismissed first, so loadingLayer always refers to the only
        // one.
        hideLoading();
        // Back and outside touches cannot close it, so hideLoading has to be called to remove it.
        loadingLayer = AnyLayer.with(this).contentView(R.layout.dialog_loading).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false);
        loadingLayer.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever created or it is already gone. The layer reference
        // is kept after dismissing.
        if (loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
        }
    }
}
