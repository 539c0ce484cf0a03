/*
 * Tracks the registrars that are still running in one static list. register adds a registrar,
 * installs a callback that removes it on completion and passes events to an optional listener, and
 * then starts it. unregister and unregisterAll call write() with no arguments on a tracked
 * registrar and drop it from the list.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RegistrarBinder {
    private static List<Registrar> registrars = new ArrayList();

    public static Registrar register(final Registrar registrar, final Registrar.Listener listener) {
        // The registrar is added before start(), so a completion during start still finds it in
        // the list to remove.
        registrars.add(registrar);
        Registrar returnedRegistrar = registrar;

        registrar.write(new Registrar.Callback() {
            @Override
            public final void onComplete() {
                // This removal happens even when listener is null; only the forwarding of events
                // is skipped.
                registrars.remove(registrar);

                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public final void onResponse(BaseResponse baseResponse) {
                if (listener != null) {
                    listener.onResponse(baseResponse);
                }
            }

            @Override
            public final void onResult(EnhancedIntentService enhancedIntentService) {
                if (listener != null) {
                    listener.onResult(enhancedIntentService);
                }
            }
        });
        returnedRegistrar.start();
        return registrar;
    }

    public static void unregister(Registrar registrar) {
        Iterator it = registrars.iterator();
        while (it.hasNext()) {
            Registrar registrar2 = (Registrar) it.next();
            // This matches by identity, not equals, and only the first match is handled.
            if (registrar2 == registrar) {
                registrar2.write();
                // Removing from the list while an iterator is open is allowed only because the
                // method returns at once, before the iterator advances again.
                registrars.remove(registrar2);
                return;
            }
        }
    }

    public static void unregisterAll() {
        while (!registrars.isEmpty()) {
            // Each registrar is taken off the front before write() is called, so the loop ends
            // once the list is empty.
            Registrar registrar = (Registrar) registrars.remove(0);
            registrar.write();
        }
    }
}
