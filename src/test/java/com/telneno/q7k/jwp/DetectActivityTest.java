/*
 * Runs DetectActivity end to end through Robolectric's camera shadow. form fills the radio buttons
 * and fields, and tapping start opens the camera. feed pushes 21 seconds of synthetic NV21 frames
 * while advancing the system clock. The test then reads the newest saved record and opens the
 * DetailActivity started for it.
 */
package com.telneno.q7k.jwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import app.base.common.shared.util.RealmManager;
import com.telneno.q7k.jwp.bean.HeartRateEntity;
import io.realm.Realm;
import io.realm.Sort;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;

/** DetectActivity: measures the pulse from camera frames and saves the record. */
@RunWith(RobolectricTestRunner.class)
public class DetectActivityTest {
    /**
     * A fingertip pulse (a fast dip as blood fills, a slow return, breathing wander, pixel noise) of
     * 57, 84 and 110 bpm at 25 and 30 fps gives that score and beats near it, saved with the entered
     * values and shown by DetailActivity.
     */
    @Test
    public void measuresAndSaves() {
        // Each row is {bpm, fps, state radio, sex radio, expected state code, expected sex code},
        // covering all three rates at both frame rates.
        int[][] runs = {{57, 25, R.id.rbRun, R.id.rbFemale, 3, 2}, {84, 30, R.id.rbSleep, R.id.rbMale, 2, 1},
                {110, 25, R.id.rbSport, R.id.rbMale, 4, 1}, {57, 30, R.id.rbRun, R.id.rbMale, 3, 1},
                {84, 25, R.id.rbRun, R.id.rbMale, 3, 1}, {110, 30, R.id.rbRun, R.id.rbMale, 3, 1}};
        for (int[] c : runs) {
            DetectActivity a = form(c[2], c[3], "35", "170", "62.5");
            a.findViewById(R.id.tvStart).performClick();
            feed(a, c[0], c[1]);
            // Records pile up across loop rounds, so the newest by dateTime belongs to this round.
            HeartRateEntity e = Realm.getInstance(RealmManager.getInstance().getConfiguration()).where(HeartRateEntity.class)
                    .sort("dateTime", Sort.DESCENDING).findFirst();
            // The score may miss the true rate by up to 5 bpm, and the high and low beats below
            // may miss by up to 10.
            assertEquals(c[0], e.realmGet$score(), 5);
            assertEquals(c[4], e.realmGet$state());
            assertEquals(35, e.realmGet$age());
            assertEquals(c[5], e.realmGet$sex());
            assertEquals(170f, e.realmGet$height(), 0);
            assertEquals(62.5f, e.realmGet$weight(), 0);
            // Longer than two characters, so more than an empty "[]" list.
            assertTrue(e.realmGet$chartData().length() > 2);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());
            DetailActivity d = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
            assertEquals(String.valueOf(e.realmGet$score()), d.tvScore.getText().toString());
            assertEquals(c[0], Integer.parseInt(d.tvHighBpm.getText().toString().replaceAll("\\D", "")), 10);
            assertEquals(c[0], Integer.parseInt(d.tvLowBpm.getText().toString().replaceAll("\\D", "")), 10);
        }
    }

    /** Feeds 21 s of NV21 frames (20x20 Y plane, then 200 bytes of 128) of a pulse at bpm, or constant ones for 0. */
    private static void feed(DetectActivity a, int bpm, int fps) {
        ShadowCamera cam = shadowOf(a.camera);
        // Seeded from bpm and fps so each run's noise is repeatable.
        Random random = new Random(bpm + fps);
        // 600 bytes is 20 x 20 x 3 / 2: 400 luma bytes, then 200 chroma bytes fixed at 128.
        byte[] f = new byte[600];
        Arrays.fill(f, 400, 600, (byte) 128);
        // 21 s of frames at the given rate, e.g. 525 frames at 25 fps.
        for (int i = 0; i < 21 * fps; i++) {
            // p is the phase within the current beat, from 0 up to 1.
            double t = (double) i / fps, p = t * bpm / 60 % 1;
            // The level drops linearly by 8 over the first 15% of a beat, then recovers as
            // exp(-4(p - 0.15)). At p = 0.075 it is 146 before the 3-unit, 0.15 Hz breathing sine
            // is added.
            double y = bpm == 0 ? 150 : 150 - 8 * (p < 0.15 ? p / 0.15 : Math.exp(-(p - 0.15) * 4))
                    + 3 * Math.sin(2 * Math.PI * 0.15 * t);
            for (int j = 0; j < 400; j++) {
                f[j] = (byte) Math.round(y + (bpm == 0 ? 0 : 2 * random.nextGaussian()));
            }
            cam.invokePreviewCallback(f);
            // Each step is a difference of cumulative whole milliseconds, so at 30 fps the steps
            // run 33, 33, 34 and every second totals exactly 1000 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis((i + 1) * 1000L / fps - i * 1000L / fps));
        }
    }

    /** An empty field shows a toast and opens no camera; constant frames (no finger) show the form again, unsaved. */
    @Test
    public void emptyFieldOrNoPulseShowsToast() {
        DetectActivity a = form(R.id.rbRun, R.id.rbMale, "", "170", "60");
        a.findViewById(R.id.tvStart).performClick();
        assertEquals(a.getString(R.string.detect_toast_empty), Toasts.latest());
        // No camera object means the empty age stopped the start before the camera opened.
        assertNull(a.camera);
        a.etAge.setText("40");
        a.findViewById(R.id.tvStart).performClick();
        // Constant frames carry no pulse, so the activity returns to the form and saves nothing.
        feed(a, 0, 25);
        assertEquals(a.getString(R.string.detect_toast_no_pulse), Toasts.latest());
        assertEquals(View.VISIBLE, a.lnInput.getVisibility());
        assertNull(Realm.getInstance(RealmManager.getInstance().getConfiguration()).where(HeartRateEntity.class).findFirst());
    }

    private static DetectActivity form(int state, int sex, String age, String height, String weight) {
        DetectActivity a = Robolectric.buildActivity(DetectActivity.class).setup().get();
        ((RadioButton) a.findViewById(state)).setChecked(true);
        ((RadioButton) a.findViewById(sex)).setChecked(true);
        ((EditText) a.findViewById(R.id.etAge)).setText(age);
        ((EditText) a.findViewById(R.id.etHeight)).setText(height);
        ((EditText) a.findViewById(R.id.etWeight)).setText(weight);
        return a;
    }
}
