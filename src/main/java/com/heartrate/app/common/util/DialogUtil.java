/*
 * Shows two AnyLayer dialogs on the dimmed bg_90000 backdrop. The question dialog takes its title
 * and body from two parallel string-resource arrays, indexed by card type minus one. The VIP
 * notice is a fixed layout that closes with its confirm button. Neither dialog sets cancel
 * options.
 */
package com.heartrate.app.common.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telneno.q7k.jwp.R;

import per.goweii.anylayer.AnyLayer;

/**
 * DetailActivity's dialogs: the explanation of an analysis card and the VIP-is-on notice.
 */
public class DialogUtil {
    /**
     * Index i here lines up with index i of QUESTION_CONTENTS, and both hold the pair for type i +
     * 1.
     */
    private static final int[] QUESTION_TITLES = {R.string.util_question_blood_title, R.string.util_question_lung_title,
            R.string.util_question_fat_title, R.string.util_question_metabolize_title};
    private static final int[] QUESTION_CONTENTS = {R.string.util_question_blood_content, R.string.util_question_lung_content,
            R.string.util_question_fat_content, R.string.util_question_metabolize_content};

    /**
     * Explains card type: 1 high blood pressure, 2 lung function, 3 fat burning, 4 metabolism.
     */
    public static void showQuestionDialog(Activity activity, int type) {
        // type must be 1 to 4. For example, type 3 reads slot 2, the fat pair. Any other value
        // throws ArrayIndexOutOfBoundsException inside the bindData callback.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_question)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.tvQuestionTitle)).setText(QUESTION_TITLES[type - 1]);
                    ((TextView) layer.getView(R.id.tvQuestionContent)).setText(QUESTION_CONTENTS[type - 1]);
                })
                .onClickToDismiss(R.id.tvQuestionClose)
                .show();
    }

    public static void showVipSuccessDialog(Activity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_vip_success)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.tvVipSuccessConfirm)
                .show();
    }
}
