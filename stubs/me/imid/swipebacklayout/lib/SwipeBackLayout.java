/* Stand-in for SwipeBackLayout: a drag right from the left edge finishes the activity. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean enabled = true;
    private boolean tracking;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /** Moves in between the decor view and its content (made with the activity as context). */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return onTouchEvent(ev) && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            tracking = enabled && downX < 20 * getResources().getDisplayMetrics().density;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        } else if (tracking && ev.getX() - downX > getWidth() / 3f) {
            tracking = false;
            ((Activity) getContext()).finish();
            return true;
        }
        return tracking;
    }
}
