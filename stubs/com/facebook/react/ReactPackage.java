// Stand-in for React Native's com.facebook.react.ReactPackage: the native modules a package gives
// the React app (ReactInstanceManager registers them in its React context).
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
