/*
 * On read, wraps list values in unmodifiable lists for entries whose key check returns true, then
 * always calls the superclass read. The wrapping runs only while IconCompatParcelizer() returns
 * false. It covers both the indexed entries and those from the iterable view.
 */
package o;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MapListUnmodifier extends CrashDumperPlugin$ThrowRunnable
{
    MapListUnmodifier(final int n) {
        super(n);
    }

    @Override
    public final void read() {
        if (!this.IconCompatParcelizer()) {
            // First pass: entries by index, from 0 to write() - 1.
            for (int i = 0; i < this.write(); ++i) {
                final Map.Entry mapEntry = this.MediaBrowserCompat$CustomActionResultReceiver(i);
                if (((ResourcesUtil)mapEntry.getKey()).MediaBrowserCompat$CustomActionResultReceiver()) {
                    mapEntry.setValue(Collections.unmodifiableList((List)mapEntry.getValue()));
                }
            }
            // Second pass: the entries from the iterable view, using the same key test.
            final Iterator iterator2 = this.MediaBrowserCompat$CustomActionResultReceiver().iterator();
            while (iterator2.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator2.next();
                if (((ResourcesUtil)entry.getKey()).MediaBrowserCompat$CustomActionResultReceiver()) {
                    entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
                }
            }
        }
        super.read();
    }
}
