/*
 * Holds the collaborators assembled by Console$MessageAddedRequest, plus a done flag that starts
 * false. reportError queues an error-report task and then a cleanup task for the same int. If
 * queuing fails with Console$ConsoleMessage, it logs the original exception's message instead of
 * rethrowing.
 */
package o;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

final class Console$CallFrame {
    final AtomicBoolean done;
    private final TaskQueue queue;
    final DOM$Extra extra;
    final DOM$RGBAColor color;
    final DOM$Node node;
    final DOM$DiscardSearchResultsRequest searchRequest;
    final ExtractorStorage storage;
    static final Database$GetDatabaseTableNamesRequest LOG = new Database$GetDatabaseTableNamesRequest("ExtractorLooper");
    final LazyValue<Database$AddDatabaseEvent> callback;
    final CSS$SetPropertyTextRequest stylesheet;

    final void reportError(int n, Exception exception) {
        try {
            TaskQueue taskQueue = this.queue;
            taskQueue.enqueue(new ErrorReportTask(taskQueue, n));
            TaskQueue taskQueue2 = this.queue;
            taskQueue2.enqueue(new ErrorCleanupTask(taskQueue2, n));
            return;
        }
        catch (Console$ConsoleMessage consoleMessage) {
            Database$GetDatabaseTableNamesRequest logger = LOG;
            String string = "Error during error handling: %s";
            // The exception argument is used only here, so it must be non-null whenever enqueueing
            // fails.
            Object[] arrobject = new Object[]{exception.getMessage()};
            // Priority 6 is Log.ERROR. The check uses the "PlayCore" tag, while the message itself
            // is written under the logger's own tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Database$GetDatabaseTableNamesRequest.logError(logger.tag, string, arrobject);
            }
            return;
        }
    }

    Console$CallFrame(TaskQueue queue, LazyValue<Database$AddDatabaseEvent> callback, CSS$SetPropertyTextRequest stylesheet, ExtractorStorage storage, DOM$DiscardSearchResultsRequest searchRequest, DOM$Node node, DOM$RGBAColor color, DOM$Extra extra) {
        this.queue = queue;
        this.callback = callback;
        this.stylesheet = stylesheet;
        this.storage = storage;
        this.searchRequest = searchRequest;
        this.node = node;
        this.color = color;
        this.extra = extra;
        this.done = new AtomicBoolean(false);
    }
}
