/* Stand-in for Realm's RealmQuery: filters and sorts by field name (reflection). */
package io.realm;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object> store;
    private Predicate<Object> filter = object -> true;
    private Comparator<Object> order = (p, q) -> 0;

    public RealmQuery(Class<E> clazz, List<Object> store) {
        this.clazz = clazz;
        this.store = store;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        filter = filter.and(object -> Objects.equals(read(field, object), value));
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        Comparator<Object> by = Comparator.comparing(object -> (Comparable<Object>) read(field, object));
        this.order = order == Sort.DESCENDING ? by.reversed() : by;
        return this;
    }

    /** The stored object itself, or null. */
    public E findFirst() {
        // Realm returns a managed object that can't be changed outside a transaction; this stub
        // hands out the stored one, which can be changed anytime.
        return find().stream().findFirst().orElse(null);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this::find, store);
    }

    private List<E> find() {
        return (List<E>) store.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private Object read(String name, Object object) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
