package o;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service client (Mixpanel, renamed into o/): the service can't be
 * reached here, so events and profile values are kept in memory and nothing is sent.
 */
public final class AnalyticsClient {

    private static final Map<String, AnalyticsClient> CLIENTS = new HashMap<>();

    public final Tracker tracker = new Tracker();
    public final Identity identity = new Identity();
    public final SessionIdProvider sessionIdProvider = new SessionIdProvider();
    public final List<String> superProperties = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    public final Map<String, Long> eventStartTimes = new HashMap<>();

    private AnalyticsClient() {
    }

    /**
     * One client per token, as the service's getInstance gives.
     */
    public static synchronized AnalyticsClient create(Context context, String token) {
        String key = token != null ? token : "";
        AnalyticsClient client = CLIENTS.get(key);
        if (client == null) {
            client = new AnalyticsClient();
            CLIENTS.put(key, client);
        }
        return client;
    }

    public synchronized void track(String event, JSONObject properties) {
        events.add(event);
    }

    public synchronized void registerSuperProperty(String name) {
        superProperties.add(name);
    }

    /** The properties sent with every later event (the service's registerSuperProperties). */
    public synchronized void setUserAttributes(JSONObject attributes) {
        java.util.Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            if (!superProperties.contains(name)) {
                superProperties.add(name);
            }
        }
    }

    /** Starts timing an event (the service's timeEvent); the time is sent with that event. */
    public synchronized void markSessionStart(String event) {
        eventStartTimes.put(event, System.currentTimeMillis());
    }

    public void setUserId(String userId) {
        identity.userId = userId;
    }

    public void record(String userId, String sessionId) {
        identity.userId = userId;
        sessionIdProvider.sessionId = sessionId;
    }

    /** Nothing is queued for sending, so there is nothing to flush. */
    public void flush() {
    }

    public static final class Identity {
        volatile String userId;

        public String getUserId() {
            return userId;
        }
    }

    public static final class SessionIdProvider {
        volatile String sessionId;

        public String currentId() {
            return sessionId;
        }
    }

    /** The user's profile values. */
    public static final class Tracker {
        public final Map<String, Object> values = new HashMap<>();
        public volatile String distinctId;

        public void identify(String id) {
            distinctId = id;
        }

        /** Adds to a numeric value. */
        public synchronized void setMetric(String name, double amount) {
            Object old = values.get(name);
            values.put(name, (old instanceof Double ? (Double) old : 0.0) + amount);
        }

        /** Sets a value only once. */
        public synchronized void setValue(String name, Object value) {
            if (!values.containsKey(name)) {
                values.put(name, value);
            }
        }

        public synchronized void setProperty(String name, Object value) {
            values.put(name, value);
        }
    }
}
