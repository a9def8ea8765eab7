/*
 * Fills the records store with three entries, opens the history list and drives it the way a user
 * would: a tap on a row, a swipe that reveals a row's delete button, and both buttons of the
 * delete-all dialog. After each change, rows() reads the visible list back as one string and
 * saved() reads the stored JSON, so every step is checked both on screen and on disk. The steps
 * share one activity and one store, and each relies on what the previous step left behind.
 */
package com.telneno.q7k.jwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.common.shared.util.RealmManager;
import com.heartrate.app.common.util.HeartRateUtil;
import com.telneno.q7k.jwp.bean.HeartRateEntity;
import io.realm.Realm;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HistoryActivity: list, open, swipe-delete, delete all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /** Three records newest first; a tap opens one; a swipe deletes one, ivDelete all; none: lnEmpty only. */
    @Test
    public void listOpenAndDelete() throws Exception {
        // With i = 1..3 the first arguments are 3600000, 7200000 and 10800000, and the next two
        // are 61/1, 62/2 and 63/3. The list is expected in reverse order, largest first argument
        // on top: row(63, 3), row(62, 2), row(61, 1).
        Realm.getInstance(RealmManager.getInstance().getConfiguration()).executeTransaction(r -> {
            for (int i = 1; i <= 3; i++) r.insert(new HeartRateEntity(i * 3600000L, 60 + i, i, 30, 1, 170, 60, "[70]", "[1]"));
        });
        // The records are written before the activity is built, so its first load already sees all
        // three.
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(row(a, 63, 3) + row(a, 62, 2) + row(a, 61, 1), rows(a));

        ((ViewGroup) a.rvContent.getChildAt(2).findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("isHistory", false));
        // Building DetailActivity from the captured intent checks that the extras carry the tapped
        // record, whose score 61 must reach tvScore.
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
        assertEquals("61", d.tvScore.getText().toString());

        View r = a.rvContent.getChildAt(1);
        // Row 1 (score 62) is dragged leftward in 20 px steps, starting 5 px inside its right
        // edge. For a row spanning 0..320 that gives MOVE events at x = 315, 295, … 15, then the
        // UP at 0.
        int y = r.getTop() + 5, w = r.getRight() - 5;
        a.rvContent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w, y, 0));
        for (int x = w; x >= r.getLeft(); x -= 20) {
            a.rvContent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        a.rvContent.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, r.getLeft(), y, 0));
        // Idling lets work posted by the swipe run. computeScroll then applies the scroller's
        // position to scrollX, the step that drawing would otherwise trigger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        r.computeScroll();
        ViewGroup menu = r.findViewById(R.id.swipe_right);
        // scrollX above zero and equal to swipe_right's width means the menu is fully shown, not
        // left half open.
        assertTrue(r.getScrollX() > 0 && r.getScrollX() == menu.getWidth());
        // The delete button's text is checked so the click below is known to hit delete and not
        // another menu action.
        ViewGroup del = (ViewGroup) menu.getChildAt(1);
        assertEquals(a.getString(R.string.delete), ((TextView) del.getChildAt(0)).getText().toString());
        del.performClick();
        assertEquals(row(a, 63, 3) + row(a, 61, 1), rows(a));
        String f = saved(a);
        // The file is matched on the JSON text "score":N, so this depends on the entity's field
        // being serialized under the name score.
        assertTrue(!f.contains("\"score\":62") && f.contains("\"score\":61"));

        a.ivDelete.performClick();
        // Cancel comes first and must leave the list untouched; the same button followed by
        // tvDelete then clears everything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertEquals(row(a, 63, 3) + row(a, 61, 1), rows(a));
        a.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        assertEquals(View.VISIBLE, a.lnEmpty.getVisibility());
        assertEquals(View.GONE, a.ivDelete.getVisibility());
        assertFalse(saved(a).contains("score"));
        // A freshly built activity must show the empty state too, not only the screen that did the
        // deleting.
        a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.lnEmpty.getVisibility());
        assertEquals(View.GONE, a.rvContent.getVisibility());
        assertEquals(View.GONE, a.ivDelete.getVisibility());
    }

    /**
     * Builds one row in rows()' format. For example, 63 and 3 give "63 bpm " followed by state 3's
     * name from HeartRateUtil and ";".
     */
    private static String row(HistoryActivity a, int score, int state) {
        return score + " bpm " + HeartRateUtil.getStateName(a, state) + ";";
    }

    private static String rows(HistoryActivity a) {
        // Idling two seconds lets the list finish updates posted after a change, so the children
        // read below are current. Only rows that have child views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < a.rvContent.getChildCount(); i++) {
            View v = a.rvContent.getChildAt(i);
            s.append(((TextView) v.findViewById(R.id.tvHistoryScore)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tvHistoryState)).getText()).append(';');
        }
        return s.toString();
    }

    private static String saved(HistoryActivity a) throws Exception {
        // Reads the records file as UTF-8 text, the JSON that the Realm stub rewrites at the end
        // of each executeTransaction.
        return new String(Files.readAllBytes(new File(a.getFilesDir(), "heart_rate.json").toPath()), "UTF-8");
    }
}
