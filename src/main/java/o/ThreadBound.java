/*
 * Declares abstract hooks for attaching one throwable to another as suppressed, and for reporting
 * one.
 */
package o;

abstract class ThreadBound {

    public abstract void addSuppressed(Throwable throwable, Throwable throwable2);

    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    public abstract void reportSuppressed(Throwable throwable);

}
