// Stand-in for Firebase Realtime Database (not served here): an unchanging copy of one node.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(path, FirebaseDatabase.at(value, Arrays.asList(path.split("/"))));
    }

    /** A leaf value, a Map of the children, or null. */
    public Object getValue() {
        return value;
    }

    /**
     * The value itself when it is of that type, else an object made with the no-argument
     * constructor whose fields are filled by name.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : FirebaseDatabase.children(value).entrySet()) {
                Field field = valueType.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(object, entry.getValue());
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException("Cannot convert " + key + " to " + valueType.getName(), e);
        }
    }
}
