/*
 * Callable that, when called, asks its stored InstanceProvider for the entry under the fixed key
 * "firebase".
 */
package o;

import java.util.concurrent.Callable;

final class DefaultInstanceCall implements Callable {
    private final InstanceProvider provider;

    DefaultInstanceCall(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() {
        return this.provider.get("firebase");
    }
}
