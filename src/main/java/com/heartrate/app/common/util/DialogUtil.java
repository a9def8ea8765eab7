package com.heartrate.app.common.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telneno.q7k.jwp.R;

import n.a.a.g_2;

/**
 * DetailActivity's dialogs: the explanation of an analysis card and the VIP-is-on notice.
 */
public class DialogUtil {
    private static final int[] QUESTION_TITLES = {R.string.util_question_blood_title, R.string.util_question_lung_title,
            R.string.util_question_fat_title, R.string.util_question_metabolize_title};
    private static final int[] QUESTION_CONTENTS = {R.string.util_question_blood_content, R.string.util_question_lung_content,
            R.string.util_question_fat_content, R.string.util_question_metabolize_content};

    /**
     * Explains card type: 1 high blood pressure, 2 lung function, 3 fat burning, 4 metabolism.
     */
    public static void showQuestionDialog(Activity activity, int type) {
        g_2.u(activity)
                .g(R.layout.dialog_question)
                .b(ContextCompat.getColor(activity, R.color.bg_90000))
                .c(layer -> {
                    ((TextView) layer.j(R.id.tvQuestionTitle)).setText(QUESTION_TITLES[type - 1]);
                    ((TextView) layer.j(R.id.tvQuestionContent)).setText(QUESTION_CONTENTS[type - 1]);
                })
                .p(R.id.tvQuestionClose)
                .t();
    }

    public static void showVipSuccessDialog(Activity activity) {
        g_2.u(activity)
                .g(R.layout.dialog_vip_success)
                .b(ContextCompat.getColor(activity, R.color.bg_90000))
                .p(R.id.tvVipSuccessConfirm)
                .t();
    }
}
