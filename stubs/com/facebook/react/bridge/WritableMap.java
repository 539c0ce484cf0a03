// Stand-in for React Native's com.facebook.react.bridge.WritableMap (a map handed over to JS).
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void putMap(String key, ReadableMap value);

    void putArray(String key, WritableArray value);
}
