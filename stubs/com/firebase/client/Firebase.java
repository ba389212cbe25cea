// Stand-in for com.firebase.client.Firebase (the Firebase Android client 2.x), which the registry
// does not serve, and for the server behind it, which can't be had here: an in-process tree, one
// per root URL, kept for the life of the process (see Repo).
package com.firebase.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A location in a database tree, named by URL ("https://host/a/b"). Writes change the tree at
 * once; listeners of every reference to that tree hear of it on the main thread.
 */
public class Firebase extends Query {

    public Firebase(String url) {
        this(Repo.forUrl(url), pathOf(url));
    }

    Firebase(Repo repo, List<String> path) {
        super(repo, path, null, null, null, 0);
    }

    /**
     * Nothing to set up: the tree lives in this process.
     */
    public static void setAndroidContext(Context context) {
    }

    /**
     * Keys are not checked here; Firebase throws on '.', '#', '$', '[' or ']' in a path.
     */
    public Firebase child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new Firebase(repo, Collections.unmodifiableList(childPath));
    }

    /**
     * A new child under a unique key; keys made later sort after keys made earlier.
     */
    public Firebase push() {
        return child(Repo.nextPushKey());
    }

    /**
     * Replaces the value here, and any priority it had.
     */
    public void setValue(Object value) {
        repo.write(path, value, null);
    }

    /**
     * Replaces the value here, with a priority (a number, a string or ServerValue.TIMESTAMP).
     */
    public void setValue(Object value, Object priority) {
        repo.write(path, value, priority);
    }

    public void removeValue() {
        repo.write(path, null, null);
    }

    String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static List<String> pathOf(String url) {
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? Collections.<String>emptyList() : segments(url.substring(pathStart));
    }

    private static List<String> segments(String pathString) {
        List<String> segments = new ArrayList<>(Arrays.asList(pathString.split("/")));
        segments.removeAll(Collections.singleton(""));
        return Collections.unmodifiableList(segments);
    }
}
