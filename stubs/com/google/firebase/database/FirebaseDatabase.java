// Stand-in for Firebase Realtime Database (not served here): one in-memory tree per process,
// shared by every reference. Listener callbacks run on the main thread.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static Application owner;

    /** The whole tree: a leaf value, or a sorted map of children; null when empty. */
    Object root;
    final Map<ChildEventListener, List<String>> childListeners = new LinkedHashMap<>();
    final Handler mainThread = new Handler(Looper.getMainLooper());

    /** One database for the application process that is running. */
    public static synchronized FirebaseDatabase getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || owner != application) {
            instance = new FirebaseDatabase();
            owner = application;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    synchronized Object get(List<String> path) {
        return at(root, path);
    }

    /** The node that the path leads to from the given one, or null. */
    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Replaces the value at path with a copy of the tree along it, so older snapshots stay as they were. */
    synchronized void set(List<String> path, Object value) {
        Map<ChildEventListener, Object> before = new LinkedHashMap<>();
        for (Map.Entry<ChildEventListener, List<String>> entry : childListeners.entrySet()) {
            before.put(entry.getKey(), get(entry.getValue()));
        }
        root = put(root, path, 0, value);
        for (Map.Entry<ChildEventListener, List<String>> entry : childListeners.entrySet()) {
            notifyChildren(entry.getKey(), before.get(entry.getKey()), get(entry.getValue()));
        }
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        Object child = put(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            copy.remove(path.get(index));
        } else {
            copy.put(path.get(index), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Reports the children that were added, changed or removed between two values of one node. */
    void notifyChildren(final ChildEventListener listener, Object before, Object after) {
        Map<String, Object> old = children(before);
        Map<String, Object> now = children(after);
        String previous = null;
        for (final Map.Entry<String, Object> child : now.entrySet()) {
            final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            final String previousKey = previous;
            if (!old.containsKey(child.getKey())) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(snapshot, previousKey);
                    }
                });
            } else if (!old.get(child.getKey()).equals(child.getValue())) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildChanged(snapshot, previousKey);
                    }
                });
            }
            previous = child.getKey();
        }
        for (final Map.Entry<String, Object> child : old.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                    }
                });
            }
        }
    }

    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
    }
}
