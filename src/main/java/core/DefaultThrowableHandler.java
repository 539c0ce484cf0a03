/*
 * Implements the ThreadBound hooks by calling straight through to Throwable.addSuppressed and
 * Throwable.printStackTrace.
 */
package core;

final class DefaultThrowableHandler extends ThreadBound {
    DefaultThrowableHandler() {
    }

    @Override
    public final void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }

    @Override
    public final void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
