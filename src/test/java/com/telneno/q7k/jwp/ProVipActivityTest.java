/*
 * Checks the paid-upgrade screen against the PayUtil stub's static paid flag and the stored VIP
 * preference, and follows the home screen's privacy tag through a visit to settings. buy() clicks
 * tvBuy unpaid and then paid, and finally starts the home screen to see the order check restore
 * VIP. privacyTag() drives the home screen through stop and restart around the settings screen,
 * because the tag is checked on the return.
 */
package com.telneno.q7k.jwp;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.base.common.shared.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The VIP page's purchase and the settings' privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ProVipActivityTest {
    @After
    public void reset() {
        // PayUtil's stub holds paid in a static field; resetting it keeps a paid state from
        // reaching other tests.
        PayUtil.setPaid(false);
    }

    /** Buying: unpaid changes nothing, paid makes the user VIP and returns; a paid order found at start too. */
    @Test
    public void buy() {
        ProVipActivity p = Robolectric.buildActivity(ProVipActivity.class,
                new Intent().putExtra("payType", "detail")).setup().get();
        // The stub's pay() answers synchronously with the paid flag, so the outcome can be checked
        // right after the click.
        p.findViewById(R.id.tvBuy).performClick();
        assertEquals(p.getString(R.string.pro_vip_toast_unpaid), Toasts.latest());
        assertFalse(PreferenceUtil.isVip());
        assertFalse(p.isFinishing());
        assertNull(shadowOf(p).getNextStartedActivity());

        PayUtil.setPaid(true);
        p.findViewById(R.id.tvBuy).performClick();
        assertTrue(PreferenceUtil.isVip());
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(DetailActivity.class, shadowOf(i).getIntentClass());
        assertTrue(i.getBooleanExtra("isVip", false));
        // Masking with both flags checks that CLEAR_TOP and SINGLE_TOP are set, while still
        // allowing other flags.
        int f = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(f, i.getFlags() & f);
        assertTrue(p.isFinishing());

        // With VIP cleared, the home screen must get it back from the order check; the stub's
        // checkOrderForHome calls its listener only while paid is true.
        PreferenceUtil.setVip(false);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(PreferenceUtil.isVip());
        assertEquals(GONE, m.flVip.getVisibility());
    }

    /** The home screen's privacy tag goes once the policy was opened in the settings. */
    @Test
    public void privacyTag() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        assertEquals(VISIBLE, m.viewTag.getVisibility());
        m.findViewById(R.id.ivSetting).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(SettingActivity.class, shadowOf(i).getIntentClass());
        // The home screen is stopped here and restarted later, so the tag is read again on the
        // return from settings.
        c.pause().stop();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        TextView t = s.findViewById(R.id.tvPrivacyContent);
        assertEquals(GONE, t.getVisibility());
        s.findViewById(R.id.lnPrivacy).performClick();
        assertEquals(VISIBLE, t.getVisibility());
        assertEquals(s.getString(R.string.setting_privacy_content), t.getText().toString());
        c.restart().resume();
        assertEquals(GONE, m.viewTag.getVisibility());
    }
}
