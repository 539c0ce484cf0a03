/*
 * Adapts a connection-failure callback to the profiler: each ConnectionResult passed to read goes
 * unchanged to the profiler given at construction.
 */
package o;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailedListener implements MapIteratorHelper.RemoteActionCompatParcelizer {
    final HermesSamplingProfiler profiler;

    ConnectionFailedListener(HermesSamplingProfiler hermesSamplingProfiler) {
        this.profiler = hermesSamplingProfiler;
    }

    @Override
    public final void read(ConnectionResult connectionResult) {
        this.profiler.onConnectionFailed(connectionResult);
    }
}
