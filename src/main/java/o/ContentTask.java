/*
 * Sends a request through the FirebaseMessaging instance's MessagingRpc, using the sender id that
 * SenderIdResolver derives from its config, "*" and an empty Bundle. RpcResultExtractor unwraps
 * the reply, then ResultSaver gets it with the stored messaging, topic and listener; the
 * Runnable::run executor runs each continuation directly, with no thread hop.
 */
package o;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ContentTask implements RequestCoordinator.Request {
    public ResultCache.Entry listener;
    public FirebaseMessaging messaging;
    public String topic;

    public ContentTask(FirebaseMessaging firebaseMessaging, String topic, ResultCache.Entry listener) {
        this.messaging = firebaseMessaging;
        this.topic = topic;
        this.listener = listener;
    }

    @Override // o.RequestCoordinator.Request
    public final Deferred start() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        String topic = this.topic;
        ResultCache.Entry listener = this.listener;
        MessagingRpc rpc = firebaseMessaging.MediaDescriptionCompat;
        return rpc.send(SenderIdResolver.resolve(rpc.config), "*", new Bundle()).continueWith(Runnable::run, new RpcResultExtractor(rpc)).onSuccessTask(Runnable::run, new ResultSaver(firebaseMessaging, topic, listener));
    }
}
