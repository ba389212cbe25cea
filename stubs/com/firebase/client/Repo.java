// Part of the stand-in for the Firebase Android client 2.x (com.firebase.client): the in-process
// tree that takes the server's place, with its listeners. Not a class of the real client.
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database tree, and the listeners on it. Trees are kept per root URL for the life of the
 * process. Values are stored as nested nodes holding strings, numbers (Long or Double) and
 * booleans; objects are turned into maps with Jackson; nulls and empty maps are not stored.
 */
final class Repo {

    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final Map<String, Repo> REPOS = new HashMap<>();
    private static long lastPushTime;
    private static long pushCount;

    private Node root = new Node();
    private final List<Registration> registrations = new ArrayList<>();

    private Repo() {
    }

    static synchronized Repo forUrl(String url) {
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String rootUrl = pathStart < 0 ? url : url.substring(0, pathStart);
        Repo repo = REPOS.get(rootUrl);
        if (repo == null) {
            repo = new Repo();
            REPOS.put(rootUrl, repo);
        }
        return repo;
    }

    /**
     * The time of the call in milliseconds (never less than the last one) and a running count,
     * both zero-padded, so later keys sort after earlier ones.
     */
    static synchronized String nextPushKey() {
        lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
        // The push keys made here are a hyphen, then the time as 13 decimal digits, then a 7-digit
        // running count: 21 characters that sort in the order they were made. The Firebase client
        // instead makes 20-character push keys from the time and random characters.
        return String.format("-%013d%07d", lastPushTime, ++pushCount);
    }

    // ---------------------------------------------------------------- writing

