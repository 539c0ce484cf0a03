/*
 * Content observer that reacts to every change notification by calling SyncTrigger.onDataChanged,
 * whatever the selfChange flag says.
 */
package o;

import android.database.ContentObserver;
import android.os.Handler;

final class ChangeObserver extends ContentObserver {
    ChangeObserver(final ContentWatch$Setup initializer, final Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(final boolean b) {
        SyncTrigger.onDataChanged();
    }
}
