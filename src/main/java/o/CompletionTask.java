/*
 * Runnable that first prepares the handle's service and then passes that service the stored zzn
 * configuration, so prepare always runs before handle.
 */
package o;

import com.google.android.gms.measurement.internal.zzn;

final class CompletionTask implements Runnable {
    private final ServiceHandle handle;
    private final zzn config;

    CompletionTask(ServiceHandle serviceHandle, zzn zzn) {
        this.handle = serviceHandle;
        this.config = zzn;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.handle.service.prepare();
        this.handle.service.handle(this.config);
    }
}
