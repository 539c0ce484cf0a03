// Stand-in for React Native's com.facebook.react.ReactInstanceManagerBuilder; the app sets its
// fields directly.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

import core.JsEngine;

public class ReactInstanceManagerBuilder {

    public Application application;
    public String bundleAssetName;
    public JSBundleLoader bundleLoader;
    public String jsMainModulePath;
    public final List<Object> packages = new ArrayList<>();
    public boolean useDeveloperSupport;
    public JsEngine jsEngine;
    public LifecycleState initialLifecycleState;
    public Activity currentActivity;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManager build() {
        if (application == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        if (initialLifecycleState == LifecycleState.RESUMED && currentActivity == null) {
            throw new IllegalStateException("Activity needs to be set if initial lifecycle state is resumed");
        }
        // Unlike React Native, jsMainModulePath is never read here, so with developer support on
        // and no bundle set the manager names no bundle.
        if (!useDeveloperSupport && bundleAssetName == null && bundleLoader == null) {
            throw new IllegalStateException("JS Bundle File or Asset URL has to be provided when dev support is disabled");
        }
        return new ReactInstanceManager(this);
    }
}
