/* Stand-in for SwipeRecyclerView's SwipeMenuBridge. */
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {
    private final int direction;

    SwipeMenuBridge(int direction) {
        this.direction = direction;
    }

    /** -1 right menu, 1 left menu. */
    public int a() {
        return direction;
    }
}
