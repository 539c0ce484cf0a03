/*
 * Queued measurement operation that reports an activity resume, sending the wrapped activity and
 * the operation's timestamp to the outer client's service.
 */
package o;

import android.app.Activity;
import android.os.RemoteException;

final class ActivityResumedTask extends MeasurementClient.Operation {
    private final Activity activity;
    private final MeasurementClient.ActivityCallbacks callbacks;

    ActivityResumedTask(MeasurementClient.ActivityCallbacks callbacks, Activity activity) {
        // Ties this inner-class operation to the MeasurementClient that owns the callbacks.
        callbacks.outer.super();
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override // o.MeasurementClient.Operation
    final void execute() throws RemoteException {
        this.callbacks.outer.service.onActivityResumed(ColorPropConverter.wrap(this.activity), this.timestamp);
    }
}
