/*
 * Drives DetailActivity under Robolectric against the app's Realm. Helpers insert records, build
 * the activity, run the main looper for a set time and assert texts, drawables and visibility. The
 * tests cover page state, the ad unlock flow, HeartRateUtil's bands and each analysis card's
 * branches.
 */
package com.telneno.q7k.jwp;

import static android.view.View.*;
import static com.heartrate.app.common.util.HeartRateUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.shared.util.PreferenceUtil;
import app.base.common.shared.util.RealmManager;
import com.telneno.q7k.jwp.bean.HeartRateEntity;
import io.realm.Realm;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** DetailActivity: the analysis page, its locks and its cards' rules. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static Realm realm() {
        return Realm.getInstance(RealmManager.getInstance().getConfiguration());
    }

    /**
     * Inserts each record in its own transaction before building. Records stay for the rest of the
     * test, so a later open() with no arguments still shows them.
     */
    private static DetailActivity open(HeartRateEntity... es) {
        for (HeartRateEntity e : es) realm().executeTransaction(r -> r.insert(e));
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    /**
     * Height is always 175, and beats "[70,82,64]" give the 82 high and 64 low asserted in page().
     */
    private static HeartRateEntity rec(long t, int bpm, int st, int age, int sex, float kg) {
        return new HeartRateEntity(t, bpm, st, age, sex, 175, kg, "[70,82,64]", "[1,2]");
    }

    /**
     * Advances the main looper's clock by ms and runs everything due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(DetailActivity d, int id) {
        d.findViewById(id).performClick();
        idle(0);
    }

    private static void tx(String s, TextView v) {
        assertEquals(s, v.getText().toString());
    }

    private static void im(int res, ImageView v) {
        // Compares the resource id the drawable was created from, not its pixels.
        assertEquals(res, shadowOf(v.getDrawable()).getCreatedFromResId());
    }

    private static void vis(int vis, View... vs) {
        for (View v : vs) assertEquals(vis, v.getVisibility());
    }

    /** Empty page; the newest of two records; chart by VIP state; question dialog; VIP page. */
    @Test
    public void page() {
        vis(VISIBLE, open().clEmpty);
        // Of the records at times 1000 and 90000000, the later one (75 bpm, state 2) is shown, and
        // its time line ends with state 2's name.
        DetailActivity d = open(rec(1000, 50, 1, 30, 1, 60), rec(90000000, 75, 2, 30, 1, 60));
        vis(GONE, d.clEmpty);
        tx("75", d.tvScore);
        tx("最高 82bpm", d.tvHighBpm);
        tx("最低 64bpm", d.tvLowBpm);
        tx(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINESE).format(new Date(90000000)) + "/睡眠", d.tvTime);
        // Without VIP the chart image covers the chart, which is INVISIBLE rather than GONE.
        vis(VISIBLE, d.ivBgChart);
        vis(INVISIBLE, d.lineChart);
        click(d, R.id.ivLungQuestion);
        tx(d.getString(R.string.util_question_lung_title), ShadowDialog.getLatestDialog().findViewById(R.id.tvQuestionTitle));
        click(d, R.id.ivAnalyseVip);
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("detail", i.getStringExtra("payType"));
        // The VIP flag is read when the page opens, so reopening now shows the live chart.
        PreferenceUtil.setVip(true);
        d = open();
        vis(GONE, d.ivBgChart);
        vis(VISIBLE, d.lineChart);
    }

    /** A lock: spinner, video, flag saved and kept on reopening; all six hide clNoVip; the VIP return. */
    @Test
    public void locks() {
        DetailActivity d = open(rec(1000, 75, 1, 30, 1, 60));
        d.ivLungNoVip.performClick();
        // After 1999 ms the loading dialog is still up and the lock still shows. After 401 ms
        // more, 2400 in all, the unlock is done and the flag is stored in the record.
        idle(1999);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        vis(VISIBLE, d.ivLungNoVip);
        idle(401);
        vis(GONE, d.ivLungNoVip);
        assertTrue(realm().where(HeartRateEntity.class).findFirst().realmGet$isWatchLungAd());
        d = open();
        vis(GONE, d.ivLungNoVip);
        // Forced visible so the loop can show that unlocking the other five cards hides it.
        d.clNoVip.setVisibility(VISIBLE);
        for (int id : new int[]{R.id.ivHighBloodNoVip, R.id.ivFatNoVip, R.id.ivMetabolismNoVip, R.id.ivPressureNoVip,
                R.id.ivOtherAgeNoVip}) {
            vis(VISIBLE, d.findViewById(id), d.clNoVip);
            click(d, id);
            // 2400 ms covers the same per-unlock wait measured above.
            idle(2400);
        }
        vis(GONE, d.clNoVip);
        d = open();
        vis(GONE, d.ivHighBloodNoVip, d.ivLungNoVip, d.ivFatNoVip, d.ivMetabolismNoVip, d.ivPressureNoVip, d.ivOtherAgeNoVip);
        PreferenceUtil.setVip(true);
        // Mimics the return from ProVipActivity: VIP is set first, then the isVip extra reaches
        // the page that is already open. The page shows the chart at once and the success dialog
        // within 300 ms.
        d.onNewIntent(new Intent().putExtra("isVip", true));
        vis(VISIBLE, d.lineChart);
        idle(300);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvVipSuccessConfirm));
    }

    /** HeartRateUtil's bands at each state's edges, the range text and the standard rate. */
    @Test
    public void bands() {
        // Rows are {state, band low, band high, standard rate}; each standard is the integer
        // midpoint of its band, e.g. (45 + 90) / 2 = 67.
        int[][] b = {{1, 60, 100, 80}, {2, 45, 90, 67}, {3, 60, 120, 90}, {4, 90, 160, 125}};
        for (int[] s : b) {
            int st = s[0];
            // Level 1 lies below the band, 2 at both edges and 3 above; for state 2 the rates 44,
            // 45, 90 and 91 give "1223".
            assertEquals("1223", "" + getRateLevel(s[1] - 1, st) + getRateLevel(s[1], st) + getRateLevel(s[2], st) + getRateLevel(s[2] + 1, st));
            assertEquals(s[1] + "-" + s[2], getNormalRange(RuntimeEnvironment.getApplication(), st));
            assertEquals(s[3], getStandardRate(st));
        }
    }

    /** Each card's low / normal / high branch on a slow, a normal and a fast record; a minor's metabolism. */
    @Test
    public void cards() {
        // 50 bpm with state 1 falls under the 60 to 100 band, so each card takes its slow branch.
        DetailActivity d = open(rec(1, 50, 1, 30, 1, 60));
        tx("您的常规心率为50bpm，偏慢", d.tvHealthLevelTip);
        tx("0", d.tvHighBloodPercent);
        tx(d.getString(R.string.blood_tip_low, "男性"), d.tvHighBloodTip);
        im(R.mipmap.ic_blood_low, d.ivHighBloodState);
        tx("43.2", d.tvLungScore);
        im(R.mipmap.ic_lung_good, d.ivLungFunState);
        tx("您属于易胖体质，燃脂能力比同龄男性低37%", d.tvFatTip);
        im(R.mipmap.ic_fat_fat, d.ivFatState);
        tx(d.getString(R.string.metabolize_tip, "1559", "低", "2%"), d.tvMetabolizeTip);
        tx("压力正常", d.tvPressureState);
        tx(d.getString(R.string.other_age_tip, "10%", "男性", "30~49", "9"), d.tvOtherAgeTip);
        // Only the ninth rating cell, index 8, is white, which matches the "9" in the other-age
        // tip.
        for (int k = 0; k < 9; k++)
            assertEquals(k == 8 ? Color.WHITE : Color.GRAY, ((TextView) d.rvOtherAge.getChildAt(k)).getCurrentTextColor());
        // 80 bpm lies inside state 1's band, so each card takes its normal branch, and sex 2
        // switches the texts to the female wording.
        d = open(rec(2, 80, 1, 25, 2, 60));
        tx("您的常规心率为80bpm，正常", d.tvHealthLevelTip);
        tx("7", d.tvHighBloodPercent);
        tx(d.getString(R.string.blood_tip_normal, "女性"), d.tvHighBloodTip);
        im(R.mipmap.ic_blood_normal, d.ivHighBloodState);
        tx("44.0", d.tvLungScore);
        im(R.mipmap.ic_lung_normal, d.ivLungFunState);
        tx("1210", d.tvFatScore);
        tx("您属于易胖体质，燃脂能力比同龄女性低0%", d.tvFatTip);
        im(R.mipmap.ic_fat_normal, d.ivFatState);
        tx(d.getString(R.string.metabolize_tip, "1642", "高出", "23%"), d.tvMetabolizeTip);
        tx(d.getString(R.string.other_age_tip, "50%", "女性", "18~29", "5"), d.tvOtherAgeTip);
        // 110 bpm is above state 1's band, so the cards take their fast branches.
        d = open(rec(3, 110, 1, 25, 1, 80));
        tx("您的常规心率为110bpm，偏快", d.tvHealthLevelTip);
        tx("31", d.tvHighBloodPercent);
        tx("您的高血压风险比同龄男性高出24%", d.tvHighBloodTip);
        im(R.mipmap.ic_blood_high, d.ivHighBloodState);
        tx("36.4", d.tvLungScore);
        im(R.mipmap.ic_lung_bad, d.ivLungFunState);
        tx("您属于易瘦体质，燃脂能力比同龄男性高37%", d.tvFatTip);
        im(R.mipmap.ic_fat_thin, d.ivFatState);
        tx(d.getString(R.string.metabolize_tip, "2109", "高出", "11%"), d.tvMetabolizeTip);
        tx("压力偏高", d.tvPressureState);
        im(R.mipmap.ic_pressure_high, d.ivPressureState);
        tx(d.getString(R.string.other_age_tip, "90%", "男性", "18~29", "1"), d.tvOtherAgeTip);
        // State 3 with 95 bpm, otherwise like the previous record; only the blood card is checked.
        d = open(rec(4, 95, 3, 25, 1, 80));
        tx("55", d.tvHighBloodPercent);
        tx("您的高血压风险比同龄男性高出48%", d.tvHighBloodTip);
        // Age 15, with the first record's sex and weight, checks the metabolism figure for a
        // minor.
        d = open(rec(5, 80, 1, 15, 1, 60));
        tx(d.getString(R.string.metabolize_tip, "1910", "高出", "19%"), d.tvMetabolizeTip);
    }
}
