// Stand-in for React Native's com.facebook.react.bridge.JavaOnlyArray: a WritableArray held in Java.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray implements WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        values.add(value);
    }

    @Override
    public void pushArray(WritableArray value) {
        values.add(value);
    }

    /**
     * Converts nested maps and arrays too, where React Native's JavaOnlyArray copies just the top
     * level.
     */
    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> copy = new ArrayList<>();
        for (Object value : values) {
            copy.add(value instanceof ReadableMap ? ((ReadableMap) value).toHashMap()
                    : value instanceof WritableArray ? ((WritableArray) value).toArrayList() : value);
        }
        return copy;
    }
}
