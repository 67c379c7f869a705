// Stand-in for Firebase Realtime Database (not served here): a path into the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static long lastPushTime;
    private static int pushCount;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique key; keys sort in the order they were made. */
    public DatabaseReference push() {
        // Keys here are a dash, 13 digits of time and a 6-digit counter, unlike Firebase's
        // 20-character push IDs of encoded time and random characters.
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            if (now <= lastPushTime) {
                now = lastPushTime;
                pushCount++;
            } else {
                lastPushTime = now;
                pushCount = 0;
            }
            return child(String.format(Locale.ROOT, "-%013d%06d", now, pushCount));
        }
    }

    /** Stores the value here; null removes it. */
    public Task<Void> setValue(Object value) {
        try {
            database.set(path, toTree(value));
            // The task completes at once here, whereas Firebase completes it when the server
            // confirms the write.
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), database.get(path));
        database.mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Reports every child already here as added, then each child that is added, changed or removed. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (database) {
            database.childListeners.put(listener, path);
            database.notifyChildren(listener, null, database.get(path));
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (database) {
            database.childListeners.remove(listener);
        }
    }

    /** Leaves and maps are kept as they are; any other object is stored as its getter properties. */
    private static Object toTree(Object value) throws Exception {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(tree, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                // Only get-prefixed methods become properties here; Firebase's mapping also reads
                // is-getters and public fields.
                if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                        && method.getDeclaringClass() != Object.class) {
                    putChild(tree, Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(value));
                }
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void putChild(Map<String, Object> tree, String key, Object value) throws Exception {
        Object child = toTree(value);
        if (child != null) {
            tree.put(key, child);
        }
    }
}
