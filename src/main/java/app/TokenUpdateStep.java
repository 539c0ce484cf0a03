/*
 * Continuation that receives a token string and passes it, with the stored name, to a call on the
 * object built from the FirebaseMessaging write member. It calls read(token) when the token
 * differs from the reference entry, and returns a Deferred that is already completed with the
 * token.
 */
package app;

public final class TokenUpdateStep implements DeferredMapper {
    public com.google.firebase.messaging.FirebaseMessaging messaging;
    public String name;
    public TokenStore.Entry reference;

    public TokenUpdateStep(com.google.firebase.messaging.FirebaseMessaging messaging, String name, TokenStore.Entry reference) {
        this.messaging = messaging;
        this.name = name;
        this.reference = reference;
    }

    @Override
    public final Deferred then(Object obj) {
        com.google.firebase.messaging.FirebaseMessaging firebaseMessaging = this.messaging;
        String name = this.name;
        TokenStore.Entry reference = this.reference;
        String token = (String) obj;
        // The first argument is an empty string when
        // MediaBrowserCompat$CustomActionResultReceiver() on the read member returns "[DEFAULT]";
        // otherwise it is that member's MediaBrowserCompat$ItemReceiver().
        com.google.firebase.messaging.FirebaseMessaging.write(firebaseMessaging.write).IconCompatParcelizer("[DEFAULT]".equals(firebaseMessaging.read.MediaBrowserCompat$CustomActionResultReceiver()) ? "" : firebaseMessaging.read.MediaBrowserCompat$ItemReceiver(), name, token, firebaseMessaging.MediaBrowserCompat$MediaItem.IconCompatParcelizer());
        // A null reference counts as a change, so read is called for the first token too.
        if (reference == null || !token.equals(reference.token)) {
            firebaseMessaging.read(token);
        }
        CompletableDeferred result = new CompletableDeferred();
        result.complete(token);
        return result;
    }
}
