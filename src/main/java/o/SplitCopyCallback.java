/*
 * Reacts to the outcome of copying split files. Failure and completion post a StatusUpdateTask
 * onto the service's handler, carrying status 6 with the request state or status 5 with 0.
 * Verification re-broadcasts the original intent once, marked with a flag.
 */
package o;

import android.content.Context;
import android.content.Intent;

final class SplitCopyCallback implements SplitCopyListener {
    final SplitInstallService result;
    final InstallStatusCallback type;
    final Intent intent;
    final Context context;

    SplitCopyCallback(SplitInstallService service, InstallStatusCallback callback, Intent intent, Context context) {
        super();
        this.result = service;
        this.type = callback;
        this.intent = intent;
        this.context = context;
    }

    @Override  // o.SplitCopyListener
    public final void onFailed(int requestState) {
        SplitInstallService service = this.result;
        service.handler.post(new StatusUpdateTask(service, this.type, 6, requestState));
    }

    @Override  // o.SplitCopyListener
    public final void onDone() {
        SplitInstallService service = this.result;
        service.handler.post(new StatusUpdateTask(service, this.type, 5, 0));
    }

    @Override  // o.SplitCopyListener
    public final void onVerified() {
        // The flag stops a loop: the first verification marks the intent and broadcasts it, and a
        // second delivery only logs at error level.
        if (this.intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            SplitLogger logger = this.result.logger;
            if (android.util.Log.isLoggable("PlayCore", 6)) {
                SplitLogger.error(logger.tag, "Splits copied and verified more than once.", new Object[0]);
            }
        } else {
            this.intent.putExtra("triggered_from_app_after_verification", true);
            this.context.sendBroadcast(this.intent);
        }
    }
}
