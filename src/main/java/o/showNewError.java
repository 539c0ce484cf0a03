/*
 * Exposes a single shared store through INSTANCE; its private constructor blocks other instances.
 */
package o;

final class showNewError implements store {
    static final store INSTANCE;
    private showNewError() {
        super();
    }
    static {
        INSTANCE = new showNewError();
    }
}
