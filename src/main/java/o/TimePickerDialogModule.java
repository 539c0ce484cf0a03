/*
 * Task bound to an outer object reached through the listener; its write step passes a converted
 * form of the activity to that outer object's activity-started callback.
 */
package o;

import android.app.Activity;
import android.os.RemoteException;

final class TimePickerDialogModule extends removeRequestBodyHandler.write {
    private final removeRequestBodyHandler.RemoteActionCompatParcelizer listener;
    private final Activity activity;

    TimePickerDialogModule(removeRequestBodyHandler.RemoteActionCompatParcelizer listener, Activity activity) {
        // The qualified super call makes the listener's outer object the enclosing instance of
        // this inner-class task.
        listener.outer.super();
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    final void write() throws RemoteException {
        // The second argument is an inherited member of the base task, not a local or a parameter.
        this.listener.outer.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.onActivityStarted(ColorPropConverter.MediaBrowserCompat$CustomActionResultReceiver(this.activity), MediaBrowserCompat$CustomActionResultReceiver);
    }
}
