// Stand-in for React Native's com.facebook.react.ReactInstanceManager. The JS engine can't run
// here, so no React context is ever created: the manager follows the host activity's lifecycle,
// and back presses go straight to the default handler, as in React Native before JS is loaded.
package com.facebook.react;

import android.app.Activity;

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

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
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

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }
}