    synchronized void write(List<String> path, Object value, Object priority) {
        Node node = Node.of(value);
        if (node != null) {
            node.priority = priorityOf(priority);
        }
        if (path.isEmpty()) {
            root = node == null ? new Node() : node;
        } else {
            List<Node> ancestors = new ArrayList<>();
            Node parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                ancestors.add(parent);
                Node child = parent.children.get(key);
                if (child == null || child.leaf != null) {
                    child = new Node();
                    parent.children.put(key, child);
                }
                parent = child;
            }
            ancestors.add(parent);
            String last = path.get(path.size() - 1);
            if (node == null) {
                parent.children.remove(last);
            } else {
                parent.children.put(last, node);
            }
            // Nothing is stored as an empty map: drop ancestors left without children.
            for (int i = ancestors.size() - 1; i > 0; i--) {
                if (ancestors.get(i).children.isEmpty()) {
                    ancestors.get(i - 1).children.remove(path.get(i - 1));
                }
            }
        }
        for (Registration registration : registrations) {
            update(registration);
        }
    }

    private static Object priorityOf(Object priority) {
        if (ServerValue.TIMESTAMP.equals(priority)) {
            return (double) System.currentTimeMillis();
        }
        return priority instanceof Number ? (Object) ((Number) priority).doubleValue() : priority;
    }

    // ---------------------------------------------------------------- reading

    synchronized void readOnce(Query query, final ValueEventListener listener) {
        Map<String, Object> value = new LinkedHashMap<>();
        List<DataSnapshot> children = new ArrayList<>();
        // Only the children of the query's location are gathered here. A location that holds a
        // plain value (a string, number or boolean) therefore gives a snapshot whose value is null
        // in this stub, unlike the Firebase client, which delivers that value.
        for (Map.Entry<String, Node> entry : evaluate(query)) {
            DataSnapshot child = snapshot(query.path, entry.getKey(), entry.getValue());
            value.put(entry.getKey(), child.value());
            children.add(child);
        }
        final DataSnapshot snapshot = new DataSnapshot(new Firebase(this, query.path),
                value.isEmpty() ? null : value, children);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    synchronized void listen(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        update(registration);
    }

    synchronized void stopListening(ChildEventListener listener) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            Registration registration = iterator.next();
            if (registration.listener == listener) {
                registration.active = false;
                iterator.remove();
            }
        }
    }

    /**
     * Compares the query's children now with those the listener last heard of, and tells it the
     * difference: removed children, then each child added or moved in the new order, then
     * children whose value changed.
     */
    private void update(final Registration registration) {
        List<Map.Entry<String, Node>> now = evaluate(registration.query);
        Map<String, DataSnapshot> nowSnapshots = new LinkedHashMap<>();
        for (Map.Entry<String, Node> entry : now) {
            nowSnapshots.put(entry.getKey(), snapshot(registration.query.path, entry.getKey(), entry.getValue()));
        }
        final ChildEventListener listener = registration.listener;
        List<String> order = new ArrayList<>(registration.order);
        for (final DataSnapshot old : registration.snapshots.values()) {
            if (!nowSnapshots.containsKey(old.getKey())) {
                order.remove(old.getKey());
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(old);
                    }
                });
            }
        }
        int index = 0;
        String previousKey = null;
        for (final DataSnapshot child : nowSnapshots.values()) {
            final String previous = previousKey;
            int oldIndex = order.indexOf(child.getKey());
            if (oldIndex < 0) {
                order.add(index, child.getKey());
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(child, previous);
                    }
                });
            } else if (oldIndex != index) {
                order.remove(oldIndex);
                order.add(index, child.getKey());
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildMoved(child, previous);
                    }
                });
            }
            previousKey = child.getKey();
            index++;
        }
        previousKey = null;
        for (final DataSnapshot child : nowSnapshots.values()) {
            final String previous = previousKey;
            DataSnapshot old = registration.snapshots.get(child.getKey());
            if (old != null && !old.value().equals(child.value())) {
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildChanged(child, previous);
                    }
                });
            }
            previousKey = child.getKey();
        }
        registration.order = order;
        registration.snapshots = nowSnapshots;
    }

    /**
     * The children of the query's location, sorted, bounded and limited as the query says.
     */
    private List<Map.Entry<String, Node>> evaluate(final Query query) {
        Node node = root;
        for (String key : query.path) {
            node = node.children.get(key);
            if (node == null) {
                return Collections.emptyList();
            }
        }
        List<Map.Entry<String, Node>> children = new ArrayList<>(node.children.entrySet());
        Collections.sort(children, new Comparator<Map.Entry<String, Node>>() {
            @Override
            public int compare(Map.Entry<String, Node> a, Map.Entry<String, Node> b) {
                int byValue = compareValues(indexOf(query, a.getValue()), indexOf(query, b.getValue()));
                return byValue != 0 ? byValue : compareKeys(a.getKey(), b.getKey());
            }
        });
        List<Map.Entry<String, Node>> result = new ArrayList<>();
        for (Map.Entry<String, Node> child : children) {
            Object index = indexOf(query, child.getValue());
            if ((query.start == null || query.start.compareTo(index, child.getKey()) <= 0)
                    && (query.end == null || query.end.compareTo(index, child.getKey()) >= 0)) {
                result.add(child);
            }
        }
        if (query.limitLast > 0 && result.size() > query.limitLast) {
            result = result.subList(result.size() - query.limitLast, result.size());
        }
        return result;
    }

    /**
     * What a child is sorted by: its priority, or the value of the query's orderByChild key (a
     * map when that child holds children).
     */
    private static Object indexOf(Query query, Node node) {
        if (query.orderBy == null) {
            return node.priority;
        }
        Node value = node.children.get(query.orderBy);
        return value == null ? null : value.toPlain();
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        } else if (value instanceof Number) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0) {
            return byRank;
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    /**
     * Keys that are 32-bit integers come first, by number; the others after, as strings.
     */
    static int compareKeys(String a, String b) {
        Integer intA = intKey(a);
        Integer intB = intKey(b);
        if (intA != null && intB != null) {
            return intA.compareTo(intB);
        } else if (intA != null) {
            return -1;
        } else if (intB != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? (int) number : null;
    }

    private DataSnapshot snapshot(List<String> parentPath, String key, Node node) {
        List<String> path = new ArrayList<>(parentPath);
        path.add(key);
        Firebase ref = new Firebase(this, Collections.unmodifiableList(path));
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Node> entry : evaluate(ref)) {
            children.add(snapshot(ref.path, entry.getKey(), entry.getValue()));
        }
        return new DataSnapshot(ref, node.toPlain(), children);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static void post(final Registration registration, final Runnable event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    event.run();
                }
            }
        });
    }

    /**
     * A bound of a query: children sorting before a start bound or after an end bound are left
     * out. Without a key it takes in every key of its value.
     */
    static final class Bound {
        final Object value;
        final String key;

        Bound(Object value, String key) {
            this.value = value;
            this.key = key;
        }

        /**
         * Where this bound sorts against a child with this index value and key.
         */
        int compareTo(Object childValue, String childKey) {
            int byValue = compareValues(value, childValue);
            return byValue != 0 || key == null ? byValue : compareKeys(key, childKey);
        }
    }

    private static final class Registration {
        final Query query;
        final ChildEventListener listener;
        boolean active = true;
        List<String> order = new ArrayList<>();
        Map<String, DataSnapshot> snapshots = new LinkedHashMap<>();

        Registration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    /**
     * A stored value: a leaf (string, Long, Double or Boolean) or children by key, and a
     * priority (null, a Double or a string).
     */
    private static final class Node {
        Object leaf;
        final Map<String, Node> children = new HashMap<>();
        Object priority;

        /**
         * The node for a value, or null for nothing (null, or a map with nothing in it).
         */
        static Node of(Object value) {
            if (value == null) {
                return null;
            }
            Node node = new Node();
            if (ServerValue.TIMESTAMP.equals(value)) {
                node.leaf = System.currentTimeMillis();
            } else if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Node child = of(entry.getValue());
                    if (child != null) {
                        node.children.put(String.valueOf(entry.getKey()), child);
                    }
                }
                return node.children.isEmpty() ? null : node;
            } else if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    Node child = of(list.get(i));
                    if (child != null) {
                        node.children.put(String.valueOf(i), child);
                    }
                }
                return node.children.isEmpty() ? null : node;
            } else if (value instanceof Integer || value instanceof Long || value instanceof Short
                    || value instanceof Byte || value instanceof BigInteger) {
                node.leaf = ((Number) value).longValue();
            } else if (value instanceof Number) {
                double number = ((Number) value).doubleValue();
                node.leaf = number == Math.rint(number) && Math.abs(number) < 9.0E15
                        ? (Object) (long) number : (Object) number;
            } else if (value instanceof String || value instanceof Boolean) {
                node.leaf = value;
            } else {
                return of(MAPPER.convertValue(value, Object.class));
            }
            return node;
        }

        /**
         * A fresh copy as plain maps and leaves.
         */
        Object toPlain() {
            if (leaf != null) {
                return leaf;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Node> entry : children.entrySet()) {
                map.put(entry.getKey(), entry.getValue().toPlain());
            }
            return map;
        }
    }
}
