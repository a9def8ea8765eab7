/* Stand-in for the AnyLayer dialog's listeners. */
package n.a.a;

import android.view.View;

public interface i_2 {

    interface e {
        void a(g_2 layer);
    }

    interface g {
        void a(g_2 layer, View v);
    }

    /** a on show, b on close. */
    interface p {
        void a(g_2 layer);

        void b(g_2 layer);
    }
}
