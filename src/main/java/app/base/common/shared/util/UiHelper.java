/*
 * Builds AnyLayer dialogs over an activity on the dimmed bg_90000 backdrop. One is an update
 * prompt whose close button and dismissal depend on force. The other is a guide that back and
 * outside touches cannot close, and it reports its visibility through GuideListener.
 * refreshVipState reads the VIP flag from PreferenceUtil and only ever hides views; it never shows
 * them again.
 */
package app.base.common.shared.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telneno.q7k.jwp.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Screen helpers shared by the activities: the update dialog, the measuring guide and hiding the
 * VIP entry once the user is VIP.
 */
public class UiHelper {

    /**
     * Told true when the guide shows and false when it closes or cannot show.
     */
    public interface GuideListener {
        void onShown(boolean shown);
    }

    /**
     * A new version is out. "立即更新" opens the store page of this app. A forced update hides the
     * close button and ignores back and outside touches.
     */
    public static void showUpdateDialog(Activity activity, boolean force) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!force)
                .cancelableOnClickKeyBack(!force)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .bindData(layer -> layer.getView(R.id.ivClose).setVisibility(force ? View.GONE : View.VISIBLE))
                .onClickToDismiss(R.id.ivClose)
                .onClick(R.id.tvUpdateNow, (layer, v) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .show();
    }

    /**
     * Shows the measuring guide (dialog_guide); ivCancel and tvIKnow close it. The listener may be
     * null. A finishing activity shows nothing and the listener hears false at once.
     */
    public static void showGuide(Activity activity, GuideListener listener) {
        // The finishing check comes first, so no layer is attached to an activity that is going
        // away, and the listener still gets an answer.
        if (activity.isFinishing()) {
            if (listener != null) {
                listener.onShown(false);
            }
            return;
        }
        AnyLayer guide = AnyLayer.with(activity)
                .contentView(R.layout.dialog_guide)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.ivCancel, R.id.tvIKnow);
        // The visibility hook is installed only when a listener exists. onShow maps to true and
        // onDismiss maps to false.
        if (listener != null) {
            guide.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                @Override
                public void onShow(AnyLayer layer) {
                    listener.onShown(true);
                }

                @Override
                public void onDismiss(AnyLayer layer) {
                    listener.onShown(false);
                }
            });
        }
        // show() runs after the hook is set, so the first onShow reaches the listener.
        guide.show();
    }

    /**
     * For a VIP user, hides the home screen's flVip and ivAd.
     */
    public static void refreshVipState(Activity activity) {
        // Non-VIP users keep whatever visibility the layout gives. Both ids must exist in the
        // activity's layout, or findViewById returns null here.
        if (PreferenceUtil.isVip()) {
            activity.findViewById(R.id.flVip).setVisibility(View.GONE);
            activity.findViewById(R.id.ivAd).setVisibility(View.GONE);
        }
    }
}
