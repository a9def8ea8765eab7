/* Stand-in for AnyLayer: a full-screen Dialog, the layout centred on a dim. */
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the inflated layout centred over a dim, in a translucent Dialog that fills the activity.
 * Real AnyLayer instead adds its layer to the activity's decor view and opens no Dialog. Here a
 * tap on the dim or the back key closes it through that Dialog.
 */
public class AnyLayer {
    private final FrameLayout root;
    private final Dialog dialog;
    private boolean outside = true;
    private LayerManager.OnVisibleChangeListener listener;

    private AnyLayer(Activity activity) {
        root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        // The layout takes its own touches (contentView), so this is a tap on the dim.
        root.setOnClickListener(v -> {
            if (outside) {
                dismiss();
            }
        });
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        View.inflate(root.getContext(), layoutId, root);
        View view = root.getChildAt(0);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.CENTER;
        view.setClickable(true);
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelOnTouchOutside) {
        outside = cancelOnTouchOutside;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelOnBack) {
        dialog.setCancelable(cancelOnBack);
        return this;
    }

    public AnyLayer backgroundColorInt(int dimColor) {
        root.setBackgroundColor(dimColor);
        return this;
    }

    /** Runs the binder now (after contentView, like onClickToDismiss and onClick). */
    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        binder.bind(this);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) root.findViewById(id);
    }

    public AnyLayer onClickToDismiss(int... ids) {
        for (int id : ids) {
            getView(id).setOnClickListener(v -> dismiss());
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int id, LayerManager.OnLayerClickListener listener) {
        getView(id).setOnClickListener(v -> {
            listener.onClick(this, v);
            dismiss();
        });
        return this;
    }

    public AnyLayer onClick(int id, LayerManager.OnLayerClickListener listener) {
        getView(id).setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        this.listener = listener;
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
        return this;
    }

    public void show() {
        dialog.show();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }
}
