/*
 * Wraps another database handle so that each statement run, each query and each of the four
 * no-argument calls first hands the executor a task built with this object and the SQL or
 * bindings, and then does the same work on the delegate. Compiled statements come back wrapped in
 * setShadowDrawableLeft with the same callback, SQL and executor, while the flag and text getters,
 * the list getter and close pass straight through without posting anything. Tasks are submitted
 * before the delegate call, but when they run is up to the executor.
 */
package o;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

final class CallbackDatabase implements SwipeRefreshLayout$SavedState {
    private final setShadowResource.ItemReceiver callback;
    private final SwipeRefreshLayout$SavedState delegate;
    private final Executor executor;

    CallbackDatabase(SwipeRefreshLayout$SavedState delegate, setShadowResource.ItemReceiver callback, Executor executor) {
        this.delegate = delegate;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final ChangeClipBounds MediaBrowserCompat$CustomActionResultReceiver(String sql) {
        // The delegate compiles first, so a compile failure throws before any wrapper is made.
        return new setShadowDrawableLeft(this.delegate.MediaBrowserCompat$CustomActionResultReceiver(sql), this.callback, sql, this.executor);
    }

    @Override
    public final void read() {
        this.executor.execute(new EmptyListRunnable(this));
        this.delegate.read();
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        this.executor.execute(new resolve(this));
        this.delegate.MediaBrowserCompat$CustomActionResultReceiver();
    }

    @Override
    public final void IconCompatParcelizer() {
        this.executor.execute(new isLowRamDevice(this));
        this.delegate.IconCompatParcelizer();
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        this.executor.execute(new SlidingPaneLayout(this));
        this.delegate.RemoteActionCompatParcelizer();
    }

    @Override
    public final boolean write() {
        return this.delegate.write();
    }

    @Override
    public final Cursor RemoteActionCompatParcelizer(String sql) {
        this.executor.execute(new setParallaxDistance(this, sql));
        return this.delegate.RemoteActionCompatParcelizer(sql);
    }

    @Override
    public final Cursor MediaBrowserCompat$CustomActionResultReceiver(AutoTransition query) {
        // The query writes its bound arguments into a fresh holder here, so the posted task gets
        // those values without touching the query again.
        setShadowDrawable bindings = new setShadowDrawable();
        query.MediaBrowserCompat$CustomActionResultReceiver(bindings);
        this.executor.execute(new setPanelSlideListener(this, query, bindings));
        return this.delegate.MediaBrowserCompat$CustomActionResultReceiver(query);
    }

    @Override
    public final void write(String sql) throws SQLException {
        this.executor.execute(new SavedStateRegistry$1(this, sql));
        this.delegate.write(sql);
    }

    @Override
    public final void read(String sql, Object[] bindArgs) throws SQLException {
        // The arguments go into a new list that the posted task keeps; the delegate gets a fresh
        // array made from that list, not the caller's array.
        List args = new ArrayList();
        args.addAll(Arrays.asList(bindArgs));
        this.executor.execute(new Recreator(this, sql, args));
        this.delegate.read(sql, args.toArray());
    }

    @Override
    public final boolean MediaDescriptionCompat() {
        return this.delegate.MediaDescriptionCompat();
    }

    @Override
    public final String MediaBrowserCompat$SearchResultReceiver() {
        return this.delegate.MediaBrowserCompat$SearchResultReceiver();
    }

    @Override
    public final boolean MediaBrowserCompat$MediaItem() {
        return this.delegate.MediaBrowserCompat$MediaItem();
    }

    @Override
    public final List<Pair<String, String>> MediaMetadataCompat() {
        return this.delegate.MediaMetadataCompat();
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }
}
