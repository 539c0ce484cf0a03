/*
 * Static helper that ends a subscription through its own unsubscribe.
 */
package common;

/**
 * Ends subscriptions.
 */
public final class Subscriptions {

    private Subscriptions() {
    }

    public static void unsubscribe(Subscription subscription) {
        subscription.unsubscribe();
    }
}
