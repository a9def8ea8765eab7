package com.telneno.q7k.jwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import app.base.common.shared.util.RealmManager;
import com.telneno.q7k.jwp.bean.HeartRateEntity;
import g.b.b0;
import g.b.o;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** DetectActivity: measures the pulse from camera frames and saves the record. */
@RunWith(RobolectricTestRunner.class)
public class DetectActivityTest {
    /** A pulse of 72 and of 110 bpm gives that score, saved with the entered values and shown by DetailActivity. */
    @Test
    public void measuresAndSaves() {
        int[][] runs = {{72, R.id.rbRun, R.id.rbFemale, 3, 2}, {110, R.id.rbSleep, R.id.rbMale, 2, 1}};
        for (int[] c : runs) {
            DetectActivity a = form(c[1], c[2], "35", "170", "62.5");
            a.findViewById(R.id.tvStart).performClick();
            ShadowCamera cam = shadowOf(a.camera);
            byte[] f = new byte[60];
            for (int i = 0; i < 520; i++) {
                Arrays.fill(f, 0, 40, (byte) (128 + 20 * Math.sin(2 * Math.PI * c[0] / 60.0 * i * 0.04)));
                cam.invokePreviewCallback(f);
                ShadowSystemClock.advanceBy(Duration.ofMillis(40));
            }
            HeartRateEntity e = o.l0(RealmManager.getInstance().getConfiguration()).p0(HeartRateEntity.class)
                    .sort("dateTime", b0.DESCENDING).findFirst();
            assertEquals(c[0], e.realmGet$score(), 5);
            assertEquals(c[3], e.realmGet$state());
            assertEquals(35, e.realmGet$age());
            assertEquals(c[4], e.realmGet$sex());
            assertEquals(170f, e.realmGet$height(), 0);
            assertEquals(62.5f, e.realmGet$weight(), 0);
            assertTrue(e.realmGet$beats().length() > 2 && e.realmGet$chartData().length() > 2);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());
            DetailActivity d = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
            assertEquals(String.valueOf(e.realmGet$score()), d.tvScore.getText().toString());
        }
    }

    /** An empty field shows a toast and opens no camera. */
    @Test
    public void emptyFieldShowsToast() {
        DetectActivity a = form(R.id.rbRun, R.id.rbMale, "", "170", "60");
        a.findViewById(R.id.tvStart).performClick();
        assertEquals(a.getString(R.string.detect_toast_empty), ShadowToast.getTextOfLatestToast());
        assertNull(a.camera);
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
