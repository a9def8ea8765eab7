/*
 * Drives the home screen through its launch, back presses, tabs and the measure button, checking
 * dialogs, toasts and started activities through Robolectric's shadows. launch() and click() idle
 * the main looper, so work posted during setup or by the click has run before anything is checked.
 * next() takes the following started activity off the shadow's queue. Preferences and the stubs'
 * static fields carry their values from one launch to the next within a test, which start() and
 * update() rely on.
 */
package com.telneno.q7k.jwp;

import static android.Manifest.permission.CAMERA;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.base.common.shared.util.PreferenceUtil;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bfy.adlibrary.util.BFYAdUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen: its start, back, tabs and the measure button's branches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity launch() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work the activity posted for now during setup, so any dialog or state it
        // posts is in place before the caller checks.
        ShadowLooper.idleMainLooper();
        return m;
    }

    private static Class<?> next(MainActivity m) {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start; null means nothing more was started.
        Intent i = shadowOf(m).getNextStartedActivity();
        return i == null ? null : shadowOf(i).getIntentClass();
    }

    private static void click(MainActivity m) {
        m.findViewById(R.id.ivMeasureSwitch).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Title, guide once, VIP entry and ad, privacy tag, a tab, the VIP refresh and back. */
    @Test
    public void start() {
        MainActivity m = launch();
        assertEquals(m.getString(R.string.app_name), m.tvPageTitle.getText().toString());
        assertNotNull(m.ivBgView.getDrawable());
        // On a first launch the latest dialog is the guide; a later launch in this test must not
        // create another one.
        Dialog g = ShadowDialog.getLatestDialog();
        assertTrue(g.isShowing());
        g.findViewById(R.id.ivCancel).performClick();
        assertFalse(g.isShowing());
        assertEquals(VISIBLE, m.flVip.getVisibility());
        assertEquals(VISIBLE, m.ivAd.getVisibility());
        assertEquals(VISIBLE, m.viewTag.getVisibility());
        m.findViewById(R.id.ivHistoryTab).performClick();
        assertEquals(HistoryActivity.class, next(m));

        PreferenceUtil.setVip(true);
        // The VIP change arrives through onNewIntent with isVip. flVip must still be visible at
        // once and gone only after 300 ms of idling, so the hide is delayed.
        m.onNewIntent(new Intent().putExtra("isVip", true));
        assertEquals(VISIBLE, m.flVip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(GONE, m.flVip.getVisibility());
        assertEquals(GONE, m.ivAd.getVisibility());

        // The first back press only shows the toast_exist_app toast; the second one, right after
        // it, finishes the activity.
        m.onBackPressed();
        assertEquals(m.getString(R.string.toast_exist_app), Toasts.latest());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());

        MainActivity m2 = launch();
        // assertSame against the old dialog proves the second launch showed no new one. flVip
        // stays hidden because the VIP flag set above is still stored.
        assertSame(g, ShadowDialog.getLatestDialog());
        assertEquals(GONE, m2.flVip.getVisibility());
    }

    /** Measure button: the permission dialogs, then the ad tip, the video and the VIP shortcut. */
    @Test
    public void measure() {
        // Marking the guide as shown keeps the guide dialog from being the latest dialog when the
        // measure flow's dialogs are looked up.
        PreferenceUtil.setGuideShown();
        MainActivity m = launch();
        ShadowActivity s = shadowOf(m);
        // Without the camera permission the click shows an explanation dialog, and its tvAllow
        // requests CAMERA with request code 1.
        click(m);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        ShadowActivity.PermissionsRequest r = s.getLastRequestedPermission();
        assertEquals(1, r.requestCode);
        assertArrayEquals(new String[]{CAMERA}, r.requestedPermissions);
        // Earlier starts are cleared so that next() below sees only what the grant result starts.
        s.clearNextStartedActivities();
        // Results are fed in by hand: a denial must show toast_permission_tip and a grant must
        // start DetectActivity. This call does not grant the permission in Robolectric, so later
        // clicks still find it missing.
        m.onRequestPermissionsResult(1, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(m.getString(R.string.toast_permission_tip), ShadowToast.getTextOfLatestToast());
        m.onRequestPermissionsResult(1, r.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(DetectActivity.class, next(m));

        // With the permission still missing after a request, the click shows a dialog whose
        // tvOpenNow opens this app's details page in the system settings.
        click(m);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvOpenNow).performClick();
        Intent i = s.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", i.getAction());
        assertEquals("package:" + m.getPackageName(), i.getDataString());
        // A further click builds no new dialog (assertSame) and shows the settings-hint toast
        // instead.
        click(m);
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals("请到设置-应用-权限管理中开启相机权限", Toasts.latest());

        // Granting through the application shadow makes the permission check pass, so the click
        // reaches the ad tip.
        shadowOf(m.getApplication()).grantPermissions(CAMERA);
        // Unlike click(), nothing is idled here, so the tip and its loading animation are checked
        // as first shown.
        m.findViewById(R.id.ivMeasureSwitch).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip.findViewById(R.id.ivLoading).getAnimation());
        // The tip must still be up at 1900 ms and be gone, with DetectActivity started, by 2100
        // ms, so its delay falls in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(tip.isShowing());
        assertNull(next(m));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(tip.isShowing());
        assertEquals(DetectActivity.class, next(m));
        // A second measure shows no new tip and starts DetectActivity after only the current
        // looper tasks have run.
        click(m);
        assertSame(tip, ShadowDialog.getLatestDialog());
        assertEquals(DetectActivity.class, next(m));

        // With VIP stored, DetectActivity is started within the click itself, since nothing is
        // idled before next().
        PreferenceUtil.setVip(true);
        m.findViewById(R.id.ivMeasureSwitch).performClick();
        assertEquals(DetectActivity.class, next(m));
        ShadowLooper.idleMainLooper(); // lets ButterKnife's static click debounce re-enable
    }

    @After
    public void reset() {
        // The BFYMethod stub keeps the update type in a static field; without this reset, a forced
        // update set by update() would reach later tests.
        BFYMethod.setUpdateType(ShowUpdateType.ShowUpdateTypeNone);
    }

    /** The update check: a normal update can be closed, a forced one can't; the pop ad marks today. */
    @Test
    public void update() {
        PreferenceUtil.setGuideShown();
        BFYMethod.setUpdateType(ShowUpdateType.ShowUpdateTypeNormalUpdate);
        MainActivity m = launch();
        // The stub's showHomePopAd stores today's date under bfy_current_date, so a match shows
        // the launch got as far as the pop ad.
        assertEquals(BFYAdUtil.getCurrentTime(), BFYAdUtil.getValue(m, "bfy_current_date"));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvUpdateNow).performClick();
        assertEquals("market://details?id=" + m.getPackageName(), shadowOf(m).getNextStartedActivity().getDataString());
        d.findViewById(R.id.ivClose).performClick();
        assertFalse(d.isShowing());
        // A second launch under the forced type must give a dialog with no close button that stays
        // up on back.
        BFYMethod.setUpdateType(ShowUpdateType.ShowUpdateTypeForceUpdate);
        launch();
        d = ShadowDialog.getLatestDialog();
        assertEquals(GONE, d.findViewById(R.id.ivClose).getVisibility());
        d.onBackPressed();
        assertTrue(d.isShowing());
    }
}
