/*
 * Looks up per-state heart-rate numbers and labels from parallel arrays indexed by state minus
 * one. It also classifies a score against that state's normal band. Every method needs state 1 to
 * 4, or the array access throws.
 */
package com.heartrate.app.common.util;

import android.content.Context;

import com.telneno.q7k.jwp.R;

/**
 * Heart-rate states and their bands. States: 1 regular, 2 sleep, 3 run, 4 sport. Each state has a
 * normal band (both edges normal); below it is slow, above it fast. The rate bar runs to 220 bpm.
 */
public class HeartRateUtil {
    private static final int[] NORMAL_LOW = {60, 45, 60, 90};
    private static final int[] NORMAL_HIGH = {100, 90, 120, 160};
    private static final int[] STATE_NAMES = {R.string.util_state_regular, R.string.util_state_sleep,
            R.string.util_state_run, R.string.util_state_sport};
    private static final int[] STATE_RATE_LABELS = {R.string.util_state_regular_rate, R.string.util_state_sleep_rate,
            R.string.util_state_run_rate, R.string.util_state_sport_rate};

    /**
     * 1 slow, 2 normal, 3 fast.
     */
    public static int getRateLevel(int score, int state) {
        // Both edges count as normal. For state 1, a score of 60 or 100 gives 2, a score of 59
        // gives 1, and a score of 101 gives 3.
        if (score < NORMAL_LOW[state - 1]) {
            return 1;
        }
        if (score > NORMAL_HIGH[state - 1]) {
            return 3;
        }
        return 2;
    }

    /**
     * The normal band as text, e.g. "60-100".
     */
    public static String getNormalRange(Context context, int state) {
        return NORMAL_LOW[state - 1] + "-" + NORMAL_HIGH[state - 1];
    }

    /**
     * The middle of the normal band.
     */
    public static int getStandardRate(int state) {
        // Integer division rounds down, so state 2 gives (45 + 90) / 2 = 67.
        return (NORMAL_LOW[state - 1] + NORMAL_HIGH[state - 1]) / 2;
    }

    /**
     * The top of the rate bar.
     */
    public static int getMaxRate(int state) {
        // Returns the same 220 for every state.
        return 220;
    }

    /**
     * e.g. 常规.
     */
    public static String getStateName(Context context, int state) {
        // Reads a string resource, so the context must be able to resolve the app's resources.
        return context.getString(STATE_NAMES[state - 1]);
    }

    /**
     * e.g. 常规心率.
     */
    public static String getStateRateLabel(Context context, int state) {
        return context.getString(STATE_RATE_LABELS[state - 1]);
    }
}
