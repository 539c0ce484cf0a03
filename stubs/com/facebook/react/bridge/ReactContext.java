// Stand-in for React Native's com.facebook.react.bridge.ReactContext. The JS engine can't run here,
// so a call to a JS module (getJSModule(...).emit(...)) does not reach JS: each is kept in jsCalls
// (the module's method name, then its arguments).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {

    public final List<Object[]> jsCalls = new ArrayList<>();
    public final List<NativeModule> nativeModules = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> module) {
        for (NativeModule candidate : nativeModules) {
            if (module.isInstance(candidate)) {
                return module.cast(candidate);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> module) {
        return (T) Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[] {module}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object[] call = new Object[(args == null ? 0 : args.length) + 1];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            jsCalls.add(call);
            return null;
        });
    }
}
