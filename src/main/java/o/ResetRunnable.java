/*
 * Resets the owner's invalidation state: clears the owner's
 * MediaBrowserCompat$SearchResultReceiver flag, sets every entry of the table state's
 * IconCompatParcelizer array to false and sets its read flag to true.
 */
package o;

import java.util.Arrays;

final class ResetRunnable implements Runnable {
    private final MultiInstanceInvalidationService owner;

    public ResetRunnable(MultiInstanceInvalidationService owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MultiInstanceInvalidationService owner = this.owner;
        // The owner lock is taken first and the table-state lock inside it, so both changes land
        // together.
        synchronized (owner) {
            owner.MediaBrowserCompat$SearchResultReceiver = false;
            MultiInstanceInvalidationService.read tableState = owner.MediaBrowserCompat$ItemReceiver;
            synchronized (tableState) {
                Arrays.fill(tableState.IconCompatParcelizer, false);
                tableState.read = true;
            }
        }
    }
}
