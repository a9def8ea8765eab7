/* Stand-in for Realm's RealmResults: live results (the query re-runs on each call). */
package g.b;

import java.util.List;
import java.util.function.Supplier;

public class y<E> {
    private final Supplier<List<E>> query;
    private final List<Object> store;

    public y(Supplier<List<E>> query, List<Object> store) {
        this.query = query;
        this.store = store;
    }

    public int size() {
        return query.get().size();
    }

    public E get(int index) {
        return query.get().get(index);
    }

    public void b(int index) {
        E gone = get(index);
        store.removeIf(object -> object == gone);
    }

    public void a() {
        query.get().forEach(gone -> store.removeIf(object -> object == gone));
    }
}
