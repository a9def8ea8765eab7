/* Stand-in for AnyLayer's LayerManager: the listeners. */
package per.goweii.anylayer;

import android.view.View;

/**
 * Holds only the callback interfaces taken by AnyLayer's builder methods.
 */
public class LayerManager {

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnVisibleChangeListener {
        void onShow(AnyLayer anyLayer);

        void onDismiss(AnyLayer anyLayer);
    }
}
