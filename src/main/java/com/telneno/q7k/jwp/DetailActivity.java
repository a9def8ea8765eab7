/*
 * Shows one stored heart-rate measurement as a set of analysis cards: heart-rate summary and range
 * bar, chart, blood-pressure risk, lung function, fat burn, metabolism, stress and peer
 * comparison. The record is loaded once in initView and held in heartRateEntity. Every update
 * method reads it from that field, so refreshViews must only run after a non-null record is
 * loaded. Tapping a card's lock icon runs showAdLoading, then showRewardAd. A reward video that
 * was shown and then closed runs saveWatchFlag and unlockCardAndScroll, which store that card's
 * watched flag in Realm and reveal the card.
 */
package com.telneno.q7k.jwp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heartrate.app.common.util.ChartHelper;
import com.heartrate.app.common.util.DialogUtil;
import com.heartrate.app.common.util.HeartRateUtil;
import com.telneno.q7k.jwp.adapter.RatingAdapter;
import com.telneno.q7k.jwp.bean.HeartRateEntity;
import com.umeng.analytics.MobclickAgent;

import app.base.common.shared.util.PreferenceUtil;
import app.base.common.shared.util.RealmManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

public class DetailActivity extends BaseActivity {
    /**
     * ButterKnife binds these views from activity_detail. Each analysis card (clHighBlood,
     * clLungFun, clFat, clMetabolize, clPressure, clOtherAge) has a matching iv…NoVip lock icon.
     * For each card, a tip text, a tip icon and a tip background are styled together by
     * applyResultStyle.
     */
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvHighBpm)
    public TextView tvHighBpm;
    @BindView(R.id.tvLowBpm)
    public TextView tvLowBpm;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvHealthLevelTip)
    public TextView tvHealthLevelTip;
    @BindView(R.id.ivHealthLevelResultTip)
    public ImageView ivHealthLevelResultTip;
    @BindView(R.id.viewHealthLevelBg)
    public View viewHealthLevelBg;
    @BindView(R.id.tvHealthLevelDes)
    public TextView tvHealthLevelDes;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    @BindView(R.id.lnState)
    public LinearLayout lnState;
    @BindView(R.id.viewSlow)
    public View viewSlow;
    @BindView(R.id.viewNormal)
    public View viewNormal;
    @BindView(R.id.viewFast)
    public View viewFast;
    @BindView(R.id.tvSlow)
    public TextView tvSlow;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.tvFast)
    public TextView tvFast;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.ivHighBloodNoVip)
    public ImageView ivHighBloodNoVip;
    @BindView(R.id.tvHighBloodPercent)
    public TextView tvHighBloodPercent;
    @BindView(R.id.tvHighBloodMeanAge)
    public TextView tvHighBloodMeanAge;
    @BindView(R.id.ivHighBloodState)
    public ImageView ivHighBloodState;
    @BindView(R.id.tvHighBloodTip)
    public TextView tvHighBloodTip;
    @BindView(R.id.ivHighBloodResultTip)
    public ImageView ivHighBloodResultTip;
    @BindView(R.id.viewHighBloodTipBg)
    public View viewHighBloodTipBg;
    @BindView(R.id.ivLungNoVip)
    public ImageView ivLungNoVip;
    @BindView(R.id.tvLungScore)
    public TextView tvLungScore;
    @BindView(R.id.tvLungMeanAge)
    public TextView tvLungMeanAge;
    @BindView(R.id.ivLungFunState)
    public ImageView ivLungFunState;
    @BindView(R.id.tvLungTip)
    public TextView tvLungTip;
    @BindView(R.id.ivLungResultTip)
    public ImageView ivLungResultTip;
    @BindView(R.id.viewLungTipBg)
    public View viewLungTipBg;
    @BindView(R.id.ivFatNoVip)
    public ImageView ivFatNoVip;
    @BindView(R.id.tvFatScore)
    public TextView tvFatScore;
    @BindView(R.id.tvFatMeanAge)
    public TextView tvFatMeanAge;
    @BindView(R.id.ivFatState)
    public ImageView ivFatState;
    @BindView(R.id.tvFatTip)
    public TextView tvFatTip;
    @BindView(R.id.ivFatResultTip)
    public ImageView ivFatResultTip;
    @BindView(R.id.viewFatTipBg)
    public View viewFatTipBg;
    @BindView(R.id.ivMetabolismNoVip)
    public ImageView ivMetabolismNoVip;
    @BindView(R.id.tvMetabolizeTip)
    public TextView tvMetabolizeTip;
    @BindView(R.id.ivBgChart)
    public ImageView ivBgChart;
    @BindView(R.id.viewChartDiv)
    public View viewChartDiv;
    @BindView(R.id.ivPressureNoVip)
    public ImageView ivPressureNoVip;
    @BindView(R.id.ivPressureState)
    public ImageView ivPressureState;
    @BindView(R.id.tvPressureState)
    public TextView tvPressureState;
    @BindView(R.id.tvPressureTip)
    public TextView tvPressureTip;
    @BindView(R.id.ivPressureResultTip)
    public ImageView ivPressureResultTip;
    @BindView(R.id.viewPressureTipBg)
    public View viewPressureTipBg;
    @BindView(R.id.rvOtherAge)
    public RecyclerView rvOtherAge;
    @BindView(R.id.tvOtherAgeTip)
    public TextView tvOtherAgeTip;
    @BindView(R.id.ivOtherAgeNoVip)
    public ImageView ivOtherAgeNoVip;
    @BindView(R.id.clHighBlood)
    public ConstraintLayout clHighBlood;
    @BindView(R.id.clLungFun)
    public ConstraintLayout clLungFun;
    @BindView(R.id.clFat)
    public ConstraintLayout clFat;
    @BindView(R.id.clMetabolize)
    public ConstraintLayout clMetabolize;
    @BindView(R.id.clPressure)
    public ConstraintLayout clPressure;
    @BindView(R.id.clOtherAge)
    public ConstraintLayout clOtherAge;
    @BindView(R.id.clNoVip)
    public ConstraintLayout clNoVip;
    @BindView(R.id.slView)
    public NestedScrollView slView;
    @BindView(R.id.clEmpty)
    public ConstraintLayout clEmpty;
    /**
     * Set in initView, either from the intent or from the newest Realm row. Every update method
     * and saveWatchFlag read it without a null check, so they rely on initView having stopped
     * early when it is null.
     */
    public HeartRateEntity heartRateEntity;
    public ChartHelper chartHelper;
    /**
     * Opened in initView before anything else can use it and closed in onDestroy. saveWatchFlag
     * and hideNoVipIfAllWatched query and write through this instance.
     */
    public Realm realm;
    /**
     * Replaced on every showAdLoading call. onStop and the delayed task in showAdLoading dismiss
     * whichever dialog is current.
     */
    public AnyLayer loadingDialog;
    /**
     * Set when a reward video starts showing and cleared when it is closed. onCloseRewardVideo
     * uses it to tell a watched ad from one that closed without playing. It is shared by all six
     * lock icons.
     */
    public boolean adWatched = false;

    /**
     * chartData is stored as a JSON array of integers. Gson decodes it into a List<Integer>
     * through a TypeToken, because a plain class literal cannot carry the generic element type.
     * The list is passed to chartHelper, which was set up in initView before this runs.
     */
    public final void updateChartData() {
        List<Integer> list = new Gson().fromJson(heartRateEntity.realmGet$chartData(), new TypeToken<List<Integer>>() {
        }.getType());
        chartHelper.setData(list);
    }

    /**
     * Estimates a lung-function score from age and weight only. It writes the score, picks the
     * peer range label for the age band, and styles the card 0 (bad), 1 (normal) or 2 (good) with
     * the "lung" palette.
     */
    @SuppressLint("DefaultLocale")
    public final void updateLungFunction() {
        int age = heartRateEntity.realmGet$age();
        float weight = heartRateEntity.realmGet$weight();
        // Java evaluates this left to right: 0.8·(220−age), then ÷weight, then ×11.6, then +13.8.
        // Example: age 25 and weight 60 give 0.8·195 = 156, then 156/60 = 2.6, then ×11.6 = 30.16,
        // then +13.8 = 43.96. That is shown as "44.0" with one decimal. A weight of 0 makes the
        // float division infinite.
        float v = 0.8f * (220 - age) / weight * 11.6f + 13.8f;
        tvLungScore.setText(String.format("%.1f", v));
        // Each age band has its own normal range with inclusive bounds. Below the range is bad,
        // inside it is normal and above it is good. With the 43.96 example at age 25, 40 ≤ 43.96 ≤
        // 46, so the card gets level 1.
        if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "40-46"));
            if (v < 40) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,0,"lung");
            } else if (v >= 40 && v <= 46) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,1,"lung");
            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,2,"lung");

            }

        } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "32-38"));
            if (v < 32) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,0,"lung");

            } else if (v >= 32 && v <= 38) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,1,"lung");

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,2,"lung");

            }

        } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "30-35"));
            if (v < 30) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,0,"lung");

            } else if (v >= 30 && v <= 35) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,1,"lung");

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,2,"lung");

            }

        } else {
            // This branch takes every age not in 18–69, so both under-18 and 70-plus use the 26–28
            // range.
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "26-28"));
            if (v < 26) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,0,"lung");

            } else if (v >= 26 && v <= 28) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,1,"lung");

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                applyResultStyle(ivLungResultTip,tvLungTip,viewLungTipBg,2,"lung");

            }

        }
    }

    /**
     * Compares an energy figure from weight, height and age, scaled by heart-rate level, against a
     * basal rate from weight and an age band. The tip shows the scaled figure and how many percent
     * it is above or below the basal rate. Sex must be 1 or 2 for either formula to apply.
     */
    public final void updateMetabolize() {
        int age = heartRateEntity.realmGet$age();
        int sex = heartRateEntity.realmGet$sex();
        float bmr, w = 0, bmi;
        int score = heartRateEntity.realmGet$score();
        int state = heartRateEntity.realmGet$state();
        switch (sex) {
            case 1:
                if (age >= 18 && age <= 30) {
                    bmr = heartRateEntity.realmGet$weight() * 15.2f + 680;
                } else if (age >= 31 && age <= 60) {
                    bmr = heartRateEntity.realmGet$weight() * 11.5f + 830;
                } else if (age <= 60) {
                    // Under 18 takes the 18–30 formula.
                    bmr = heartRateEntity.realmGet$weight() * 15.2f + 680;
                } else {
                    bmr = heartRateEntity.realmGet$weight() * 13.4f + 490;
                }
                // Second estimate that also uses height. Its coefficients differ by sex. It stays
                // 0 when sex is neither 1 nor 2, because the default case does not assign it.
                w = heartRateEntity.realmGet$weight() * 13.7f + heartRateEntity.realmGet$height() * 5.0f - 6.8f * age + 66;
                break;
            case 2:
                if (age >= 18 && age <= 30) {
                    bmr = heartRateEntity.realmGet$weight() * 14.6f + 450;
                } else if (age >= 31 && age <= 60) {
                    bmr = heartRateEntity.realmGet$weight() * 8.6f + 830;
                } else if (age <= 60) {
                    // Under 18 takes the 18–30 formula.
                    bmr = heartRateEntity.realmGet$weight() * 14.6f + 450;
                } else {
                    bmr = heartRateEntity.realmGet$weight() * 10.4f + 600;
                }
                w = heartRateEntity.realmGet$weight() * 9.6f + heartRateEntity.realmGet$height() * 1.8f - 4.7f * age + 655;
                break;
            // An unknown sex code leaves both bmr and w at 0.
            default:
                bmr = 0;
                break;
        }
        // The heart-rate level from HeartRateUtil scales the estimate by 1.0, 1.15 or 1.13. Any
        // other level sets bmi to 0, so the tip then reads 0 and 100% low.
        switch ( HeartRateUtil.getRateLevel(score,state)) {
            case 1:
                bmi = w * 1.0f;
                break;
            case 2:
                bmi = w * 1.15f;
                break;
            case 3:
                bmi = w * 1.13f;
                break;
            default:
                bmi = 0;
                break;
        }
        // Example: sex 1, age 25, weight 70 and height 175 give bmr = 70·15.2 + 680 = 1744. They
        // give w = 959 + 875 − 170 + 66 = 1730. At level 2, bmi = 1730·1.15 = 1989.5 and v ≈
        // 1.141. The first branch then shows "1989", higher, "14%". The float value is truncated,
        // never rounded.
        float v = bmi / bmr;
        if (v > 1) {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) (bmi)),
                    getString(R.string.higher), (int) ((v - 1) * 100) + "%"));
        } else {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) (bmi)),
                getString(R.string.low), (int) ((1 - v) * 100) + "%"));
        }
    }

    /**
     * Places the score within a 40-wide range that depends on activity state (1–4) and age band.
     * v0 is the fraction of that range the score reaches. a is a 1–10 rating that falls as v0
     * rises. The tip shows v0 as a percentage with the sex and band label, and the rating drives
     * RatingAdapter.
     */
    public final void updateOtherAge() {
        int score = heartRateEntity.realmGet$score();
        int state = heartRateEntity.realmGet$state();
        int min = 0, max = 0;
        float v0 = 0, v1 = 0;
        String p = "";
        // Every case uses a span of exactly 40 between min and max, so v0 = (score − min)/40. A
        // state outside 1–4 matches no case and leaves min, max, v0 and v1 at 0 and p empty. Any
        // positive score then hits the first clamp below.
        switch ((state)) {
            case 1:
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    //第一个年龄段

                    v0 = (float) (score - 60) / (100 - 60);
                    v1 = 1 - v0;
                    p = "18~29";
                    min = 60;
                    max = 100;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    //第二个年龄段
                    v0 = (float) (score - 60) / (100 - 60);
                    v1 = 1 - v0;
                    p = "30~49";
                    min = 60;
                    max = 100;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    //第三个年龄段
                    v0 = (float) (score - 55) / (95 - 55);
                    v1 = 1 - v0;
                    p = "50~69";
                    min = 55;
                    max = 95;
                } else {
                    //第四个年龄段
                    v0 = (float) (score - 50) / (90 - 50);
                    v1 = 1 - v0;
                    p = "70岁以上";
                    min = 50;
                    max = 90;
                }
                break;
            case 2:
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    //第一个年龄段

                    v0 = (float) (score - 45) / (85 - 45);
                    v1 = 1 - v0;
                    p = "18~29";
                    min = 45;
                    max = 85;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    //第二个年龄段
                    v0 = (float) (score - 45) / (85 - 45);
                    v1 = 1 - v0;
                    p = "30~49";
                    min = 45;
                    max = 85;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    //第三个年龄段
                    v0 = (float) (score - 40) / (80 - 40);
                    v1 = 1 - v0;
                    p = "50~69";
                    min = 40;
                    max = 80;
                } else {
                    //第四个年龄段
                    v0 = (float) (score - 40) / (80 - 40);
                    v1 = 1 - v0;
                    p = "70岁以上";
                    min = 40;
                    max = 80;
                }
                break;
            case 3:
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    //第一个年龄段

                    v0 = (float) (score - 70) / (110 - 70);
                    v1 = 1 - v0;
                    p = "18~29";
                    min = 70;
                    max = 110;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    //第二个年龄段
                    v0 = (float) (score - 70) / (110 - 70);
                    v1 = 1 - v0;
                    p = "30~49";
                    min = 70;
                    max = 110;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    //第三个年龄段
                    v0 = (float) (score - 60) / (100 - 60);
                    v1 = 1 - v0;
                    p = "50~69";
                    min = 60;
                    max = 100;
                } else {
                    //第四个年龄段
                    v0 = (float) (score - 60) / (100 - 60);
                    v1 = 1 - v0;
                    p = "70岁以上";
                    min = 60;
                    max = 100;
                }

                break;
            case 4:
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    //第一个年龄段

                    v0 = (float) (score - 100) / (140 - 100);
                    v1 = 1 - v0;
                    p = "18~29";
                    min = 100;
                    max = 140;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    //第二个年龄段
                    v0 = (float) (score - 90) / (130 - 90);
                    v1 = 1 - v0;
                    p = "30~49";
                    min = 90;
                    max = 130;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    //第三个年龄段
                    v0 = (float) (score - 80) / (120 - 80);
                    v1 = 1 - v0;
                    p = "50~69";
                    min = 80;
                    max = 120;
                } else {
                    //第四个年龄段
                    v0 = (float) (score - 70) / (110 - 70);
                    v1 = 1 - v0;
                    p = "70岁以上";
                    min = 70;
                    max = 110;
                }
                break;
        }
        // The float goes through String.valueOf so BigDecimal rounds the short decimal text, not
        // the float's binary expansion. Example: state 1, age 25, score 75 give v0 = 15/40 = 0.375
        // and v1 = 0.625. Then v1·10 = 6.25 rounds half-up to 6, and the tip shows "37%".
        BigDecimal age = new BigDecimal(String.valueOf(v1 * 10)).setScale(0, BigDecimal.ROUND_HALF_UP);
        int a = age.intValue();
        // A score above the range, or within its top tenth, is pinned to 90% with rating 1. This
        // check must run before the next one. A score above max has v0 > 1, so it can never also
        // match the lower clamp.
        if (score > max || v0 > 0.9) {
            v0 = 0.9f;
            a = 1;
        }
        // A score below the range, or within its bottom tenth, is pinned to 10% with rating 9.
        // Together with the clamp above, the displayed percentage stays within 10–90.
        if (score < min || v0 < 0.1) {
            v0 = 0.1f;
            a = 9;
        }
        // Only sex code 1 reads as male. Every other code, including an unset one, reads as
        // female.
        String sex = getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_sex : R.string.female_sex);
        tvOtherAgeTip.setText(String.format(getString(R.string.other_age_tip), (int) (v0 * 100) + "%", sex, p, String.valueOf(a)));
        // A new adapter is set on every refresh, built with the final rating a after clamping.
        rvOtherAge.setAdapter(new RatingAdapter(a));
    }

    /**
     * Level 1 or 2 shows the normal stress result. Level 3 compares the score against the state's
     * maximum rate from HeartRateUtil. Any other level leaves these views as they were.
     */
    public final void updatePressure() {
        int score = heartRateEntity.realmGet$score();
        int state = heartRateEntity.realmGet$state();
        switch ( HeartRateUtil.getRateLevel(score,state)) {
            case 1:
            case 2://green
                tvPressureState.setText(R.string.pressure_normal);
                tvPressureTip.setText(R.string.pressure_normal_tip);
                ivPressureState.setImageResource(R.mipmap.ic_pressure_normal);
                applyResultStyle(ivPressureResultTip,tvPressureTip,viewPressureTipBg,1,"pressure");
                break;
            case 3:
                // The cast to float avoids integer division. For example, a score of 50 against a
                // maximum of 200 gives 0.25, which is not above 0.3, so the card shows low stress
                // with style level 0.
                float v = score / (float) HeartRateUtil.getMaxRate(state);
                if (v > 0.3) {
                    tvPressureState.setText(R.string.pressure_high);

                    tvPressureTip.setText(R.string.pressure_high_tip);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_high);
                    applyResultStyle(ivPressureResultTip,tvPressureTip,viewPressureTipBg, 2,"pressure");
                } else {
                    tvPressureState.setText(R.string.pressure_low);
                    tvPressureTip.setText(R.string.pressure_low_tip);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_low);
                    applyResultStyle(ivPressureResultTip,tvPressureTip,viewPressureTipBg,0,"pressure");
                }
                break;
        }
    }

    /**
     * Runs every card calculation, then sets visibility. The card calculations read
     * heartRateEntity directly, so a null record would fail at the first one. initView only calls
     * this after its null check.
     */
    public final void refreshViews() {
        updateHeartRateInfo();
        updateChartData();
        updateHighBlood();
        updateLungFunction();
        updateFatScore();
        updateMetabolize();
        updatePressure();
        updateOtherAge();
        // A lock icon stays visible until that card's watched flag is true on the record. The
        // flags are stored per measurement by saveWatchFlag.
        ivHighBloodNoVip.setVisibility(heartRateEntity.realmGet$isWatchBloodAd() ? View.GONE : View.VISIBLE);
        ivLungNoVip.setVisibility(heartRateEntity.realmGet$isWatchLungAd() ? View.GONE : View.VISIBLE);
        ivFatNoVip.setVisibility(heartRateEntity.realmGet$isWatchFatAd() ? View.GONE : View.VISIBLE);
        ivMetabolismNoVip.setVisibility(heartRateEntity.realmGet$isWatchMetabolizeAd() ? View.GONE : View.VISIBLE);
        ivPressureNoVip.setVisibility(heartRateEntity.realmGet$isWatchPressureAd() ? View.GONE : View.VISIBLE);
        ivOtherAgeNoVip.setVisibility(heartRateEntity.realmGet$isWatchOtherAd() ? View.GONE : View.VISIBLE);

        ivBgChart.setVisibility(View.GONE);
        viewChartDiv.setVisibility(View.VISIBLE);

        // All cards are made visible and the shared clNoVip block hidden. For each card only its
        // lock icon, set above, reflects whether its ad was watched.
        clNoVip.setVisibility(View.GONE);
        clHighBlood.setVisibility(View.VISIBLE);
        clLungFun.setVisibility(View.VISIBLE);
        clFat.setVisibility(View.VISIBLE);
        clMetabolize.setVisibility(View.VISIBLE);
        clPressure.setVisibility(View.VISIBLE);
        clOtherAge.setVisibility(View.VISIBLE);
        // Without VIP the chart is covered by the ivBgChart placeholder, whose tap opens the VIP
        // page. INVISIBLE, not GONE, keeps the chart's space in the layout. The VIP branch decides
        // the final state of the three chart views, overriding the two lines above.
        if (!PreferenceUtil.isVip()) {
            ivBgChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.INVISIBLE);
            viewChartDiv.setVisibility(View.INVISIBLE);
        } else {
            ivBgChart.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            viewChartDiv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens Realm and prepares the chart. It then picks the record: the one passed in when
     * "isHistory" is true, otherwise the newest stored one. If there is none, it shows the empty
     * view and returns before any card is filled.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        boolean isHistory = getIntent().getBooleanExtra("isHistory", false);
        // Opened first so onDestroy always has an instance to close, even when the method returns
        // early on a missing record.
        realm = Realm.getInstance(RealmManager.getInstance().getConfiguration());
        chartHelper = new ChartHelper(this, lineChart);
        chartHelper.initChart();
        // History entries arrive as a Parcelable extra. The live path sorts all rows by dateTime
        // descending and takes the first, which is the latest measurement.
        if (isHistory) {
            heartRateEntity = getIntent().getParcelableExtra("heartRateEntity");
        } else {
            RealmQuery<HeartRateEntity> realmQuery = realm.where(HeartRateEntity.class);
            realmQuery.sort("dateTime", Sort.DESCENDING);
            heartRateEntity = realmQuery.findFirst();
        }
        // Returning here skips refreshViews, so no update method ever runs with a null record.
        if (heartRateEntity == null) {
            clEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            clEmpty.setVisibility(View.GONE);
        }

        // The 300 ms delay shows the VIP success dialog after the activity has started, not during
        // initView.
        if (getIntent().getBooleanExtra("isVip", false)) {
            new Handler().postDelayed(() -> DialogUtil.showVipSuccessDialog(this), 300);
        }
        refreshViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Lock icons log their own analytics event and then start the ad flow with their view id. That
     * id later tells saveWatchFlag and unlockCardAndScroll which card to unlock. Question icons
     * open explanation dialogs, and the chart placeholder and analyse button open the VIP page.
     */
    @OnClick({R.id.ivFatNoVip, R.id.ivHighBloodNoVip, R.id.ivLungNoVip, R.id.ivMetabolismNoVip, R.id.ivPressureNoVip, R.id.ivOtherAgeNoVip,
            R.id.ivPageBack, R.id.ivHighBloodQuestion, R.id.ivLungQuestion, R.id.ivFatQuestion, R.id.ivMetabolizeQuestion, R.id.ivBgChart, R.id.ivAnalyseVip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFatNoVip:
                trackEvent("011_.2.0.0_ad11");
                showAdLoading(R.id.ivFatNoVip);
                break;
            case R.id.ivHighBloodNoVip:
                trackEvent("005_.2.0.0_ad5");
                showAdLoading(R.id.ivHighBloodNoVip);
                break;
            case R.id.ivLungNoVip:
                trackEvent("008_.2.0.0_ad8");
                showAdLoading(R.id.ivLungNoVip);
                break;
            case R.id.ivMetabolismNoVip:
                trackEvent("014_.2.0.0_ad14");
                showAdLoading(R.id.ivMetabolismNoVip);
                break;
            case R.id.ivPressureNoVip:
                trackEvent("017_.2.0.0_ad17");
                showAdLoading(R.id.ivPressureNoVip);
                break;
            case R.id.ivOtherAgeNoVip:
                trackEvent("020_.2.0.0_ad20");
                showAdLoading(R.id.ivOtherAgeNoVip);
                break;
            case R.id.ivPageBack:
                finish();
                break;
            // The integer passed to showQuestionDialog selects the explanation: 1 for blood, 2 for
            // lung, 3 for fat and 4 for metabolism.
            case R.id.ivHighBloodQuestion:
                DialogUtil.showQuestionDialog(this, 1);
                break;
            case R.id.ivLungQuestion:
                DialogUtil.showQuestionDialog(this, 2);
                break;
            case R.id.ivFatQuestion:
                DialogUtil.showQuestionDialog(this, 3);
                break;
            case R.id.ivMetabolizeQuestion:
                DialogUtil.showQuestionDialog(this, 4);
                break;
            // Both views log the same event and open the VIP page with the same property id.
            case R.id.ivBgChart:
            case R.id.ivAnalyseVip:
                trackEvent("027_.2.0.0_paid1");
                openProVip("028_.2.0.0_paid2");
                break;

        }
    }

    /**
     * When the activity is brought back with "isVip" set, it shows the success dialog and reruns
     * refreshViews. That run switches the chart from the placeholder to the real chart. This
     * relies on heartRateEntity having been loaded by initView.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isVip", false)) {
            new Handler().postDelayed(() -> DialogUtil.showVipSuccessDialog(this), 300);
            refreshViews();
        }
    }

    /**
     * Hides the ad loading dialog when the activity leaves the screen. The delayed task in
     * showAdLoading still runs later, and showRewardAd then stops itself if the app is not in the
     * foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the Realm instance opened in initView. Queries through the realm field must not run
     * after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Shows a two-second spinner dialog, then hands the clicked lock icon's id to showRewardAd.
     */
    public final void showAdLoading(@IdRes int id) {
        loadingDialog = AnyLayer.with(this);
        loadingDialog.contentView(R.layout.dialog_video_ad_tip);
        // The dialog cannot be dismissed by touching outside it or by pressing back. Only the
        // delayed task or onStop closes it.
        loadingDialog.cancelableOnTouchOutside(false);
        loadingDialog.cancelableOnClickKeyBack(false);
        loadingDialog.bindData(helper -> {
            ImageView ivLoading = helper.getView(R.id.ivLoading);
            // Spins the icon about its own centre, one full turn every 1.5 s, linearly and without
            // end, until the dialog is dismissed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        loadingDialog.show();
        // After 2000 ms the dialog is dismissed if still shown, and the reward ad is requested.
        // The request happens even if onStop already dismissed the dialog.
        new Handler().postDelayed(() -> {
            if (loadingDialog.isShow()) {
                loadingDialog.dismiss();
            }
            showRewardAd(id);

        }, 2000);
    }

    /**
     * Requests a reward video through BFYAdMethod and reacts through its callback. A close unlocks
     * the card only if onShowRewardVideo ran first. Each callback hides the loading indicator 300
     * ms after it fires, matching the showLoading call made here.
     */
    public final void showRewardAd(@IdRes int id) {
        // Nothing is shown when the app is in the background, for example when the delayed call
        // from showAdLoading fires after the user has left.
        if (!AppUtils.isAppForeground()) return;
        showLoading();
        // The ad configuration comes from the remote parameter "adJson", with an empty string when
        // it is absent.
        String amjson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(DetailActivity.this, true, BFYConfig.getAdServer(), amjson, new RewardVideoAdCallBack() {

            // Marks the ad as actually shown so the later close counts as watched. It also logs
            // the per-card analytics event chosen by the lock icon id.
            @Override
            public void onShowRewardVideo() {
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 300);
                adWatched = true;
                switch (id) {
                    case R.id.ivFatNoVip:
                        trackEvent("012_.2.0.0_ad12");
                        break;
                    case R.id.ivHighBloodNoVip:
                        trackEvent("006_.2.0.0_ad6");
                        break;
                    case R.id.ivLungNoVip:
                        trackEvent("009_.2.0.0_ad9");
                        break;
                    case R.id.ivMetabolismNoVip:
                        trackEvent("015_.2.0.0_ad15");
                        break;
                    case R.id.ivOtherAgeNoVip:
                        trackEvent("021_.2.0.0_ad21");
                        break;
                    case R.id.ivPressureNoVip:
                        trackEvent("018_.2.0.0_ad18");
                        break;
                }
            }

            @Override
            public void onGetReward(boolean isReward, int adStyle, String transId, int creativeType, String adCodeId) {

            }

            // A close after a shown ad persists the card's flag and reveals the card. A close with
            // adWatched still false only shows an error toast and unlocks nothing.
            @Override
            public void onCloseRewardVideo(boolean isClose) {
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 300);
                if (!adWatched) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                // Cleared before unlocking so the next lock icon's ad starts from false and cannot
                // reuse this watch.
                adWatched = false;
                saveWatchFlag(id);
                unlockCardAndScroll(id);
            }

            // Logs a failed ad load as a MobclickAgent event holding the error code. Calls with
            // isError false are ignored after the loading indicator is hidden.
            @Override
            public void onErrorRewardVideo(boolean isError, String type, int code, boolean isFinalError) {
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 300);
                if (!isError) return;
                Map<String, Object> map = new HashMap<>();
                // The map key depends only on whether the ad type equals "tt". Any other type,
                // including an empty one, uses the second key. A null type would throw here.
                map.put(type.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(code));
                MobclickAgent.onEventObject(DetailActivity.this, "036_ad_error", map);
            }
        });
    }

    /**
     * Reveals the unlocked card, hides its lock icon, logs a per-card event and scrolls the card
     * to the top of the scroll view. An id outside the six lock icons does nothing.
     */
    public final void unlockCardAndScroll(@IdRes int id) {
        switch (id) {
            case R.id.ivHighBloodNoVip:
                trackEvent("007_.2.0.0_ad7");
                clHighBlood.setVisibility(View.VISIBLE);
                ivHighBloodNoVip.setVisibility(View.GONE);
                // getTop is read when each task runs. The first scroll runs after the current
                // layout pass, and the second repeats it 300 ms later so the card still ends up at
                // the top if layout has moved it since.
                slView.post(() -> slView.scrollTo(0, clHighBlood.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, clHighBlood.getTop()), 300);
                break;
            case R.id.ivLungNoVip:
                trackEvent("010_.2.0.0_ad10");
                clLungFun.setVisibility(View.VISIBLE);
                ivLungNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, clLungFun.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, clLungFun.getTop()), 300);
                break;
            case R.id.ivFatNoVip:
                trackEvent("013_.2.0.0_ad13");
                clFat.setVisibility(View.VISIBLE);
                ivFatNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, clFat.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, clFat.getTop()), 300);
                break;
            case R.id.ivMetabolismNoVip:
                trackEvent("016_.2.0.0_ad16");
                clMetabolize.setVisibility(View.VISIBLE);
                ivMetabolismNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, clMetabolize.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, clMetabolize.getTop()), 300);
                break;
            case R.id.ivPressureNoVip:
                trackEvent("019_.2.0.0_ad19");
                clPressure.setVisibility(View.VISIBLE);
                ivPressureNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, clPressure.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, clPressure.getTop()), 300);
                break;
            case R.id.ivOtherAgeNoVip:
                trackEvent("022_.2.0.0_ad22");
                clOtherAge.setVisibility(View.VISIBLE);
                ivOtherAgeNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, clOtherAge.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, clOtherAge.getTop()), 300);
                break;
        }
    }

    /**
     * Writes the watched flag for one card onto the stored Realm row for this measurement, then
     * checks whether every card is now unlocked.
     */
    public final void saveWatchFlag(@IdRes int id) {
        // The row is found by matching dateTime, score, state, age and sex, not by using
        // heartRateEntity itself. This works the same whether the record came from the intent or
        // from the query in initView.
        RealmQuery<HeartRateEntity> realmQuery = realm.where(HeartRateEntity.class);
        realmQuery.equalTo("dateTime", heartRateEntity.realmGet$dateTime());
        realmQuery.equalTo("score", heartRateEntity.realmGet$score());
        realmQuery.equalTo("state", heartRateEntity.realmGet$state());
        realmQuery.equalTo("age", heartRateEntity.realmGet$age());
        realmQuery.equalTo("sex", heartRateEntity.realmGet$sex());
        HeartRateEntity entity = realmQuery.findFirst();
        // With no matching row nothing is saved and the all-watched check is skipped. The card is
        // still revealed by unlockCardAndScroll, but the unlock is not stored.
        if (entity == null) return;
        // Realm only allows changes to a managed object inside a write transaction. An id that
        // matches no case runs an empty transaction.
        realm.executeTransaction(realm1 -> {
            switch (id) {
                case R.id.ivFatNoVip:
                    entity.realmSet$isWatchFatAd(true);
                    break;
                case R.id.ivHighBloodNoVip:
                    entity.realmSet$isWatchBloodAd(true);
                    break;
                case R.id.ivLungNoVip:
                    entity.realmSet$isWatchLungAd(true);
                    break;
                case R.id.ivMetabolismNoVip:
                    entity.realmSet$isWatchMetabolizeAd(true);
                    break;
                case R.id.ivPressureNoVip:
                    entity.realmSet$isWatchPressureAd(true);
                    break;
                case R.id.ivOtherAgeNoVip:
                    entity.realmSet$isWatchOtherAd(true);
                    break;
            }
        });
        // Runs after the transaction has committed, so the query it makes sees the flag just
        // written.
        hideNoVipIfAllWatched();
    }

    /**
     * Hides clNoVip only when one row with this measurement's dateTime, score and state has all
     * six watched flags set.
     */
    public final void hideNoVipIfAllWatched() {
        RealmQuery<HeartRateEntity> realmQuery = realm.where(HeartRateEntity.class);
        realmQuery.equalTo("dateTime", heartRateEntity.realmGet$dateTime());
        realmQuery.equalTo("score", heartRateEntity.realmGet$score());
        realmQuery.equalTo("state", heartRateEntity.realmGet$state());
        realmQuery.equalTo("isWatchBloodAd", true);
        realmQuery.equalTo("isWatchLungAd", true);
        realmQuery.equalTo("isWatchFatAd", true);
        realmQuery.equalTo("isWatchMetabolizeAd", true);
        realmQuery.equalTo("isWatchPressureAd", true);
        realmQuery.equalTo("isWatchOtherAd", true);
        HeartRateEntity first = realmQuery.findFirst();
        if (first != null) {
            clNoVip.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the summary section: score, highest and lowest beat, time and state, a level tip with
     * its style and indicator icon, and the normal-range text. It then sizes the slow/normal/fast
     * bar for the state and places the indicator on it by score.
     */
    public final void updateHeartRateInfo() {
        tvScore.setText(String.valueOf(heartRateEntity.realmGet$score()));
        Gson gson = new Gson();
        // beats must decode to a non-empty list, because Collections.max and Collections.min throw
        // NoSuchElementException on an empty one.
        List<Integer> list = gson.fromJson(heartRateEntity.realmGet$beats(), new TypeToken<List<Integer>>() {
        }.getType());
        int highBpm = Collections.max(list);
        tvHighBpm.setText(String.format(getString(R.string.high_bpm), String.valueOf(highBpm)));
        int lowBpm = Collections.min(list);
        tvLowBpm.setText(String.format(getString(R.string.low_bpm), String.valueOf(lowBpm)));
        // The time uses the fixed pattern yyyy.MM.dd HH:mm and is joined to the state name with a
        // slash.
        String dateString = TimeUtils.millis2String(heartRateEntity.realmGet$dateTime(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINESE));
        tvTime.setText(String.format("%s/%s", dateString, HeartRateUtil.getStateName(this,heartRateEntity.realmGet$state())));
        // Levels 1, 2 and 3 map to style types 0, 1 and 2 in the default palette, together with
        // the slow, normal or fast indicator icon. Any other level leaves the tip, style and icon
        // unchanged.
        switch (HeartRateUtil.getRateLevel(heartRateEntity.realmGet$score(),heartRateEntity.realmGet$state())) {
            case 1:
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_slow), HeartRateUtil.getStateRateLabel(this, heartRateEntity.realmGet$state()), String.valueOf(heartRateEntity.realmGet$score())));
                setResultTip(ivHealthLevelResultTip, tvHealthLevelTip, viewHealthLevelBg, 0);
                ivIndicator.setImageResource(R.mipmap.ic_slow_indicator);
                break;
            case 2:
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_normal), HeartRateUtil.getStateRateLabel(this, heartRateEntity.realmGet$state()), String.valueOf(heartRateEntity.realmGet$score())));
                setResultTip(ivHealthLevelResultTip, tvHealthLevelTip, viewHealthLevelBg, 1);
                ivIndicator.setImageResource(R.mipmap.ic_normal_indicator);
                break;
            case 3:
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_fast), HeartRateUtil.getStateRateLabel(this, heartRateEntity.realmGet$state()), String.valueOf(heartRateEntity.realmGet$score())));
                setResultTip(ivHealthLevelResultTip, tvHealthLevelTip, viewHealthLevelBg, 2);
                ivIndicator.setImageResource(R.mipmap.ic_fast_indicator);
                break;
        }
        // The description combines the state's name with its normal range, both taken from
        // HeartRateUtil.
        tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), HeartRateUtil.getStateName(this, heartRateEntity.realmGet$state()), HeartRateUtil.getNormalRange(this,heartRateEntity.realmGet$state())));
        // Each bar segment and the label under it get the same layout weight, so every label lines
        // up over its segment. In state 2, for example, the weights 25:45:130 split the width into
        // 12.5%, 22.5% and 65%.
        switch (heartRateEntity.realmGet$state()) {
            case 1:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 1));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 3));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
                break;
            case 2:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 25));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 45));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 130));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 25));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 45));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 130));
                break;
            case 3:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 60));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 100));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 40));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 60));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 100));
                break;
            // Only state 4 gives the labels a fixed 30 dp height in place of wrap_content.
            case 4:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 70));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 70));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 60));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30), 70));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30), 70));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30), 60));
                break;
        }
        // Posted so lnState has been measured before its width is read, because getWidth returns 0
        // before layout.
        lnState.post(() -> {
            int width = lnState.getWidth();
            int minWidth = 20;
            int maxWidth = 200;
            int score = heartRateEntity.realmGet$score();
            // The score maps linearly from 20 to 220 onto 0 to 1 of the bar width. Example: score
            // 80 on a 1000 px bar gives (80−20)/200 = 0.3, so a 300 px margin plus 10 dp. Scores
            // under 20 give a negative margin.
            float widthPercent = (score - minWidth) / (float) maxWidth;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();
            layoutParams.setMarginStart((int) (width * widthPercent) + SizeUtils.dp2px(10));
            ivIndicator.setLayoutParams(layoutParams);
        });
    }

    /**
     * Estimates a high-blood-pressure risk percentage: an age-band base plus 0.8 points per beat
     * above or below the state's standard rate. The shown value is capped at 55, and the result is
     * styled low, normal or high with the default palette.
     */
    public final void updateHighBlood() {
        int age = heartRateEntity.realmGet$age();
        String sex = getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_sex : R.string.female_sex);
        int percent = 0;
        int score = heartRateEntity.realmGet$score();
        // Every age outside 18–69, under-18 included, uses the base of 28. The base is also what
        // tvHighBloodMeanAge shows at the end.
        if (age >= 18 && age <= 29) {
            percent = 7;
        } else if (age >= 30 && age <= 49) {
            percent = 18;
        } else if (age >= 50 && age <= 69) {
            percent = 36;
        } else {
            percent = 28;
        }
        // 0.008 × 100 is 0.8 points per beat. Example: age 25 (base 7), score 80 and a standard
        // rate of 70 give valuePercent = 8. Then value = 15, which falls in the <55 branch, so the
        // card shows 15 with a tip of "8%".
        int badScore = HeartRateUtil.getStandardRate(heartRateEntity.realmGet$state());
        float valuePercent = (score - badScore) * 0.008f * 100;
        int value = (int) (percent + valuePercent);
        // A score below the standard rate always gets the low tip. The shown percentage is floored
        // at 0 when the base cannot absorb the negative part.
        if (valuePercent < 0) {
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_low), sex));
            if (value < 0) {
                tvHighBloodPercent.setText(String.valueOf(0));
            } else {
                tvHighBloodPercent.setText(String.valueOf(value));
            }
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_low);
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 0);
        } else if (value < 5) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_low);
            tvHighBloodPercent.setText(String.valueOf(value));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_low), sex));
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 0);
        } else if (value <= 10) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_normal);
            tvHighBloodPercent.setText(String.valueOf(value));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_normal), sex));
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 1);
        } else if (value < 55) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
            tvHighBloodPercent.setText(String.valueOf(value));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sex, (int) (valuePercent) + "%"));
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 2);

        } else {
            // From 55 up, the figure is capped at 55 and the tip shows 55 minus the base. For
            // example, the 30–49 band with base 18 gives "37%".
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
            tvHighBloodPercent.setText(String.valueOf(55));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sex, 55 - percent + "%"));
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 2);
        }
        // Runs after the chain above and overrides its result. State 3 with a score over 90 always
        // shows the capped 55 result, whatever the computed value was.
        if (heartRateEntity.realmGet$state() == 3 && heartRateEntity.realmGet$score() > 90) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
            tvHighBloodPercent.setText(String.valueOf(55));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sex, 55 - percent + "%"));
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 2);
        }
        // Reuses the mean_age format string to show the age band's base percentage.
        tvHighBloodMeanAge.setText(String.format(getString(R.string.mean_age), percent + "%"));

    }

    /**
     * Shorthand for applyResultStyle with an empty analysis type, which selects the default
     * palette.
     */
    public final void setResultTip(ImageView imageView, TextView textView, View view, int type) {
        applyResultStyle(imageView, textView, view, type, "");
    }

    /**
     * Sets the tip text colour, the background shape and the tip icon together for level 0, 1 or
     * 2. Each analysis type maps the levels to its own palette. A level outside 0–2 changes
     * nothing.
     */
    public final void applyResultStyle(ImageView imageView, TextView textView, View view, int level, String analysisType) {
        switch (analysisType) {
            case "lung":
                switch (level) {
                    case 0:
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_FF464A));
                        view.setBackgroundResource(R.drawable.shape_bg_regular_state);
                        imageView.setImageResource(R.mipmap.ic_result_tip_pink);
                        break;
                    case 1:
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_009EFD));
                        view.setBackgroundResource(R.drawable.shape_bg_sleep_state);
                        imageView.setImageResource(R.mipmap.ic_result_tip_blue);
                        break;
                    case 2:
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_2AC566));
                        view.setBackgroundResource(R.drawable.shape_bg_run_state_n);
                        imageView.setImageResource(R.mipmap.ic_result_tip_green);
                        break;
                }
                break;
            // The pressure palette is green for 1 and purple for 2, unlike the lung palette, where
            // 1 is blue and 2 is green.
            case "pressure":
                switch (level) {
                    case 0:
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_FF464A));
                        view.setBackgroundResource(R.drawable.shape_bg_regular_state);
                        imageView.setImageResource(R.mipmap.ic_result_tip_pink);
                        break;
                    case 1:
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_2AC566));
                        view.setBackgroundResource(R.drawable.shape_bg_run_state_n);
                        imageView.setImageResource(R.mipmap.ic_result_tip_green);
                        break;
                    case 2:
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_DC1FD7));
                        view.setBackgroundResource(R.drawable.shape_bg_sport_state_n);
                        imageView.setImageResource(R.mipmap.ic_result_tip_purple);
                        break;
                }
                break;
            // Every type other than "lung" and "pressure" lands here, including "fat" from
            // updateFatScore and the empty type from setResultTip. Level 0 is blue, 1 green and 2
            // pink.
            default:
                switch (level) {
                    case 0:
                        // 心率偏慢
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_009EFD));
                        view.setBackgroundResource(R.drawable.shape_bg_sleep_state);
                        imageView.setImageResource(R.mipmap.ic_result_tip_blue);
                        break;
                    case 1:
                        // 正常
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_2AC566));
                        view.setBackgroundResource(R.drawable.shape_bg_run_state_n);
                        imageView.setImageResource(R.mipmap.ic_result_tip_green);
                        break;
                    case 2:
                        // 过快
                        textView.setTextColor(ContextCompat.getColor(this, R.color.tv_FF464A));
                        view.setBackgroundResource(R.drawable.shape_bg_regular_state);
                        imageView.setImageResource(R.mipmap.ic_result_tip_pink);
                        break;
                }
                break;
        }
    }

    /**
     * Scales a reference energy figure, chosen by age band and sex, by the ratio of the score to
     * the state's standard rate. Above the reference is styled level 0, exactly equal is level 1
     * and below is level 2.
     */
    public final void updateFatScore() {
        int sex = heartRateEntity.realmGet$sex();
        String sexStr = getString(sex == 1 ? R.string.male_sex : R.string.female_sex);
        int age = heartRateEntity.realmGet$age();
        float v = HeartRateUtil.getStandardRate(heartRateEntity.realmGet$state());
        int meanAge = 0;
        // Each age band has a male reference (sex 1) and a female one, and the female one is used
        // for any other sex code. As elsewhere, ages outside 18–69 use the last pair.
        if (age >= 18 && age <= 29) {
            if (heartRateEntity.realmGet$sex() == 1) {
                meanAge = 1550;
            } else {
                meanAge = 1210;
            }
        } else if (age >= 30 && age <= 49) {
            if (heartRateEntity.realmGet$sex() == 1) {
                meanAge = 1500;
            } else {
                meanAge = 1170;
            }
        } else if (age >= 50 && age <= 69) {
            if (heartRateEntity.realmGet$sex() == 1) {
                meanAge = 1350;
            } else {
                meanAge = 1110;
            }
        } else {
            if (heartRateEntity.realmGet$sex() == 1) {
                meanAge = 1220;
            } else {
                meanAge = 1010;
            }
        }

        // Example: score 35 against a standard rate of 70, male aged 25, gives 0.5 × 1550 = 775,
        // shown as "775".
        float score = (heartRateEntity.realmGet$score() / v) * meanAge;
        tvFatScore.setText(String.valueOf((int) (score)));
        tvFatMeanAge.setText(String.format(getString(R.string.mean_age), meanAge + getString(R.string.kj)));
        // The ratio uses the truncated score, so it equals exactly 1 only when the shown figure
        // equals the reference. In the example, 775/1550 = 0.5, which takes the last branch with
        // "50%".
        float value = (int) (score) / (float) meanAge;
        if (value > 1) {
            applyResultStyle(ivFatResultTip, tvFatTip, viewFatTipBg, 0, "fat");
            ivFatState.setImageResource(R.mipmap.ic_fat_thin);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_thin), sexStr, getString(R.string.high), ((int) ((value - 1) * 100)) + "%"));
        } else if (value == 1) {
            applyResultStyle(ivFatResultTip, tvFatTip, viewFatTipBg, 1, "fat");
            ivFatState.setImageResource(R.mipmap.ic_fat_normal);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_fat), sexStr, getString(R.string.low), "0%"));

        } else {
            applyResultStyle(ivFatResultTip, tvFatTip, viewFatTipBg, 2, "fat");
            ivFatState.setImageResource(R.mipmap.ic_fat_fat);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_fat), sexStr, getString(R.string.low), (int) ((1 - value) * 100) + "%"));
        }
    }

    /**
     * Does nothing when the VIP page is already the top activity, so repeated taps do not stack
     * copies. The property id and the fixed payType "detail" are passed as extras.
     */
    public final void openProVip(String id) {
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
        Intent intent = new Intent(DetailActivity.this, ProVipActivity.class);
        intent.putExtra("property", id);
        intent.putExtra("payType", "detail");
        startActivity(intent);
    }
}
