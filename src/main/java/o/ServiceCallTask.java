/*
 * Runnable that, when run, first calls prepare on the handle's service and then passes the stored
 * zzn callback to that service's process method.
 */
package o;

import com.google.android.gms.measurement.internal.zzn;

final class ServiceCallTask implements Runnable {
    private final ServiceHandle handle;
    private final zzn callback;

    ServiceCallTask(final ServiceHandle handle, final zzn callback) {
        this.handle = handle;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.handle.service.prepare();
        this.handle.service.process(this.callback);
    }
}
