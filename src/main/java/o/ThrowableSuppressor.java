/*
 * Suppression strategy that records the suppressed throwable on the primary one through
 * Throwable.addSuppressed.
 */
package o;

import common.SuppressionStrategy;

final class ThrowableSuppressor extends SuppressionStrategy {
    ThrowableSuppressor() {
    }

    @Override
    public final void onSuppressed(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }
}
