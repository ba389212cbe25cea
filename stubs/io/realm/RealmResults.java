// Stand-in for Realm Java's io.realm.RealmResults (Realm's native library does not load on a JVM).
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * Live results of a query: every read runs the query again, so a holder sees later inserts and
 * deletes. Iteration walks the matches as they were when it began, so deleting while iterating
 * skips nothing.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.run().get(location);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    /** A query over the current matches. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(query.getRealm(), query.getModelClass(), this);
    }

    /**
     * These results sorted by the field, ascending; still live. Matches equal in the field keep
     * their present order, so an earlier sort breaks the ties of a later one.
     */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    /** Deletes every current match from the Realm. */
    public boolean deleteAllFromRealm() {
        List<E> matches = snapshot();
        for (E object : matches) {
            object.deleteFromRealm();
        }
        return !matches.isEmpty();
    }

    List<E> snapshot() {
        return query.run();
    }
}
