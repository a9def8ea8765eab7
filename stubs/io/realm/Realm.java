/* Stand-in for Realm: one instance per file while it is open, saved as JSON after each transaction. */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<File, Realm> REALMS = new HashMap<>();
    private static final Gson GSON = new Gson();
    private final File file;
    /** Class name -> array; classes unused in this run are written back as read. */
    private final JsonObject data;
    private final Map<String, List<Object>> objects = new HashMap<>();
    private int refs;

    private Realm(File file) {
        this.file = file;
        try {
            data = file.exists() ? GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    JsonObject.class) : new JsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each call must be matched by a close. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = REALMS.computeIfAbsent(configuration.file.getAbsoluteFile(), Realm::new);
        realm.refs++;
        return realm;
    }

    /** The last close drops the instance; the next getInstance reads the file again. */
    public void close() {
        synchronized (Realm.class) {
            if (--refs == 0) REALMS.remove(file);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, objects(clazz));
    }

    /** Runs the transaction, then saves the file. */
    public void executeTransaction(Transaction transaction) {
        // Realm rolls back a transaction that throws; here the list changes it already made stay
        // in memory.
        transaction.execute(this);
        objects.forEach((name, list) -> data.add(name, GSON.toJsonTree(list)));
        try {
            Files.write(file.toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Realm, which rejects an insert outside a transaction, this stub accepts it; the
     * object reaches the file at the next transaction.
     */
    public void insert(Object entity) {
        objects(entity.getClass()).add(entity);
    }

    private List<Object> objects(Class<?> clazz) {
        return objects.computeIfAbsent(clazz.getName(), name -> data.has(name)
                ? GSON.fromJson(data.get(name), TypeToken.getParameterized(ArrayList.class, clazz).getType()) : new ArrayList<>());
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
