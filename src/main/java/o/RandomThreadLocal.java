/*
 * Thread-local that gives each thread its own java.util.Random, built on that thread's first
 * get().
 */
package o;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    RandomThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return createRandom();
    }

    // Creates the Random reflectively and rethrows the underlying cause of a failure.
    private static Random createRandom() {
        try {
            try {
                return (Random) Class.forName("java.util.Random").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable th) {
                // Reflection wraps constructor exceptions in InvocationTargetException, so the
                // cause holds the real error; a throwable with no cause is rethrown unchanged.
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                }
                throw cause;
            }
        } catch (Throwable thrown) {
            // Routing through sneakyThrow lets checked throwables escape without a throws clause
            // here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
