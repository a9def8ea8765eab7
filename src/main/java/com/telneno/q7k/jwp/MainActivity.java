/*
 * Runs the home screen. It shows the app name and background, checks for a paid order, and routes
 * the screen's buttons to the VIP, history, measure, analysis and settings screens. With camera
 * permission, the measure button opens DetectActivity directly for VIP users or when ads are off;
 * otherwise it passes through a one-time tip dialog and showVideoAd(1), and onFunctionResult opens
 * DetectActivity on flag 1. Without permission, stored flags step the user from a rationale dialog
 * to a settings dialog and then to a plain toast. onStop cancels the tip timer and dialog, and
 * onResume refreshes the VIP and ad views.
 */
package com.telneno.q7k.jwp;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telneno.q7k.jwp.app.MyApplication;

import app.base.common.shared.util.BackgroundUtil;
import app.base.common.shared.util.PermissionUtil;
import app.base.common.shared.util.PreferenceUtil;
import app.base.common.shared.util.UiHelper;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.flVip)
    public FrameLayout flVip;
    @BindView(R.id.ivBgView)
    public ImageView ivBgView;
    @BindView(R.id.ivGuide)
    public ImageView ivGuide;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    /**
     * Only the camera permission is requested; the same array feeds hasPermissions and
     * requestPermissions with request code 1.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Created only on the first ad tip; onStop cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * 0 until the first back press, so the first press always shows the toast.
     */
    public long lastBackPressTime;
    /**
     * Holds the video-ad tip dialog from onClick; showGuideDialog doesn't store its dialog here.
     * onStop dismisses it if it is still shown.
     */
    public AnyLayer guideDialog;

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The update dialog appears for any update type except none, and it is forced only for a
        // force update. The pop ad is then shown only to non-VIP users while ads are on and
        // this screen is alive. It is skipped when the stored "bfy_current_date" equals
        // BFYAdUtil.getCurrentTime(), or when PopAd is "off". If PopAd is missing, the check reads
        // it as "", so the ad is not skipped, but showHomePopAd receives "off".
        BFYMethod.getUpdateType(true, false, showUpdateType -> {
            if (showUpdateType != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                UiHelper.showUpdateDialog(this, showUpdateType == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            if (!PreferenceUtil.isVip() && BFYMethod.isShowAdState() && ActivityUtils.isActivityAlive(this)) {
                if (BFYAdUtil.getValue(this, "bfy_current_date").equals(BFYAdUtil.getCurrentTime())) {
                    return;
                }
                if (BFYConfig.getOtherParamsForKey("PopAd", "").equals("off")) {
                    return;
                }
                BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                        PreferenceUtil.isVip(), BFYConfig.getOtherParamsForKey("PopAd", "off"), null);
            }
        });
        
        // initView makes the same check but shows showGuideDialog instead; both set the same flag
        // after showing.
        if (!PreferenceUtil.isGuideShown()) {
            UiHelper.showGuide(this, null);
            PreferenceUtil.setGuideShown();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvPageTitle.setText(AppUtils.getAppName());
        // Swipe-back is turned off so the gesture can't close the home screen.
        getSwipeBackLayout().setEnableGesture(false);
        //加载背景图
        BackgroundUtil.loadBackground(ivBgView, 5000);
        // The order check runs on each creation of this screen; on success it marks the user VIP
        // and refreshes the VIP views.
        checkOrder();

        if (!PreferenceUtil.isGuideShown()) {
            showGuideDialog();
            PreferenceUtil.setGuideShown();
        }
    }

    @Override
    public void onFunctionResult(int flag) {
        super.onFunctionResult(flag);
        // Flag 1 matches the showVideoAd(1) call in the measure flow; any other flag is only
        // passed to the base class.
        if (flag == 1) {
            startActivity(new Intent(this, DetectActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms leave the app. Example: a press at t=5000 ms stores 5000 and
        // shows the toast; a press at 5600 ms gives 600 < 1000 and exits, while one at 6200 ms
        // gives 1200, shows the toast again and stores the new time.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @OnClick({R.id.flVip, R.id.ivGuide, R.id.ivHistoryTab, R.id.ivMeasureSwitch, R.id.ivAnalysisTab, R.id.ivSetting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flVip:
                // No new ProVipActivity is started while the top activity already is one.
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) break;
                // The tap is tracked under one event id, and ProVipActivity receives a second id
                // under the key property.
                trackEvent("040_.2.0.0_paid10");
                startActivity(new Intent(this, ProVipActivity.class).putExtra("property", "041_.2.0.0_paid11"));
                break;
            case R.id.ivGuide:
                // Disabled while the guide is up to block repeat taps; it is re-enabled only when
                // the callback reports false, so a true result leaves it disabled.
                ivGuide.setEnabled(false);
                UiHelper.showGuide(this, shown -> {
                    if (!shown) {
                        ivGuide.setEnabled(true);
                    }
                });
                break;
            case R.id.ivHistoryTab:
                // Same top-activity guard as flVip, repeated for each target screen below.
                if (ActivityUtils.getTopActivity() instanceof HistoryActivity) break;
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.ivMeasureSwitch:
                trackEvent("023_.2.0.0_function1");//功能1按钮点击
                if (PermissionUtil.hasPermissions(this, permissions)) {
                    // Camera permission held: VIP users and ad-off mode go straight to
                    // DetectActivity, everyone else takes the ad path.
                    if (PreferenceUtil.isVip() || !BFYMethod.isShowAdState()) {
                        startActivity(new Intent(this, DetectActivity.class));
                    } else {
                        // The flag is stored before the tip dialog opens, so the tip appears once
                        // and every later tap calls showVideoAd(1) directly.
                        if (SPUtils.getInstance().getBoolean("isShowTipDialog", false)) {
                            showVideoAd(1);
                        } else {
                            SPUtils.getInstance().put("isShowTipDialog", true);
                            AnyLayer showTipDialog = AnyLayer.with(this);
                            // The tip can't be dismissed by touch or back; only the timer or
                            // onStop closes it.
                            showTipDialog.contentView(R.layout.dialog_video_ad_tip)
                                    .cancelableOnTouchOutside(false)
                                    .cancelableOnClickKeyBack(false)
                                    .bindData(layer -> {
                                        ImageView imageView = layer.getView(R.id.ivLoading);
                                        // The pivot is the view's own centre. One turn takes
                                        // 1500 ms, and it spins until the dialog closes.
                                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotateAnimation.setDuration(1500);
                                        rotateAnimation.setInterpolator(new LinearInterpolator());
                                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                                        rotateAnimation.setRepeatMode(Animation.RESTART);
                                        imageView.startAnimation(rotateAnimation);
                                    });
                            guideDialog = showTipDialog;
                            showTipDialog.show();
                            // onFinish fires once, 2000 ms after start, and closes the tip before
                            // the ad; the 500 ms ticks do nothing.
                            countDownTimer = new CountDownTimer(2000, 500) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    guideDialog.dismiss();
                                    showVideoAd(1);
                                }
                            };
                            countDownTimer.start();
                        }
                    }
                } else {
                    // Permission missing: the first tap shows the rationale dialog, the second the
                    // settings dialog, and any later tap only a toast. Each flag is stored when
                    // its dialog appears, so dismissing the dialog still counts as a step.
                    if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                        if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                            ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                        } else {
                            showOpenPermissionDialog();
                        }
                    } else {
                        showPermissionTipDialog();
                    }
                }
                break;
            case R.id.ivAnalysisTab:
                if (ActivityUtils.getTopActivity() instanceof DetailActivity) break;
                startActivity(new Intent(this, DetailActivity.class));
                break;
            case R.id.ivSetting:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) break;
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    public final void checkOrder() {
        // The money parameter falls back to "38" when the config has no such key.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(),
                orderProductId, orderProductName, BFYConfig.getOtherParamsForKey("money", "38"),
                true, () -> {
                    PreferenceUtil.setVip(true);
                    // refreshVipState runs 200 ms later on the looper of the thread that built
                    // this Handler.
                    new Handler().postDelayed(() -> UiHelper.refreshVipState(this), 200);
                });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying isVip=true triggers the refresh, 300 ms later; other new intents
        // change nothing here.
        if (intent.getBooleanExtra("isVip", false)) {
            new Handler().postDelayed(() -> UiHelper.refreshVipState(this), 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a purchase made on another screen takes effect on return; the
        // ad icon shows only for non-VIP users while ads are on.
        flVip.setVisibility(PreferenceUtil.isVip() ? View.GONE : View.VISIBLE);
        ivAd.setVisibility(!PreferenceUtil.isVip() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
        privacyPolicyShowState(viewTag);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling also drops the pending onFinish, so no video ad opens after this screen stops
        // and the next tap skips straight to the ad.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (guideDialog != null && guideDialog.isShow()) {
            guideDialog.dismiss();
        }
    }

    public final void showGuideDialog() {
        // Modal guide: touch outside and back do nothing, ivCancel just closes it, and tvIKnow
        // closes it and runs the measure button's permission steps, but opens DetectActivity
        // without the VIP or ad check.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_guide)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivHand = layer.getView(R.id.ivHand);
                    // The hand starts 500 px right of and below its place and slides to it;
                    // REVERSE with infinite repeats moves it back and forth, each leg lasting 1000
                    // ms with deceleration.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivHand, "translationX", 500f, 0f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivHand, "translationY", 500f, 0f);
                    animatorX.setRepeatCount(ObjectAnimator.INFINITE);
                    animatorY.setRepeatCount(ObjectAnimator.INFINITE);
                    animatorX.setRepeatMode(ObjectAnimator.REVERSE);
                    animatorY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorX, animatorY);
                    animatorSet.setDuration(1000);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                })
                .onClickToDismiss(R.id.ivCancel)
                .onClickToDismiss(R.id.tvIKnow, (bindLayer, view) -> {
                    if (PermissionUtil.hasPermissions(this, permissions)) {
                        startActivity(new Intent(this, DetectActivity.class));
                    } else {
                        if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                            if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                                ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                            } else {
                                showOpenPermissionDialog();
                            }
                        } else {
                            showPermissionTipDialog();
                        }
                    }
                })
                .show();
    }

    /**
     * 二次提示，让用户手动开启权限
     */
    public final void showOpenPermissionDialog() {
        // onShow stores isMainShowTip, so this dialog appears once and later taps without
        // permission only show the toast.
        AnyLayer openPermissionDialog = AnyLayer.with(this);
        openPermissionDialog.contentView(R.layout.dialog_open_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer bindLayer) {
                        SPUtils.getInstance().put("isMainShowTip", true);
                    }

                    @Override
                    public void onDismiss(AnyLayer bindLayer) {
                    }
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClickToDismiss(R.id.tvOpenNow, (bindLayer, view) -> {
                    // Opens this app's system details page, where camera permission can be granted
                    // by hand; FLAG_ACTIVITY_NEW_TASK starts it as its own task.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package-scheme URI built from this app's package name selects whose
                    // details page opens.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .show();
    }

    /**
     * 首次申请权限前的提示框提示
     */
    public final void showPermissionTipDialog() {
        // Shown before the first system request; isShowPermission is stored as it appears, and
        // tvAllow requests the camera with code 1.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer bindLayer) {
                        SPUtils.getInstance().put("isShowPermission", true);
                    }

                    @Override
                    public void onDismiss(AnyLayer bindLayer) {
                    }
                })
                .bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");
                })
                .onClickToDismiss(R.id.tvAllow, (bindLayer, view) -> ActivityCompat.requestPermissions(this, permissions, 1))
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from showPermissionTipDialog is handled; an empty grantResults, as
        // when the request is interrupted, counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, DetectActivity.class));
            } else {
                Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
