package core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

import fi.op.android.lompsa.util.react.PivoModule;

/**
 * React package that gives the service bundles the app's core native modules: PivoModule ("PivoApi", the bridge the
 * services' apps call). Pivo.loadBundle hands it to the React runtime, which registers its modules.
 */
public final class CorePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new PivoModule(reactContext));
    }
}
