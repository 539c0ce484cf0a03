/*
 * Exposes a single shared store through INSTANCE; its private constructor blocks other instances.
 */
package o;

final class showNewJSError implements store {
    static final store INSTANCE;

    private showNewJSError() {
        super();
    }

    static {
        INSTANCE = new showNewJSError();
    }
}
