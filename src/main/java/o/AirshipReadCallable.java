/*
 * Wraps a lookup of one component class in the shared Airship instance as a Callable, so the read
 * happens only when call() runs.
 */
package o;

import com.urbanairship.UAirship;

import java.util.concurrent.Callable;

public final class AirshipReadCallable implements Callable {
    final Class componentClass;

    public AirshipReadCallable(Class componentClass) {
        this.componentClass = componentClass;
    }

    @Override
    public final Object call() throws Exception {
        return UAirship.shared().read(componentClass);
    }
}
