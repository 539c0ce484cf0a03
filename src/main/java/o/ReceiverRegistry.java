/*
 * Maps a (message instance, number) key to an item receiver. getInstance lazily publishes a shared
 * registry whose map is an immutable empty map, so its get returns null for every key.
 * getReflectiveInstance separately caches whatever ViewUtil.load returns for this class. Both
 * accessors use double-checked locking on the class over volatile fields.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReceiverRegistry
{
    private static volatile boolean enabled;
    private static boolean flag;
    private static volatile ReceiverRegistry instance;
    private static volatile ReceiverRegistry reflectiveInstance;
    private static final ReceiverRegistry EMPTY;
    private final Map<Key, Receivers.ItemReceiver<?, ?>> receivers;
    
    public static ReceiverRegistry getInstance() {
        ReceiverRegistry receiverRegistry;
        if ((receiverRegistry = ReceiverRegistry.instance) == null) {
            synchronized (ReceiverRegistry.class) {
                if ((receiverRegistry = ReceiverRegistry.instance) == null) {
                    // Publishes the prebuilt EMPTY registry rather than allocating a fresh one.
                    ReceiverRegistry.instance = (receiverRegistry = ReceiverRegistry.EMPTY);
                }
            }
        }
        return receiverRegistry;
    }
    
    public static ReceiverRegistry getReflectiveInstance() {
        final ReceiverRegistry reflectiveInstance = ReceiverRegistry.reflectiveInstance;
        if (reflectiveInstance != null) {
            return reflectiveInstance;
        }
        synchronized (ReceiverRegistry.class) {
            final ReceiverRegistry reflectiveInstance2 = ReceiverRegistry.reflectiveInstance;
            if (reflectiveInstance2 != null) {
                return reflectiveInstance2;
            }
            return ReceiverRegistry.reflectiveInstance = ViewUtil.load(ReceiverRegistry.class);
        }
    }
    
    public final <ContainingType extends Message> Receivers.ItemReceiver<ContainingType, ?> get(final ContainingType containingType, final int n) {
        // The lookup matches on the identity of containingType, not on equals, together with the
        // number.
        return (Receivers.ItemReceiver<ContainingType, ?>)this.receivers.get(new Key(containingType, n));
    }
    
    ReceiverRegistry() {
        this.receivers = new HashMap<Key, Receivers.ItemReceiver<?, ?>>();
    }
    
    private ReceiverRegistry(final boolean b) {
        // The boolean only selects this constructor; the map is immutable, so this registry can
        // never hold entries.
        this.receivers = Collections.emptyMap();
    }
    
    static {
        ReceiverRegistry.flag = true;
        EMPTY = new ReceiverRegistry(true);
    }
    
    static final class Key
    {
        private final Object target;
        private final int id;
        
        Key(final Object target, final int id) {
            this.target = target;
            this.id = id;
        }
        
        @Override
        public final int hashCode() {
            // Combines the identity hash with id, e.g. identity hash 2 and id 5 give 2*65535+5 =
            // 131075.
            return System.identityHashCode(this.target) * 65535 + this.id;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            final Key key = (Key)o;
            // Reference comparison, consistent with the identity-based hashCode.
            return this.target == key.target && this.id == key.id;
        }
    }
}
