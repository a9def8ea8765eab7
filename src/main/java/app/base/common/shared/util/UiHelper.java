package app.base.common.shared.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telneno.q7k.jwp.R;

import n.a.a.g_2;
import n.a.a.i_2;

/**
 * Screen helpers shared by the activities: the update dialog, the measuring guide and hiding the
 * VIP entry once the user is VIP.
 */
public class UiHelper {

    /**
     * Told true when the guide shows and false when it closes or cannot show.
     */
    public interface GuideListener {
        void a(boolean shown);
    }

    /**
     * A new version is out. "立即更新" opens the store page of this app. A forced update hides the
     * close button and ignores back and outside touches.
     */
    public static void showUpdateDialog(Activity activity, boolean force) {
        g_2.u(activity)
                .g(R.layout.dialog_update)
                .e(!force)
                .d(!force)
                .b(ContextCompat.getColor(activity, R.color.bg_90000))
                .c(layer -> layer.j(R.id.ivClose).setVisibility(force ? View.GONE : View.VISIBLE))
                .p(R.id.ivClose)
                .m(R.id.tvUpdateNow, (layer, v) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .t();
    }

    /**
     * Shows the measuring guide (dialog_guide); ivCancel and tvIKnow close it. The listener may be
     * null. A finishing activity shows nothing and the listener hears false at once.
     */
    public static void showGuide(Activity activity, GuideListener listener) {
        if (activity.isFinishing()) {
            if (listener != null) {
                listener.a(false);
            }
            return;
        }
        g_2 guide = g_2.u(activity)
                .g(R.layout.dialog_guide)
                .e(false)
                .d(false)
                .b(ContextCompat.getColor(activity, R.color.bg_90000))
                .p(R.id.ivCancel, R.id.tvIKnow);
        if (listener != null) {
            guide.r(new i_2.p() {
                @Override
                public void a(g_2 layer) {
                    listener.a(true);
                }

                @Override
                public void b(g_2 layer) {
                    listener.a(false);
                }
            });
        }
        guide.t();
    }

    /**
     * For a VIP user, hides the home screen's flVip and ivAd.
     */
    public static void refreshVipState(Activity activity) {
        if (PreferenceUtil.isVip()) {
            activity.findViewById(R.id.flVip).setVisibility(View.GONE);
            activity.findViewById(R.id.ivAd).setVisibility(View.GONE);
        }
    }
}
