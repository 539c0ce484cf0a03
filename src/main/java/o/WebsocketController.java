/*
 * Keeps one process-wide WebSocket to the API's ws endpoint and passes incoming JSON messages to
 * callbacks registered per topic. The first addListener on an empty list opens the socket, with
 * the Cognito session's access token as the Authorization header. Removing the last subscription
 * closes the socket with code 1000. SocketListener.dispatch feeds each text frame to
 * handleMessage. handleMessage reads the "topic" field, turns the payload into the matching update
 * type with Gson, and calls every subscription whose topic equals it.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.app.Pivo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebsocketController {

    /**
     * Null until connect runs; SocketListener.onClosed resets it to null.
     */
    WebSocket webSocket = null;
    /**
     * Copy-on-write, so loops in handleMessage and unregister walk a snapshot; a callback that
     * adds or removes listeners mid-loop doesn't throw ConcurrentModificationException.
     */
    List<Subscription> listeners = new CopyOnWriteArrayList<>();

    private static WebsocketController instance;

    private WebsocketController() {
    }

    /**
     * Lazy singleton; synchronized so two threads can't each create an instance.
     */
    public static synchronized WebsocketController getInstance() {
        if (instance == null) {
            instance = new WebsocketController();
        }
        return instance;
    }

    public final void addListener(String topic, MessageCallback messageCallback) {
        // Checked before the add, so only the subscription that makes an empty list non-empty
        // connects; two calls in a row open one socket.
        if (listeners.isEmpty()) {
            connect();
        }
        listeners.add(new Subscription(topic, messageCallback));
    }

    private void connect() {
        // "ws" is appended with no separator, so the base URL must already end with a slash for
        // this to form a ws path.
        String url = core.AppConfig.apiBaseUrl + "ws";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        OkHttpClient build = builder.build();
        // The token is read once, at connect time, and sent raw with no scheme prefix; a later
        // token refresh doesn't reach an already open socket.
        webSocket = build.newWebSocket(new Request.Builder().url(url).addHeader("Authorization", CognitoSessionManager.getInstance(Pivo.getAppContext()).session.getAccessToken()).build(), new SocketListener(this));
        // shutdown lets already submitted tasks, such as the connect call queued by newWebSocket,
        // run to completion, but this client's dispatcher refuses any new task.
        build.dispatcher().executorService().shutdown();
    }

    public final void removeListener(final MessageCallback messageCallback) {
        // Closes only when a callback was actually removed and that left the list empty.
        if (unregister(messageCallback)) {
            if (listeners.isEmpty()) {
                //disconnect
                if (webSocket != null) {
                    // Starts the graceful close handshake; the field is nulled later, in onClosed.
                    webSocket.close(1000, "bye");
                }
            }
        }
    }

    /**
     * Removes just the first subscription whose callback equals the argument and returns true. A
     * callback registered for two topics needs two calls to remove it fully.
     */
    final boolean unregister(MessageCallback messageCallback) {
        for (Subscription subscription : listeners) {
            if (subscription.callback.equals(messageCallback)) {
                listeners.remove(subscription);
                return true;
            }
        }
        return false;
    }

    /**
     * The payload type depends on the topic, for example MainItemUpdate for "MainItem".
     */
    public interface MessageCallback {
        void onMessage(final Object object);
    }

    final class Subscription {
        String topic;
        MessageCallback callback;

        public Subscription(final String str, final MessageCallback messageCallback) {
            this.topic = str;
            this.callback = messageCallback;
        }
    }

    /**
     * Any JSONException is swallowed, so the message is dropped silently. This covers text that
     * isn't a JSON object, a missing "topic", and a missing "data" object for topics 1 to 4.
     */
    static void handleMessage(final WebsocketController websocketController, final String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            String topic = jSONObject.getString("topic");
            com.google.gson.Gson str = new com.google.gson.Gson();
            // Wraps the same list rather than copying it; iteration still uses the copy-on-write
            // snapshot iterator.
            List<Subscription> synchronizedList = Collections.synchronizedList(websocketController.listeners);
            // 65535 is the largest char value and marks an unmatched topic, which falls through to
            // default.
            char c = 65535;
            // The hash picks a case and equals confirms it, so a colliding string is rejected. For
            // example, "MainItem" hashes to 55891084, passes equals, and sets c to 1.
            switch (topic.hashCode()) {
                case -1993264310:
                    if (topic.equals("ReactionReceived")) {
                        c = 4;
                        break;
                    }
                    break;
                case 55891084:
                    if (topic.equals("MainItem")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1730509378:
                    if (topic.equals("PaymentGroupUpdated")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1911754204:
                    if (topic.equals("PaymentGroupExpenseUpdated")) {
                        c = 3;
                        break;
                    }
                    break;
                case 2062868469:
                    if (topic.equals("PaymentUpdated")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0: {
                    // The whole message is parsed here, not only its "data" part
                    PaymentUpdatedMessage message = str.fromJson(data, PaymentUpdatedMessage.class);
                    for (Subscription subscription : synchronizedList) {
                        if (subscription.topic.equals("PaymentUpdated")) {
                            subscription.callback.onMessage(message.data);
                        }
                    }
                    return;
                }
                case 1: {
                    // Gson needs a string here, so the "data" object is serialized back to JSON
                    // text before it is mapped.
                    MainItemUpdate obj = str.fromJson(jSONObject.getJSONObject("data").toString(), MainItemUpdate.class);
                    for (Subscription subscription : synchronizedList) {
                        if (subscription.topic.equals("MainItem")) {
                            subscription.callback.onMessage(obj);
                        }
                    }
                    return;
                }
                case 2: {
                    PaymentGroupUpdate obj = str.fromJson(jSONObject.getJSONObject("data").toString(), PaymentGroupUpdate.class);
                    // These topics iterate the list directly, with the same snapshot behaviour.
                    for (Subscription subscription : websocketController.listeners) {
                        if (subscription.topic.equals("PaymentGroupUpdated")) {
                            subscription.callback.onMessage(obj);
                        }
                    }
                    return;
                }
                case 3: {
                    PaymentGroupExpenseUpdate obj = str.fromJson(jSONObject.getJSONObject("data").toString(), PaymentGroupExpenseUpdate.class);
                    for (Subscription subscription : websocketController.listeners) {
                        if (subscription.topic.equals("PaymentGroupExpenseUpdated")) {
                            subscription.callback.onMessage(obj);
                        }
                    }
                    return;
                }
                case 4: {
                    ReactionUpdate obj = str.fromJson(jSONObject.getJSONObject("data").toString(), ReactionUpdate.class);
                    for (Subscription subscription : websocketController.listeners) {
                        if (subscription.topic.equals("ReactionReceived")) {
                            subscription.callback.onMessage(obj);
                        }
                    }
                    return;
                }
                // For an unknown topic such as "Foo", c stays 65535. The event is logged and
                // recorded as a non-fatal exception in Crashlytics, and no callback runs.
                default:
                    FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    String format2 = String.format("%s %s", new Object[]{"WebsocketController", "WebSocketListener UNKNOWN TOPIC!!!"});
                    instance.log(format2);
                    instance.recordException(new Exception(format2));
            }
        } catch (JSONException unused) {
        }
    }
}
