/*
 * Implements getImpl for Kotlin's platform random by reading a thread-local holder.
 */
package o;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

/**
 * Supplies a separate java.util.Random for each thread.
 */
public final class RandomProvider extends AbstractPlatformRandom {
    private final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random getImpl() {
        // The first call on each thread creates that thread's Random via initialValue.
        Object obj = this.randomHolder.get();
        return (Random) obj;
    }
}
