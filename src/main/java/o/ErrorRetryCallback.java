/*
 * Handles an error reply delivered as a Bundle by logging its error code and, while retries
 * remain, asking the notifier to repeat the call for the same session and module with one fewer
 * retry.
 */
package o;

import android.os.Bundle;

final class ErrorRetryCallback extends handleSelect<Void> {

    final handleUpdateDelete notifier;
    final int sessionId;
    final String moduleName;
    final int retriesLeft;

    @Override
    public final void write(Bundle bundle) {
        HeapProfiler$ProfileHeader<Page$ScreencastFrameEvent> header = notifier.MediaBrowserCompat$CustomActionResultReceiver;
        header.IconCompatParcelizer(new DatabaseDescriptor(header));
        // A Bundle without error_code yields 0 here.
        int errorCode = bundle.getInt("error_code");
        Database$GetDatabaseTableNamesRequest logger = handleUpdateDelete.RemoteActionCompatParcelizer;
        Object[] args = {Integer.valueOf(errorCode)};
        // Level 6 is android.util.Log.ERROR, so the message is written only when PlayCore error
        // logging is enabled.
        if (android.util.Log.isLoggable("PlayCore", 6)) {
            Database$GetDatabaseTableNamesRequest.RemoteActionCompatParcelizer(logger.IconCompatParcelizer,
                    "onError(%d), retrying notifyModuleCompleted...", args);
        }
        int retries = this.retriesLeft;
        // Counts down: with retriesLeft 2 the notifier is called with 1, and a callback holding 0
        // makes no further call, ending the chain.
        if (retries > 0) {
            handleUpdateDelete target = notifier;
            int id = sessionId;
            String name = moduleName;
            retries--;
            target.IconCompatParcelizer(id, name, retries);
        }
    }

    ErrorRetryCallback(handleUpdateDelete notifier, access$1302 completion, int sessionId, String moduleName, int retriesLeft) {
        super(notifier, completion);
        this.notifier = notifier;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }
}
