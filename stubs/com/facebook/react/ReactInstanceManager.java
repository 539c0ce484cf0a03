// Stand-in for React Native's com.facebook.react.ReactInstanceManager. The JS engine can't run
// here: the manager makes the React context at once, with the native modules of its packages
// (calls to JS modules are kept in it, see ReactContext), follows the host activity's lifecycle, and back presses go straight to the
// default handler, as in React Native before JS is loaded.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

public class ReactInstanceManager {

    public final DevSupportManager devSupportManager = new DevSupportManager();
    public DefaultHardwareBackBtnHandler defaultBackButtonHandler;
    final String bundle;
    final List<Object> packages;
    LifecycleState lifecycleState;
    Activity currentActivity;
    private final ReactContext currentReactContext;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        ReactApplicationContext reactContext = new ReactApplicationContext(builder.application);
        for (Object reactPackage : builder.packages) {
            if (reactPackage instanceof ReactPackage) {
                reactContext.nativeModules.addAll(((ReactPackage) reactPackage).createNativeModules(reactContext));
            }
        }
        currentReactContext = reactContext;
        bundle = builder.bundleLoader != null ? builder.bundleLoader.sourceUrl : builder.bundleAssetName;
        packages = builder.packages;
        lifecycleState = builder.initialLifecycleState;
        currentActivity = builder.currentActivity;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        if (activity == currentActivity) {
            lifecycleState = LifecycleState.BEFORE_RESUME;
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            lifecycleState = LifecycleState.BEFORE_CREATE;
            currentActivity = null;
        }
    }

    public void onBackPressed() {
        DefaultHardwareBackBtnHandler handler = defaultBackButtonHandler;
        if (handler != null) {
            handler.invokeDefaultOnBackPressed();
        }
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }
}
