package o;

/**
 * Provides a single shared ValueStore; the private constructor means only this class can create
 * instances.
 */
final class LastErrorTitle implements ValueStore {
    static final ValueStore INSTANCE = new LastErrorTitle();

    private LastErrorTitle() {
    }
}
