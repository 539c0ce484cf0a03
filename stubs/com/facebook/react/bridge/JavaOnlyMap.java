// Stand-in for React Native's com.facebook.react.bridge.JavaOnlyMap: a WritableMap held in Java.
package com.facebook.react.bridge;

import java.util.HashMap;

public class JavaOnlyMap implements WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    /**
     * Converts nested maps and arrays too, where React Native's JavaOnlyMap copies just the
     * top-level entries.
     */
    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            copy.put(key, value instanceof ReadableMap ? ((ReadableMap) value).toHashMap()
                    : value instanceof WritableArray ? ((WritableArray) value).toArrayList() : value);
        }
        return copy;
    }
}
