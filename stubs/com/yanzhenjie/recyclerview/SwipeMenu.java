/* Stand-in for SwipeRecyclerView's SwipeMenu: its items in a row. */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.widget.LinearLayout;

public class SwipeMenu extends LinearLayout {

    SwipeMenu(Context context) {
        super(context);
    }

    public void a(SwipeMenuItem item) {
        addView(item);
    }
}
