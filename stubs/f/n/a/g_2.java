/* Stand-in for SwipeRecyclerView's OnItemMenuClickListener. */
package f.n.a;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public interface g_2 {
    void a(SwipeMenuBridge bridge, int adapterPosition);
}
