// Stand-in for com.firebase.client.Query (the Firebase Android client 2.x), which the registry
// does not serve. See Firebase for the in-process tree behind it.
package com.firebase.client;

import java.util.List;

/**
 * A sorted, bounded view of a location's children. Without orderByChild the children are sorted by
 * priority (none first, then numbers, then strings), then by key; with it, by that child's value
 * (none, false, true, numbers, strings, objects), then by key. Bounds are inclusive.
 */
public class Query {

    final Repo repo;
    final List<String> path;
    final String orderBy;
    final Repo.Bound start;
    final Repo.Bound end;
    final int limitLast;

    Query(Repo repo, List<String> path, String orderBy, Repo.Bound start, Repo.Bound end, int limitLast) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String childKey) {
        return new Query(repo, path, childKey, start, end, limitLast);
    }

    public Query startAt(String value) {
        return new Query(repo, path, orderBy, new Repo.Bound(value, null), end, limitLast);
    }

    public Query endAt(String value, String key) {
        return new Query(repo, path, orderBy, start, new Repo.Bound(value, key), limitLast);
    }

    public Query endAt(double value, String key) {
        return new Query(repo, path, orderBy, start, new Repo.Bound(value, key), limitLast);
    }

    public Query equalTo(String value) {
        Repo.Bound bound = new Repo.Bound(value, null);
        return new Query(repo, path, orderBy, bound, bound, limitLast);
    }

    /**
     * Keeps only the last children of the sorted, bounded list.
     */
    public Query limitToLast(int limit) {
        // A limit of zero or less means no limit here; Firebase's limitToLast throws
        // IllegalArgumentException for it.
        return new Query(repo, path, orderBy, start, end, limit);
    }

    /**
     * Reads the query's children once; the listener hears them on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.readOnce(this, listener);
    }

    /**
     * The listener hears every child now in the query as added, then each change of the tree,
     * on the main thread, until it is removed.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.stopListening(listener);
    }
}
