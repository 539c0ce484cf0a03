package o;

import fi.op.android.lompsa.data.enums.ServiceError;
import fi.op.android.lompsa.util.react.PivoModule;

/**
 * Runnable that, when run, hands the ServiceError given at construction to the static
 * PivoModule.read, so that call can be deferred by whoever schedules it.
 */
public final class Autopilot implements Runnable {

            private final ServiceError error;

            public Autopilot(final ServiceError error) {
                this.error = error;
            }

            @Override
            public final void run() {

                  PivoModule.read(error);
            }
}
