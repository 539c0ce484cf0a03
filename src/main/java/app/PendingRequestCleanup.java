/*
 * Continuation attached to a started request: when the Deferred finishes, it removes the key from
 * its PendingRequests owner and hands the same Deferred on.
 */
package app;

public final class PendingRequestCleanup implements DeferredCallback {
    public PendingRequests owner;
    public String key;

    public PendingRequestCleanup(PendingRequests owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object then(Deferred pending) throws Exception {
        return this.owner.removePending(this.key, pending);
    }
}
