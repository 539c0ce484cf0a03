package o;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.th3rdwave.safeareacontext.SafeAreaProviderManager;
import com.th3rdwave.safeareacontext.SafeAreaViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the safe-area provider and view managers; this package adds no native modules.
 */
public final class SafeAreaPackage implements ModulePackage {

    public SafeAreaPackage() {

    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.asList(new ViewManager[]{new SafeAreaProviderManager(reactContext), new SafeAreaViewManager()});
    }

}
