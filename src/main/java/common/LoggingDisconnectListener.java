/*
 * A DisconnectListener whose onDisconnect passes the disconnected connection to
 * ConnectionTracker.access$2400.
 */
package common;

final class LoggingDisconnectListener implements DisconnectListener {
    private final DebugLogger logging;

    public LoggingDisconnectListener(DebugLogger logging) {
        this.logging = logging;
    }

    @Override
    public final void onDisconnect(Connection connection) {
        ConnectionTracker.access$2400(connection);
    }
}
