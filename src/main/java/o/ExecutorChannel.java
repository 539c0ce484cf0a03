/*
 * Wraps a connection so that its name, enabled flag and close pass straight through to it, while
 * the reader and writer channels it opens are each wrapped together with the shared item sink and
 * executor.
 */
package o;

import java.util.concurrent.Executor;

final class ExecutorChannel implements Connection, ChannelD {
    private final Connection connection;
    private final ItemSink itemSink;
    private final Executor executor;

    ExecutorChannel(Connection connection, ItemSink itemSink, Executor executor) {
        this.connection = connection;
        this.itemSink = itemSink;
        this.executor = executor;
    }

    @Override
    public final String getName() {
        return connection.getName();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        connection.setEnabled(enabled);
    }

    @Override
    public final Channel openReader() {
        return new ChannelWrapper(connection.openReader(), itemSink, executor);
    }

    @Override
    public final Channel openWriter() {
        return new ChannelWrapper(connection.openWriter(), itemSink, executor);
    }

    @Override
    public final void close() {
        connection.close();
    }

    /**
     * Returns the wrapped connection itself, not this wrapper, so callers can reach the reader and
     * writer channels without the ChannelWrapper layer.
     */
    @Override
    public final Connection unwrap() {
        return connection;
    }
}
