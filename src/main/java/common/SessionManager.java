package common;

import java.util.HashMap;

import fi.op.android.lompsa.util.react.PivoModule;

/**
 * Opens a session with a partner service for its React app (PivoModule): the session token comes from
 * TokenProvider.requestToken.
 */
public final class SessionManager {

    public interface SessionCallback {
        void onSessionOpened(String token);

        void onSessionFailed();
    }

    /** A request of the service's app that needs a session: answered by the event of its type with the token. */
    public static final class Request {
        final String type;
        final Object data;

        public Request(String type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public static void open(String serviceId, final SessionCallback callback) {
        TokenProvider.requestToken(serviceId, new TokenProvider.TokenCallback() {
            @Override
            public void onToken(String token) {
                callback.onSessionOpened(token);
            }

            @Override
            public void onError() {
                callback.onSessionFailed();
            }
        });
    }

    public static void open(final String serviceId, final Request request) {
        open(serviceId, new SessionCallback() {
            @Override
            public void onSessionOpened(String token) {
                HashMap<String, String> data = new HashMap<>();
                data.put("service_id", serviceId);
                data.put("session_token", token);
                PivoModule.sendEvent(request.type, data);
            }

            @Override
            public void onSessionFailed() {
                PivoModule.showError(fi.op.android.lompsa.data.enums.ServiceError.noSession);
            }
        });
    }
}
