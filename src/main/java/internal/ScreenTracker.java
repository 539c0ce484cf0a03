/*
 * Measurement task that reports the current screen: execute sends the wrapped activity, screen
 * name, screen class and the task's inherited timestamp to the client's service.
 */
package internal;

import android.app.Activity;
import android.os.RemoteException;

final class ScreenTracker extends MeasurementClient.Task {
    private final String screenName;
    private final Activity activity;
    private final MeasurementClient client;
    private final String screenClass;

    ScreenTracker(MeasurementClient client, Activity activity, String screenName, String screenClass) {
        // Task is an inner class of MeasurementClient, so its constructor needs the enclosing
        // instance through client.super().
        client.super();
        this.client = client;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() throws RemoteException {
        this.client.service.setCurrentScreen(Wrappers.wrap(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
