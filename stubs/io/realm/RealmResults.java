/* Stand-in for Realm's RealmResults: live results (the query re-runs on each call). */
package io.realm;

import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> {
    private final Supplier<List<E>> query;
    private final List<Object> store;

    public RealmResults(Supplier<List<E>> query, List<Object> store) {
        this.query = query;
        this.store = store;
    }

    public int size() {
        return query.get().size();
    }

    public E get(int index) {
        return query.get().get(index);
    }

    /**
     * Unlike Realm, which throws outside a transaction, this checks for none.
     */
    public void deleteFromRealm(int index) {
        E gone = get(index);
        store.removeIf(object -> object == gone);
    }

    public void deleteAllFromRealm() {
        query.get().forEach(gone -> store.removeIf(object -> object == gone));
    }
}
