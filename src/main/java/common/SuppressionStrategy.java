/*
 * Abstract hook that receives a throwable together with one it suppressed.
 */
package common;

public abstract class SuppressionStrategy {
    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    public abstract void onSuppressed(Throwable throwable, Throwable suppressed);
}
