/*
 * When run, reports an activity's save-instance-state event to the outer proxy's service, passing
 * the activity wrapped by RemoteObjectWrapper together with the state receiver.
 */
package core;

import android.app.Activity;
import android.os.RemoteException;

final class ActivityStateSaver extends RemoteServiceProxy.Task {
    private final RemoteServiceProxy.LifecycleCallbacks callbacks;
    private final Activity activity;
    private final StateReceiver state;

    ActivityStateSaver(RemoteServiceProxy.LifecycleCallbacks lifecycleCallbacks, Activity activity, StateReceiver stateReceiver) {
        // Task is an inner class of RemoteServiceProxy, so this binds it to the same outer
        // instance the callbacks use.
        lifecycleCallbacks.outer.super();
        this.callbacks = lifecycleCallbacks;
        this.activity = activity;
        this.state = stateReceiver;
    }

    @Override
    final void run() throws RemoteException {
        RemoteServiceProxy.LifecycleCallbacks lifecycleCallbacks = this.callbacks;
        lifecycleCallbacks.outer.service.onActivitySaveInstanceState(RemoteObjectWrapper.wrap(this.activity), this.state, timestamp);
    }
}
