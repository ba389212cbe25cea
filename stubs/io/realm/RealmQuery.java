// Stand-in for Realm Java's io.realm.RealmQuery (Realm's native library does not load on a JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Conditions and an order over the stored objects of one class (or over the current matches of
 * a {@link RealmResults}). Fields are named by their stored name. Nothing runs until the query is
 * read, so results built from it are live.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Field sortField;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** Orders the matches by the field, ascending: nulls first, then the values' natural order. */
    public RealmQuery<E> sort(String fieldName) {
        this.sortField = Realm.field(clazz, fieldName);
        return this;
    }

    /** Live results: the query runs again each time they are read. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        List<E> matches = run();
        return matches.isEmpty() ? null : matches.get(0);
    }

    Realm getRealm() {
        return realm;
    }

    Class<E> getModelClass() {
        return clazz;
    }

    /** Evaluates the query now. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        // No thread check here; Realm throws IllegalStateException when a query runs off its
        // Realm's thread.
        List<E> matches = new ArrayList<>();
        Iterable<? extends RealmObject> candidates = source != null ? source.snapshot() : realm.objects(clazz);
        for (RealmObject object : candidates) {
            if (matches(object)) {
                matches.add((E) object);
            }
        }
        if (sortField != null) {
            // A stable sort: matches equal in this field keep the order of the source.
            Collections.sort(matches, (a, b) -> compare(Realm.get(sortField, a), Realm.get(sortField, b)));
        }
        return matches;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.get(fields.get(i), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
