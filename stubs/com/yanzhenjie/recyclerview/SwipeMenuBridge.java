/* Stand-in for SwipeRecyclerView's SwipeMenuBridge. */
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {
    private final int direction;
    private final int position;

    SwipeMenuBridge(int direction, int position) {
        this.direction = direction;
        this.position = position;
    }

    /** -1 right menu, 1 left menu. */
    public int a() {
        return direction;
    }

    /** The tapped item's position in its menu. */
    public int b() {
        return position;
    }
}
