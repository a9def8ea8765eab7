/*
 * Puts the home background image into an ImageView and fades it in from fully transparent.
 */
package app.base.common.shared.util;

import android.widget.ImageView;

import com.telneno.q7k.jwp.R;

/**
 * Loads the home screen's background image.
 */
public class BackgroundUtil {

    /**
     * Sets the home background and fades it in over ms milliseconds.
     */
    public static void loadBackground(ImageView imageView, int ms) {
        imageView.setImageResource(R.mipmap.ic_home_bg);
        // Alpha is set to zero first, so a view that is already showing still fades up from
        // nothing.
        imageView.setAlpha(0f);
        imageView.animate().alpha(1f).setDuration(ms).start();
    }
}
