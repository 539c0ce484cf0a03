// Stand-in for React Native's com.facebook.react.bridge.WritableArray (an array handed over to JS).
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface WritableArray {
    void pushString(String value);

    void pushMap(ReadableMap value);

    void pushArray(WritableArray value);

    ArrayList<Object> toArrayList();
}
