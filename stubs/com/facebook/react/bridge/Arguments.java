// Stand-in for React Native's com.facebook.react.bridge.Arguments: new maps and arrays for JS, held in Java.
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
