/* Stand-in for the AnyLayer dialog: a full-screen Dialog, the layout centred on a dim. */
package n.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class g_2 {
    private final FrameLayout root;
    private final Dialog dialog;
    private boolean outside = true;
    private i_2.p listener;

    private g_2(Activity activity) {
        root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        // The layout takes its own touches (g), so this is a tap on the dim.
        root.setOnClickListener(v -> {
            if (outside) {
                i();
            }
        });
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
    }

    public static g_2 u(Activity activity) {
        return new g_2(activity);
    }

    public g_2 g(int layoutId) {
        View.inflate(root.getContext(), layoutId, root);
        View view = root.getChildAt(0);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.CENTER;
        view.setClickable(true);
        return this;
    }

    public g_2 e(boolean cancelOnTouchOutside) {
        outside = cancelOnTouchOutside;
        return this;
    }

    public g_2 d(boolean cancelOnBack) {
        dialog.setCancelable(cancelOnBack);
        return this;
    }

    public g_2 b(int dimColor) {
        root.setBackgroundColor(dimColor);
        return this;
    }

    /** Runs the binder now (after g, like p, o and m). */
    public g_2 c(i_2.e binder) {
        binder.a(this);
        return this;
    }

    public View j(int id) {
        return root.findViewById(id);
    }

    public g_2 p(int... ids) {
        for (int id : ids) {
            j(id).setOnClickListener(v -> i());
        }
        return this;
    }

    public g_2 o(int id, i_2.g listener) {
        j(id).setOnClickListener(v -> {
            listener.a(this, v);
            i();
        });
        return this;
    }

    public g_2 m(int id, i_2.g listener) {
        j(id).setOnClickListener(v -> listener.a(this, v));
        return this;
    }

    public g_2 r(i_2.p listener) {
        this.listener = listener;
        dialog.setOnDismissListener(d -> listener.b(this));
        return this;
    }

    public void t() {
        dialog.show();
        if (listener != null) {
            listener.a(this);
        }
    }

    public void i() {
        dialog.dismiss();
    }

    public boolean l() {
        return dialog.isShowing();
    }
}
