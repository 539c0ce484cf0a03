/*
 * Wraps a source and defines two hooks: one turns an item into a pair of the marshaller's result
 * for two of the item's values and a third value of the item, and the other hands a closeable to a
 * static helper.
 */
package o;

import android.util.Pair;

import java.io.Closeable;

public final class TimingInfo extends endConnection {
    private final AttributeTypeJsonMarshaller marshaller;

    public TimingInfo(AttributeTypeJsonMarshaller cachedValueFactory, getReferrerClickTimestampServerSeconds source) {
        super(source);
        this.marshaller = cachedValueFactory;
    }

    @Override
    protected final Object RemoteActionCompatParcelizer(getInstallBeginTimestampSeconds obj) {
        return Pair.create(this.marshaller.write(obj.RemoteActionCompatParcelizer(), obj.read()), obj.MediaBrowserCompat$CustomActionResultReceiver());
    }

    @Override
    public final Closeable IconCompatParcelizer(Closeable closeable) {
        // The cast requires the closeable to be a CognitoPasswordInvalidException; any other
        // Closeable throws ClassCastException.
        return CognitoPasswordInvalidException.IconCompatParcelizer((CognitoPasswordInvalidException) closeable);
    }
}
