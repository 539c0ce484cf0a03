// Stand-in for React Native's com.facebook.react.bridge.JSBundleLoader: names the JS bundle that
// the (stand-in) React instance would load; the JS engine can't run here.
package com.facebook.react.bridge;

public class JSBundleLoader {

    public final String sourceUrl;

    JSBundleLoader(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName);
    }
}
