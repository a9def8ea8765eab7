/* Stand-in for SwipeRecyclerView's SwipeMenuCreator. */
package f.n.a;

import com.yanzhenjie.recyclerview.SwipeMenu;

public interface k_2 {
    void a(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
