/*
 * Task that, given a ClientHolder and a Callback, sends the stored telemetry through the holder's
 * client interface and then reports a null result to the callback.
 */
package o;

import android.os.RemoteException;

final class TelemetryLogCall implements TaskExecutor {
    private final com.google.android.gms.common.internal.TelemetryData telemetry;

    @Override
    public final void execute(Object client, Object callback) throws RemoteException {
        com.google.android.gms.common.internal.TelemetryData info = this.telemetry;
        ClientHolder holder = (ClientHolder) client;
        Callback result = (Callback) callback;
        int level = Versions.API_LEVEL;
        ((ClientInterface) holder.getClient()).sendTelemetry(info);
        // Reached only if sendTelemetry did not throw, so a RemoteException skips the callback.
        result.onResult(null);
    }

    TelemetryLogCall(com.google.android.gms.common.internal.TelemetryData telemetry) {
        this.telemetry = telemetry;
    }
}
