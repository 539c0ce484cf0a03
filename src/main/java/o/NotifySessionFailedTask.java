/*
 * Tells a remote install service that a session failed. It passes the client's package name and a
 * bundle holding the session ID, along with a callback tied to the task source. A RemoteException
 * from the call is caught and only logged.
 */
package o;

import android.os.Bundle;
import android.os.RemoteException;

final class NotifySessionFailedTask extends ServiceTask {
    final int sessionId;
    final TaskResultSource taskSource;
    final InstallServiceClient client;

    NotifySessionFailedTask(InstallServiceClient client, TaskResultSource source, int sessionId, TaskResultSource taskSource) {
        super(source);
        this.client = client;
        this.sessionId = sessionId;
        this.taskSource = taskSource;
    }

    @Override
    public final void execute() {
        try {
            // The service is read from the client's connection when the task runs, so that
            // connection must already hold a service by then.
            InstallService service = this.client.connection.service;
            String packageName = this.client.packageName;
            int id = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", id);
            service.notifySessionFailed(packageName, bundle, InstallServiceClient.callOptions(), new SessionFailedCallback(this.client, this.taskSource, (short) 0));
        } catch (RemoteException unused) {
            PlayCoreLogger logger = InstallServiceClient.logger;
            Object[] args = new Object[0];
            // Level 6 is android.util.Log.ERROR, so formatting happens only when error logging is
            // enabled for the PlayCore tag.
            if (android.util.Log.isLoggable("PlayCore", 6)) {
                PlayCoreLogger.format(logger.tag, "notifySessionFailed", args);
            }
        }
    }
}
