/*
 * Records suppressed exceptions in a side map keyed by the primary throwable, and rejects self
 * suppression and null.
 */
package o;

final class ThrowableSuppressionStrategy extends Page {
    private final SuppressedExceptionsMap suppressedExceptions = new SuppressedExceptionsMap();

    ThrowableSuppressionStrategy() {
    }

    @Override
    public final void addSuppressed( Throwable th, Throwable th2 ) {
        // The self check runs first, so two nulls give IllegalArgumentException, while a null
        // suppressed exception with a non-null primary gives NullPointerException.
        if ( th2 == th ) {
            throw new IllegalArgumentException( "Self suppression is not allowed.", th2 );
        } else if ( th2 != null ) {
            this.suppressedExceptions.get( th ).add( th2 );
        } else {
            throw new NullPointerException( "The suppressed exception cannot be null." );
        }
    }
}
