/*
 * Process-wide shared slot for one object, null until something sets it.
 */
package common;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolder {
    public static final AtomicReference<Object> value = new AtomicReference<>(null);
}
