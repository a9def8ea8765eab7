/*
 * Gives the latest toast's text by reading the TextView with id android.R.id.message inside the
 * toast's view.
 */
package com.telneno.q7k.jwp;

import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast: ToastUtils shows it in its own view. */
final class Toasts {

    static String latest() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
