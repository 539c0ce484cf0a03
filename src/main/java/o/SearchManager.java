/*
 * Keeps a full item list for search and a filtered view of it, both in static fields that the
 * constructor fills and replaces. loadItems runs a background task that rebuilds the full list
 * from stored items and search data. search either restores the full list directly for an empty
 * query or filters a snapshot in a background task, and both tasks report completion to the static
 * listener.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchManager {
    /**
     * Rebuilt by loading and read by filtering under the LoadTask.class monitor; the constructor
     * writes it without that lock.
     */
    private static List<SearchItem> allItems;
    /**
     * getFilteredItems hands out this same object, and the empty-query path refills it in place; a
     * new SearchManager replaces it.
     */
    private static List<SearchItem> filteredItems;
    private static SearchManager instance;
    private static SearchListener listener;
    private LoadTask loadTask;
    /**
     * Last query handed to a delayed retry; the posted runnables compare against it so a
     * superseded request does not rerun.
     */
    String query = "";
    private BackgroundTask<String, Void, Void> searchTask;

    static final class LoadTask extends BackgroundTask {
        private LoadTask() {
        }

        LoadTask(byte b) {
            this();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            return loadAll();
        }

        /**
         * static synchronized locks LoadTask.class, the same monitor FilterTask and the
         * empty-query path take, so filtering never overlaps a rebuild.
         */
        private static synchronized Void loadAll() {
            try {
                // Clearing first, then refreshing, puts stored items ahead of the search-data
                // items appended next.
                SearchManager.allItems.clear();
                SearchManager.refreshItems();
                List<SearchItem> list = SearchManager.allItems;
                fi.op.android.lompsa.app.Pivo.getInstance();
                SearchManager.allItems.addAll(SearchItems.fromData(list, SearchData.get()));
                SearchManager.allItems.size();
                SearchManager.filteredItems.size();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            SearchManager.notifySearchComplete();
        }
    }

    static final class FilterTask extends BackgroundTask {
        private FilterTask() {
        }

        FilterTask(byte b) {
            this();
        }

        @Override
        public final Object doInBackground(Object[] arr) {
            synchronized (LoadTask.class) {
                // Filters a snapshot of allItems into filteredItems using the query passed as the
                // first parameter.
                SearchItems.filter(SearchItems.copyOf(SearchManager.allItems), SearchManager.filteredItems, ((String[]) arr)[0]);
            }
            SearchManager.allItems.size();
            SearchManager.filteredItems.size();
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            SearchManager.notifySearchComplete();
        }
    }

    public static void refreshItems() {
        DataStore store = ServiceLocator.get(ItemStore.class);
        // Stored items are merged only when the store reports READY; otherwise allItems keeps its
        // contents.
        if (store.getState() == DataStore.State.READY) {
            List<SearchItem> storedItems = SearchItems.fromStored((List) store.getData());
            ArrayList markedItems = new ArrayList();
            for (int i = 0; i < storedItems.size(); i++) {
                // Null entries are skipped; every kept item is flagged as coming from the store.
                if (storedItems.get(i) != null) {
                    storedItems.get(i).fromStore = true;
                    markedItems.add(storedItems.get(i));
                }
            }
            // Marked items go to the front, ahead of whatever allItems already holds.
            allItems.addAll(0, markedItems);
            markedItems.addAll(0, markedItems);
        }
        if (allItems != null && filteredItems != null) {
            allItems.size();
            filteredItems.size();
        }
    }

    public static List<SearchItem> getFilteredItems() {
        return filteredItems;
    }

    public SearchManager(SearchListener searchListener) {
        allItems = new ArrayList();
        refreshItems();
        // Search data is added here only when the app instance already holds it, whereas a later
        // load always requests it.
        if (fi.op.android.lompsa.app.Pivo.getInstance().searchData != null) {
            List<SearchItem> list = allItems;
            fi.op.android.lompsa.app.Pivo.getInstance();
            allItems.addAll(SearchItems.fromData(list, SearchData.get()));
        }
        // The filtered view starts as a copy of every item, so the list before any search shows
        // everything.
        filteredItems = new ArrayList();
        this.query = "";
        filteredItems.clear();
        filteredItems.addAll(allItems);
        // Because these fields are static, a newer SearchManager takes over the listener and lists
        // used by every task.
        listener = searchListener;
        instance = this;
    }

    public final void loadItems() {
        // An unfinished previous load is cancelled before another is started.
        if (this.loadTask != null && this.loadTask.status != TaskStatus.Status.FINISHED) {
            this.loadTask.cancel();
        }
        // The task object is replaced only once finished; a cancelled but still running one is
        // kept so its status can be checked below.
        if (this.loadTask == null || this.loadTask.status == TaskStatus.Status.FINISHED) {
            this.loadTask = null;
            this.loadTask = new LoadTask((byte) 0);
        }
        // Only a PENDING task is started; if the cancelled task is still RUNNING with requeued
        // set, loadItems is posted again after 50 ms on the main thread.
        if (this.loadTask.status == TaskStatus.Status.PENDING) {
            this.loadTask.execute(TaskExecutors.getExecutor(), new Object[0]);
        } else if (this.loadTask.status == TaskStatus.Status.RUNNING && this.loadTask.requeued) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SearchManager.this.loadItems();
                }
            }, 50);
        }
    }

    public final void search(String text) {
        // A null or empty query shows every item with no background task, once any running task
        // has stopped, and reports completion.
        if (text == null || text.length() == 0) {
            // A running filter is cancelled and the empty-query reset is posted again after 50 ms
            // on the main thread.
            if (this.searchTask != null && this.searchTask.status == TaskStatus.Status.RUNNING) {
                this.searchTask.cancel();
                this.query = "";
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // The reset reruns only while query is still empty; a later retried search
                        // sets query to its own text and so drops it.
                        if (SearchManager.this.query.equals("")) {
                            SearchManager.this.search("");
                        }
                    }
                }, 50);
                return;
            }
            this.query = "";
            synchronized (LoadTask.class) {
                filteredItems.clear();
                filteredItems.addAll(allItems);
            }
            // No task runs on this path, so completion is reported directly instead of through
            // onPostExecute.
            if (listener != null) {
                listener.onSearchEvent(SearchListener.Event.SEARCH_COMPLETE);
                return;
            }
            return;
        }
        if (this.searchTask != null && this.searchTask.status != TaskStatus.Status.FINISHED) {
            this.searchTask.cancel();
        }
        if (this.searchTask == null || this.searchTask.status == TaskStatus.Status.FINISHED) {
            this.searchTask = null;
            this.searchTask = new FilterTask((byte) 0);
        }
        // The text travels as the single array element that FilterTask reads at index 0.
        if (this.searchTask.status == TaskStatus.Status.PENDING) {
            BackgroundTask<String, Void, Void> task = this.searchTask;
            String[] params = {text};
            NullChecks.checkNotNull(params, "params");
            task.execute(TaskExecutors.getExecutor(), Arrays.copyOf(params, 1));
        } else if (this.searchTask.status == TaskStatus.Status.RUNNING && this.searchTask.requeued) {
            // Recording text lets the delayed retry tell whether it is still the newest request.
            this.query = text;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Retry only if no newer query has replaced this one meanwhile.
                    if (SearchManager.this.query.equals(text)) {
                        SearchManager.this.search(text);
                    }
                }
            }, 50);
        }
    }

    /**
     * Called from both tasks' onPostExecute; with no listener set, the completion is dropped.
     */
    static void notifySearchComplete() {
        if (listener != null) {
            listener.onSearchEvent(SearchListener.Event.SEARCH_COMPLETE);
        }
    }

    public interface SearchListener {
        void onSearchEvent(Event event);

        enum Event {
            SEARCH_COMPLETE
        }
    }
}
