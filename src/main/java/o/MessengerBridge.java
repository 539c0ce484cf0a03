/*
 * Interface for a string-keyed messaging bridge that counts and lists events, stores values and
 * bundles, delivers events, and exposes a snapshot map. It also manages subscriptions whose
 * listeners receive an int with a Bundle. Event is a plain mutable record of names, timestamps,
 * bundles and state. Subscription is an empty type returned by subscribe.
 */
package o;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MessengerBridge
{
    int getCount(final String p0);
    
    List<Event> getEvents(final String p0, final String p1);
    
    void putValue(final String p0, final String p1, final Object p2);
    
    void sendBundle(final String p0, final String p1, final Bundle p2);
    
    void deliver(final Event p0);
    
    Map<String, Object> snapshot();
    
    Subscription subscribe(final String p0, final Listener p1);
    
    void unsubscribe(final String p0);
    
    public interface Listener
    {
        void onMessageTriggered(final int p0, final Bundle p1);
    }
    
    public static final class Event
    {
        public String name;
        public String type;
        public String source;
        public Object data;
        public long timestamp;
        public long updatedAt;
        public Bundle metadata;
        public String id;
        public String action;
        public boolean active;
        public Bundle options;
        public Bundle extras;
        public long expiresAt;
        public long createdAt;
        public String owner;
    }
    
    public interface Subscription
    {
    }
}
