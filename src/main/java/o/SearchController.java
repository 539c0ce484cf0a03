/*
 * Filters a static list of contact entries by a query and notifies one listener when the filtered
 * list is ready. The constructor loads allItems and refills filtered with all of them; search()
 * restores the full list at once for an empty query, or else hands the query to a task started on
 * TaskExecutors.getDefault(). All this state is static, so the latest constructor's listener
 * receives every completion.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchController {
    private static Listener listener;
    public static List<ContactEntry> items;
    private static SearchController instance;
    /**
     * Replaced by each constructor; filtered gets a new list there too, and search() then rebuilds
     * that list's contents in place.
     */
    public static List<ContactEntry> allItems;
    private static List<ContactEntry> filtered;
    private FirebaseInstanceIdService<String, Void, Void> searchTask;
    String lastQuery = "";

    public interface Listener {

        enum Event {
            SEARCH_COMPLETE
        }

        void onEvent(Event event);
    }

    static List getAllItems() {
        return allItems;
    }

    public SearchController(Listener listener2) {
        // Without loaded app data the source list starts empty.
        if (fi.op.android.lompsa.app.Pivo.getInstance().data != null) {
            fi.op.android.lompsa.app.Pivo.getInstance();
            allItems = AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationEncoder.read();
        } else {
            allItems = new ArrayList<>();
        }
        filtered = new ArrayList<>();
        lastQuery = "";
        filtered.clear();
        filtered.addAll(allItems);
        listener = listener2;
        instance = this;
    }

    public static List<ContactEntry> getFiltered() {
        return filtered;
    }

    static final class SearchTask extends FirebaseInstanceIdService {
        private SearchTask() {
        }

        SearchTask(byte b) {
            this();
        }

        @Override
        public final Object write(Object[] params) {
            String str = ((String[]) params)[0];
            // The filtering call gets the shared filtered list and the query; nothing is passed
            // on, and the completion step only fires the listener.
            RNGestureHandlerRootView.write(RNGestureHandlerRootView.write(SearchController.getAllItems()), SearchController.filtered, str);
            return null;
        }

        @Override
        public final void RemoteActionCompatParcelizer(Object result) {
            // Goes through the static listener, so it reaches whichever listener the latest
            // constructor installed.
            SearchController.notifySearchComplete();
        }
    }

    static void notifySearchComplete() {
        Listener listener2 = listener;
        if (listener2 != null) {
            listener2.onEvent(Listener.Event.SEARCH_COMPLETE);
        }
    }

    // Runs a delayed search only if the query has not changed in the meantime.
    static void access$2300(SearchController controller, String str) {
        if (controller.lastQuery.equals(str)) {
            controller.search(str);
        }
    }

    public final void search(String str) {
        // A null or empty query skips the task and restores every item synchronously before
        // notifying.
        if (str == null || str.length() == 0) {
            lastQuery = "";
            filtered.clear();
            filtered.addAll(allItems);
            Listener listener2 = listener;
            if (listener2 != null) {
                listener2.onEvent(Listener.Event.SEARCH_COMPLETE);
                return;
            }
            return;
        }
        FirebaseInstanceIdService<String, Void, Void> firebaseInstanceIdService = this.searchTask;
        // An unfinished earlier task gets MediaDescriptionCompat called on it, but it is only
        // replaced once its state reads FINISHED.
        if (firebaseInstanceIdService != null && firebaseInstanceIdService.read_4 != FirebaseInstanceIdReceiver.RemoteActionCompatParcelizer.FINISHED) {
            this.searchTask.MediaDescriptionCompat();
        }
        FirebaseInstanceIdService<String, Void, Void> firebaseInstanceIdService2 = this.searchTask;
        if (firebaseInstanceIdService2 == null || firebaseInstanceIdService2.read_4 == FirebaseInstanceIdReceiver.RemoteActionCompatParcelizer.FINISHED) {
            this.searchTask = null;
            this.searchTask = new SearchTask((byte) 0);
        }
        // Only a task still in PENDING state is started, with the query as its single parameter.
        if (this.searchTask.read_4 == FirebaseInstanceIdReceiver.RemoteActionCompatParcelizer.PENDING) {
            FirebaseInstanceIdService<String, Void, Void> firebaseInstanceIdService3 = this.searchTask;
            String[] strArr = {str};
            AirshipMessagePage.MediaBrowserCompat$CustomActionResultReceiver(strArr, "params");
            firebaseInstanceIdService3.RemoteActionCompatParcelizer(TaskExecutors.getDefault(), Arrays.copyOf(strArr, 1));
            return;
        }
        // Applies only while the task is RUNNING with its MediaBrowserCompat$MediaItem flag set;
        // in any other state the query is dropped. Storing lastQuery first gives the delayed check
        // its value to compare.
        if (this.searchTask.read_4 == FirebaseInstanceIdReceiver.RemoteActionCompatParcelizer.RUNNING
                && this.searchTask.MediaBrowserCompat$MediaItem) {
            lastQuery = str;
            // Retry shortly; the retry is skipped if the query changes before then.
            new Handler(Looper.getMainLooper()).postDelayed(new InAppButtonLayout(this, str), 50L);
        }
    }
}
