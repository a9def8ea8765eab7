/* Stand-in for SwipeRecyclerView's SwipeMenuItem: a button (sizes in px). */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuItem extends TextView {

    public SwipeMenuItem(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        setGravity(Gravity.CENTER);
        setTextColor(0xFF000000);
    }

    public SwipeMenuItem m(int backgroundColor) {
        setBackgroundColor(backgroundColor);
        return this;
    }

    public SwipeMenuItem k(int backgroundDrawableRes) {
        setBackgroundResource(backgroundDrawableRes);
        return this;
    }

    public SwipeMenuItem t(int width) {
        getLayoutParams().width = width;
        return this;
    }

    /** Height in px or a layout constant (-1 MATCH_PARENT). */
    public SwipeMenuItem n(int height) {
        getLayoutParams().height = height;
        return this;
    }

    public SwipeMenuItem o(int textRes) {
        setText(textRes);
        return this;
    }

    public SwipeMenuItem r(int textSizeSp) {
        setTextSize(textSizeSp);
        return this;
    }

    public SwipeMenuItem s(Typeface typeface) {
        setTypeface(typeface);
        return this;
    }

    public SwipeMenuItem q(int textColor) {
        setTextColor(textColor);
        return this;
    }
}
