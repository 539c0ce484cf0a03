/*
 * Filters a static snapshot of the item data source by a text query and sends SEARCH_COMPLETE to
 * the static callback when done. A background SearchTask writes the matches into the static
 * filteredItems list. The constructor fills allItems only when the source is READY and copies
 * every item into filteredItems. It also installs itself and its callback, so the newest manager
 * replaces all static state. search resets the list at once for an empty query; otherwise it
 * cancels the current task and starts a fresh one.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class SearchManager {

    static List<Object> allItems;
    public static List<ListItem> filteredItems;

    static SearchCallback callback;
    private static SearchManager instance;
    private BackgroundTask<String, Void, Void> currentTask;
    String pendingQuery = "";

    public SearchManager(SearchCallback searchCallback) {
        // The source is read only once, here; a source that is not READY leaves allItems empty
        // instead of waiting for data.
        DataSource dataSource = (ItemDataSource) ServiceLocator.get(ItemDataSource.class);
        if (dataSource.getState() == DataSource.State.READY) {
            allItems = new ArrayList((Collection) dataSource.getData());
        } else {
            allItems = new ArrayList();
        }
        filteredItems = new ArrayList();
        this.pendingQuery = "";
        filteredItems.clear();
        // Until a query is run, filteredItems holds every item converted by
        // SearchUtil.toListItems.
        List<ListItem> items = SearchUtil.toListItems(allItems);
        filteredItems.addAll(items);
        callback = searchCallback;
        instance = this;
    }

    public final void search(String str) {
        // An empty or null query restores every item and notifies without a background task, once
        // any running task has stopped.
        if (str == null || str.length() == 0) {
            if (this.currentTask != null && this.currentTask.status == TaskRunner.Status.RUNNING) {
                this.currentTask.cancel();
                this.pendingQuery = "";
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedSearchRunnable(this, ""), 50L);
                return;
            }
            this.pendingQuery = "";
            filteredItems.clear();
            List<ListItem> items = SearchUtil.toListItems(allItems);
            filteredItems.addAll(items);
            if (callback != null) {
                callback.onEvent(SearchCallback.Event.SEARCH_COMPLETE);
                return;
            }
            return;
        }
        // Any task that has not finished is cancelled first, whether it is pending or running.
        if (this.currentTask != null && this.currentTask.status != TaskRunner.Status.FINISHED) {
            this.currentTask.cancel();
        }
        // A finished task is never reused, so a fresh SearchTask replaces it; a running cancelled
        // task is kept so the branch below can retry.
        if (this.currentTask == null || this.currentTask.status == TaskRunner.Status.FINISHED) {
            this.currentTask = null;
            this.currentTask = new SearchTask((byte) 0);
        }
        // Only a pending task is started, on the shared executor, with a copy of the one-element
        // query array.
        if (this.currentTask.status == TaskRunner.Status.PENDING) {
            String[] params = {str};
            Checks.checkParameterNotNull(params, "params");
            this.currentTask.start(ExecutorProvider.getExecutor(), Arrays.copyOf(params, 1));
        } else if (this.currentTask.status == TaskRunner.Status.RUNNING && this.currentTask.cancelled) {
            // The cancelled task is still running: search again shortly with this query.
            this.pendingQuery = str;
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedSearchRunnable(this, str), 50L);
        }
    }

    static final class SearchTask extends BackgroundTask {
        private SearchTask() {
        }

        SearchTask(byte b) {
            this();
        }

        @Override
        public final Object runInBackground(Object[] params) {
            String query = ((String[]) params)[0];
            // Each run filters from the full allItems snapshot rather than from the previous
            // query's results.
            SearchUtil.filter(SearchUtil.toListItems(SearchManager.allItems), SearchManager.filteredItems, query);
            return null;
        }

        @Override
        public final void onFinished(Object result) {
            if (SearchManager.callback != null) {
                SearchManager.callback.onEvent(SearchCallback.Event.SEARCH_COMPLETE);
            }
        }

    }

    public interface SearchCallback {
        void onEvent(Event event);

        public enum Event {
            SEARCH_COMPLETE
        }
    }
}
