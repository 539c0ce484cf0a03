/*
 * Adapts a removeRequestBodyHandler to the ActivityDescriptor interface. Each method passes its
 * arguments straight to one handler method and returns that method's result, with no checks or
 * state of its own. Method names differ between the two sides, so the mapping has to be read
 * method by method.
 */
package o;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class StethoInterceptor$OkHttpInspectorRequest implements ActivityDescriptor {
    private final removeRequestBodyHandler handler;

    public StethoInterceptor$OkHttpInspectorRequest(removeRequestBodyHandler closeCode) {
        this.handler = closeCode;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(String friendlyName, String value, Bundle metadata) {
        handler.RemoteActionCompatParcelizer(friendlyName, value, metadata);
    }

    @Override
    public final Map<String, Object> MediaBrowserCompat$CustomActionResultReceiver(String requestId, String friendlyName, boolean createIfAbsent) {
        return handler.MediaBrowserCompat$CustomActionResultReceiver(requestId, friendlyName, createIfAbsent);
    }

    /**
     * The no-argument string getters each map to a differently named handler method: this one to
     * read(), the next two to MediaDescriptionCompat() and
     * MediaBrowserCompat$CustomActionResultReceiver().
     */
    @Override
    public final String MediaBrowserCompat$CustomActionResultReceiver() {
        return handler.read();
    }

    @Override
    public final String IconCompatParcelizer() {
        return handler.MediaDescriptionCompat();
    }

    @Override
    public final String RemoteActionCompatParcelizer() {
        return handler.MediaBrowserCompat$CustomActionResultReceiver();
    }

    @Override
    public final String write() {
        return handler.write();
    }

    @Override
    public final long read() {
        return handler.RemoteActionCompatParcelizer();
    }

    @Override
    public final void IconCompatParcelizer(String reason) {
        handler.IconCompatParcelizer(reason);
    }

    @Override
    public final void write(String id) {
        handler.write(id);
    }

    @Override
    public final void write(Bundle data) {
        handler.write(data);
    }

    @Override
    public final void IconCompatParcelizer(String requestId, String priority, Bundle payload) {
        // Goes to the handler's three-argument MediaBrowserCompat$CustomActionResultReceiver, not
        // to a method named IconCompatParcelizer.
        handler.MediaBrowserCompat$CustomActionResultReceiver(requestId, priority, payload);
    }

    @Override
    public final List<Bundle> IconCompatParcelizer(String id, String priority) {
        return handler.write(id, priority);
    }

    @Override
    public final int read(String id) {
        return handler.read(id);
    }
}
