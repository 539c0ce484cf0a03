/*
 * Links a local MultiInstanceInvalidationService owner with a bound remote invalidation service so
 * table changes flow both ways. The constructor builds an observer over the owner's table names
 * and binds the service; once connected, registerRunnable registers callbackStub under name to get
 * clientId and adds the observer to the owner. Local changes reaching the observer go to the
 * service tagged with clientId, and change lists from the service come back through callbackStub
 * to the owner's other observers. Service-facing steps run on executor, and on disconnect
 * unregisterRunnable removes the observer.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

final class InvalidationClient {
    /**
     * Assigned by the service during registration and sent with every change report; it stays 0
     * until registerRunnable succeeds.
     */
    int clientId;
    final RecyclerView$SavedState callbackStub = new RecyclerView$SavedState.write() {
        @Override
        public final void read(final String[] tables) {
            // Work moves onto the executor instead of running on the thread the remote call
            // arrives on.
            InvalidationClient.this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    MultiInstanceInvalidationService owner = InvalidationClient.this.owner;
                    String[] changedTables = tables;
                    // The owner's observer map stays locked for the whole pass, the same lock
                    // unregisterRunnable takes before removing from it.
                    synchronized (owner.MediaBrowserCompat$MediaItem) {
                        for (Map.Entry<MultiInstanceInvalidationService.RemoteActionCompatParcelizer, MultiInstanceInvalidationService.write> entry : owner.MediaBrowserCompat$MediaItem) {
                            // Observers whose read() returns true are skipped; this client's own
                            // observer returns true, so changes that came from the service are not
                            // sent back to it.
                            if (!entry.getKey().read()) {
                                MultiInstanceInvalidationService.write wrapper = entry.getValue();
                                Set set = null;
                                int i = 0;
                                // With one observed table a case-insensitive search is enough and
                                // the wrapper's ready-made set is passed on; for example observed
                                // Users and changed USERS, items is a match.
                                if (wrapper.IconCompatParcelizer.length == 1) {
                                    boolean matched = false;
                                    int length = changedTables.length;
                                    while (i < length) {
                                        if (changedTables[i].equalsIgnoreCase(wrapper.IconCompatParcelizer[0])) {
                                            matched = true;
                                            break;
                                        }
                                        i++;
                                    }
                                    if (matched) {
                                        set = wrapper.read;
                                    }
                                } else {
                                    // Otherwise the set collects the observed spelling of each
                                    // changed table: observed Users and Orders with changed users
                                    // and items gives {Users}, and duplicate names collapse in the
                                    // set.
                                    Set matches = new HashSet();
                                    int tableCount = changedTables.length;
                                    int tableIndex = 0;
                                    while (tableIndex < tableCount) {
                                        String table = changedTables[tableIndex];
                                        String[] observedTables = wrapper.IconCompatParcelizer;
                                        int observedCount = observedTables.length;
                                        int observedIndex = 0;
                                        while (observedIndex < observedCount) {
                                            String observedTable = observedTables[observedIndex];
                                            if (observedTable.equalsIgnoreCase(table)) {
                                                matches.add(observedTable);
                                                break;
                                            }
                                            observedIndex++;
                                        }
                                        tableIndex++;
                                    }
                                    if (matches.size() > 0) {
                                        set = matches;
                                    }
                                }
                                if (set != null) {
                                    wrapper.write.MediaBrowserCompat$CustomActionResultReceiver(set);
                                }
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * The observer forwards local changes only while this stays false.
     */
    final AtomicBoolean connected = new AtomicBoolean(false);
    final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            InvalidationClient invalidationClient = InvalidationClient.this;
            setEdgeEffectFactory boundService = null;
            // A null binder leaves service null, so the later register and report steps do
            // nothing.
            if (!(binder == null)) {
                IInterface queryLocalInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
                // In the same process the binder already is the interface and is used directly;
                // otherwise it is wrapped in a proxy that sends calls across the binder.
                if (queryLocalInterface == null || !(queryLocalInterface instanceof setEdgeEffectFactory)) {
                    boundService = new setEdgeEffectFactory.write.CustomActionResultReceiver(binder);
                } else {
                    boundService = (setEdgeEffectFactory) queryLocalInterface;
                }
            }
            invalidationClient.service = boundService;
            InvalidationClient.this.executor.execute(InvalidationClient.this.registerRunnable);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // The removal task does not read service, so clearing it right after posting does not
            // affect that task; from then on the observer stops reporting.
            InvalidationClient.this.executor.execute(InvalidationClient.this.unregisterRunnable);
            InvalidationClient.this.service = null;
        }
    };
    final Context context;
    final String name;
    final MultiInstanceInvalidationService owner;
    final Runnable registerRunnable = new Runnable() {
        @Override
        public final void run() {
            // A RemoteException from registration is dropped, leaving clientId and the owner's
            // observers unchanged.
            try {
                setEdgeEffectFactory boundService = InvalidationClient.this.service;
                // If the service was lost before this task ran, nothing is registered.
                if (boundService != null) {
                    InvalidationClient.this.clientId = boundService.write(InvalidationClient.this.callbackStub, InvalidationClient.this.name);
                    // The observer is added only after clientId is known, so each report it sends
                    // carries the assigned id.
                    InvalidationClient.this.owner.read(InvalidationClient.this.observer);
                }
            } catch (RemoteException unused) {
            }
        }
    };
    setEdgeEffectFactory service;
    final MultiInstanceInvalidationService.RemoteActionCompatParcelizer observer;
    final Executor executor;
    final Runnable unregisterRunnable = new Runnable() {
        @Override
        public final void run() {
            MultiInstanceInvalidationService owner = InvalidationClient.this.owner;
            MultiInstanceInvalidationService.RemoteActionCompatParcelizer observer = InvalidationClient.this.observer;
            MultiInstanceInvalidationService.write removed;
            synchronized (owner.MediaBrowserCompat$MediaItem) {
                removed = owner.MediaBrowserCompat$MediaItem.write(observer);
            }
            // Further work on the owner happens only when an entry was actually removed and both
            // checks on the owner's state return true.
            if (removed != null && owner.MediaBrowserCompat$ItemReceiver.write(removed.RemoteActionCompatParcelizer) && owner.write.MediaBrowserCompat$CustomActionResultReceiver()) {
                owner.read(owner.write.MediaBrowserCompat$CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver());
            }
        }
    };

    InvalidationClient(Context context, String name, MultiInstanceInvalidationService owner, Executor executor) {
        // Binding through the application context ties the connection to the application rather
        // than to the caller's context.
        this.context = context.getApplicationContext();
        this.name = name;
        this.owner = owner;
        this.executor = executor;
        // Table names are copied once here; tables the owner gains later are not observed by this
        // client.
        Set tableNames = owner.read.keySet();
        this.observer = new MultiInstanceInvalidationService.RemoteActionCompatParcelizer((String[]) tableNames.toArray(new String[0])) {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(Set<String> set) {
                // Each report turns the changed set into an array tagged with clientId; a
                // RemoteException drops that one report.
                if (!InvalidationClient.this.connected.get()) {
                    try {
                        setEdgeEffectFactory boundService = InvalidationClient.this.service;
                        if (boundService != null) {
                            boundService.MediaBrowserCompat$CustomActionResultReceiver(InvalidationClient.this.clientId, set.toArray(new String[0]));
                        }
                    } catch (RemoteException unused) {
                    }
                }
            }

            @Override
            final boolean read() {
                return true;
            }
        };
        // BIND_AUTO_CREATE starts the service if needed, and connection then receives its binder.
        this.context.bindService(new Intent(this.context, androidx.room.MultiInstanceInvalidationService.class), this.connection, Context.BIND_AUTO_CREATE);
    }
}
