/*
 * Collects UI events from any thread, merges duplicates and delivers them in order to a React
 * event emitter on the JavaScript thread. dispatchEvent puts each event on a locked queue and asks
 * FrameScheduler to hook the next frame on the UI thread. Each frame callback moves the queue into
 * an array through coalesceEvents, where events sharing view tag, event name and coalescing key
 * collapse to the one with the larger read value. The callback then posts DispatchEventsRunnable,
 * which sorts, emits and releases the events before notifying postEventListeners. Host pause and
 * destroy stop the frame loop.
 */
package o;

import android.os.Build;
import android.os.Trace;
import android.util.LongSparseArray;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.events.ReactEventEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaEventDispatcher implements LifecycleEventListener {

    /**
     * Orders events by ascending read value; null slots left by coalescing sort first, and the
     * dispatch loop skips them.
     */
    private static final Comparator<getClickEvent> EVENT_COMPARATOR = new Comparator() {
        @Override
        public final int compare(Object o1, Object o2) {
            getClickEvent event = (getClickEvent) o1;
            getClickEvent event1 = (getClickEvent) o2;
            if (event == null && event1 == null) {
                return 0;
            }
            if (event == null) {
                return -1;
            }
            if (event1 == null) {
                return 1;
            }
            // The long difference is mapped to -1, 0 or 1 instead of being cast to int, so large
            // gaps keep their sign.
            long l = event.read - event1.read;
            if (l == 0L) {
                return 0;
            }
            return l >= 0L ? 1 : -1;
        }
    };
    /**
     * Guards eventQueue; when both locks are needed, this one is taken first, as in
     * coalesceEvents.
     */
    private final Object dispatchLock = new Object();
    /**
     * Guards eventArray, eventCount and coalescingKeys between the UI thread that fills them and
     * the JavaScript thread that drains them.
     */
    private final Object sortLock = new Object();
    /**
     * Maps a packed coalescing key to the eventArray index of the event currently kept for it;
     * entries are valid only until the array is cleared after dispatch.
     */
    private final LongSparseArray<Integer> coalescingKeys = new LongSparseArray();
    /**
     * Gives each event name a short id the first time it is seen; unlike coalescingKeys, it is
     * never cleared.
     */
    private final Map<String, Short> eventTypeIds = new HashMap();
    private final DispatchEventsRunnable dispatchRunnable = new DispatchEventsRunnable();
    private final ArrayList<getClickEvent> eventQueue = new ArrayList();
    public final ArrayList<getCampaign> eventListeners = new ArrayList();
    public final List<update> postEventListeners = new ArrayList();
    public final FrameScheduler frameScheduler = new FrameScheduler();
    private final AtomicInteger runCount = new AtomicInteger();
    private final ReactApplicationContext reactContext;
    public volatile ReactEventEmitter eventEmitter;
    /**
     * Pending events for the next dispatch, filled up to eventCount; starts at 16 slots and
     * doubles when full.
     */
    private getClickEvent[] eventArray = new getClickEvent[16];
    private int eventCount = 0;
    private short nextEventTypeId = 0;
    /**
     * True from the moment a frame posts dispatchRunnable until that runnable starts, so no more
     * than one run is waiting at a time.
     */
    private volatile boolean isFrameScheduled = false;

    public MediaEventDispatcher(ReactApplicationContext context) {
        this.reactContext = context;
        // Registers for host lifecycle callbacks so that pause and destroy can stop the frame
        // loop.
        this.reactContext.addLifecycleEventListener(this);
        this.eventEmitter = new ReactEventEmitter(this.reactContext);
    }

    /**
     * Callable from any thread. The event must have its RemoteActionCompatParcelizer flag set, or
     * an AssertionError is thrown before any listener sees it; listeners run on the caller's
     * thread before the event is queued.
     */
    public final void dispatchEvent(getClickEvent event) {
        if (!event.RemoteActionCompatParcelizer) {
            throw new AssertionError("Dispatched event hasn't been initialized");
        }
        Iterator listenerIterator = this.eventListeners.iterator();

        while (listenerIterator.hasNext()) {
            getCampaign campaign = (getCampaign) listenerIterator.next();
            campaign.onEventDispatch(event);
        }
        synchronized (this.dispatchLock) {
            this.eventQueue.add(event);
            event.IconCompatParcelizer();
        }
        // With no emitter the event stays queued and no frame is requested.
        if (this.eventEmitter != null) {
            frameScheduler.scheduleIfNeeded();
        }
    }

    private void addEvent(getClickEvent event) {
        // Grows by doubling, so 16 slots become 32, then 64; the only caller, coalesceEvents,
        // holds sortLock.
        if (this.eventCount == this.eventArray.length) {
            this.eventArray = Arrays.copyOf(this.eventArray, this.eventArray.length * 2);
        }
        getClickEvent[] events = this.eventArray;
        int i = this.eventCount++;
        events[i] = event;
    }

    @Override
    public void onHostResume() {
        if (this.eventEmitter != null) {
            frameScheduler.scheduleIfNeeded();
        }
    }

    @Override
    public void onHostPause() {
        UiThreadUtil.assertOnUiThread();
        this.frameScheduler.paused = true;
    }

    @Override
    public void onHostDestroy() {
        UiThreadUtil.assertOnUiThread();
        this.frameScheduler.paused = true;
    }

    /**
     * Runs on the JavaScript queue thread, posted by the frame callback.
     */
    final class DispatchEventsRunnable implements Runnable {
        private DispatchEventsRunnable() {
        }

        @Override
        public final void run() {
            if (Build.VERSION.SDK_INT >= 18) {
                android.os.Trace.beginSection("DispatchEventsRunnable");
            }
            try {
                MediaEventDispatcher.this.runCount.getAndIncrement();
                // Cleared before draining so that a later frame can post another run.
                MediaEventDispatcher.this.isFrameScheduled = false;
                if (eventEmitter == null) {
                    throw new AssertionError();
                }
                synchronized (MediaEventDispatcher.this.sortLock) {
                    if (MediaEventDispatcher.this.eventCount > 0) {
                        // Sorting is needed only with two or more events, and the range stops at
                        // eventCount so spare slots are untouched.
                        if (MediaEventDispatcher.this.eventCount > 1) {
                            Arrays.sort(MediaEventDispatcher.this.eventArray, 0, MediaEventDispatcher.this.eventCount, EVENT_COMPARATOR);
                        }
                        for (int e = 0; e < MediaEventDispatcher.this.eventCount; ++e) {
                            getClickEvent event = MediaEventDispatcher.this.eventArray[e];
                            // Null slots are entries replaced by a newer duplicate during
                            // coalescing.
                            if (event != null) {
                                event.IconCompatParcelizer();
                                event.RemoteActionCompatParcelizer(MediaEventDispatcher.this.eventEmitter);
                                // The flag is reset after emitting, so the event fails
                                // dispatchEvent's check until it is set again.
                                event.RemoteActionCompatParcelizer = false;
                                event.MediaBrowserCompat$CustomActionResultReceiver();
                            }
                        }
                        // The array and the key map are cleared together because each key stores
                        // an index into this array.
                        clearEventArray(MediaEventDispatcher.this);
                        MediaEventDispatcher.this.coalescingKeys.clear();
                    }
                }
                // Post-dispatch listeners run on every pass, even when no events were pending, and
                // outside sortLock.
                for (update update1 : MediaEventDispatcher.this.postEventListeners) {
                    update1.IconCompatParcelizer();
                }
            } finally {
                if (Build.VERSION.SDK_INT >= 18) {
                    Trace.endSection();
                }
            }
        }
    }

    /**
     * Frame callback that keeps registering itself with setSharingFilter.read() for TIMERS_EVENTS
     * until paused; scheduled stays true while that loop runs.
     */
    public final class FrameScheduler extends unregisterConversionListener.CustomActionResultReceiver {
        volatile boolean scheduled;
        boolean paused;

        private FrameScheduler() {
            this.scheduled = false;
            this.paused = false;
        }

        /**
         * Called once per frame on the UI thread. If paused, it clears scheduled and does not
         * register again, so a later scheduleIfNeeded can restart the loop; otherwise it registers
         * for the next frame. In both cases it then moves queued events into the array and posts
         * one dispatch run if none is waiting.
         */
        @Override
        public final void IconCompatParcelizer(long l) {
            UiThreadUtil.assertOnUiThread();
            if (this.paused) {
                this.scheduled = false;

            } else {
                setSharingFilter.read().
                        MediaBrowserCompat$CustomActionResultReceiver(setSharingFilter.RemoteActionCompatParcelizer.TIMERS_EVENTS, frameScheduler);
            }
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.beginSection("ScheduleDispatchFrameCallback");
            }
            try {
                coalesceEvents(MediaEventDispatcher.this);
                if (!MediaEventDispatcher.this.isFrameScheduled) {
                    MediaEventDispatcher.this.isFrameScheduled = true;
                    MediaEventDispatcher.this.runCount.get();
                    MediaEventDispatcher.this.reactContext.runOnJSQueueThread(MediaEventDispatcher.this.dispatchRunnable);
                }
            } finally {
                if (Build.VERSION.SDK_INT >= 18) {
                    Trace.endSection();
                }
            }
        }

        /**
         * Works from any thread: the first check avoids posting at all, and the repeated check on
         * the UI thread stops two racing callers from registering twice.
         */
        public final void scheduleIfNeeded() {
            if (this.scheduled) {
                return;
            }
            if (MediaEventDispatcher.this.reactContext.isOnUiQueueThread()) {
                if (!this.scheduled) {
                    this.scheduled = true;
                    setSharingFilter.read().
                            MediaBrowserCompat$CustomActionResultReceiver(setSharingFilter.RemoteActionCompatParcelizer.TIMERS_EVENTS, frameScheduler);
                }
            } else {
                // Off the UI thread, registration is posted there, because the frame callback
                // asserts that it runs on the UI thread.
                MediaEventDispatcher.this.reactContext.runOnUiQueueThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (!scheduled) {
                            scheduled = true;
                            setSharingFilter.read().
                                    MediaBrowserCompat$CustomActionResultReceiver(setSharingFilter.RemoteActionCompatParcelizer.TIMERS_EVENTS, getOwner().frameScheduler);
                        }
                    }
                });
            }
        }

        final MediaEventDispatcher getOwner() {
            return MediaEventDispatcher.this;
        }
    }

    /**
     * Runs on the UI thread inside each frame. It takes dispatchLock, then sortLock, and moves
     * every queued event into eventArray: events whose read() is false are appended as they are,
     * and the others are merged by key.
     */
    static void coalesceEvents(MediaEventDispatcher source) {
        synchronized (source.dispatchLock) {
            synchronized (source.sortLock) {
                for (int e = 0; e < source.eventQueue.size(); ++e) {
                    getClickEvent event1 = source.eventQueue.get(e);
                    if (!event1.read()) {
                        source.addEvent(event1);
                    } else {
                        int tag = event1.MediaBrowserCompat$CustomActionResultReceiver;
                        String eventName = event1.IconCompatParcelizer();
                        short eventCoalescingKey = event1.write();
                        Short eventTypeIdObj = source.eventTypeIds.get(eventName);
                        short eventTypeId;
                        if (eventTypeIdObj != null) {
                            eventTypeId = eventTypeIdObj;
                        } else {
                            // New names get the next id in order, so the first name seen gets 0
                            // and the second gets 1.
                            eventTypeId = source.nextEventTypeId++;
                            source.eventTypeIds.put(eventName, eventTypeId);
                        }
                        // view tag in the low bits, event type id from bit 32, coalescing key from bit 48
                        long coalescingKey = tag | ((eventTypeId & 0xffffL) << 32) | ((eventCoalescingKey & 0xffffL) << 48);
                        Integer index = source.coalescingKeys.get(coalescingKey);
                        getClickEvent eventToDispose = null;
                        getClickEvent eventToAdd;
                        if (index == null) {
                            source.coalescingKeys.put(coalescingKey, source.eventCount);
                            eventToAdd = event1;
                        } else {
                            getClickEvent event2 = source.eventArray[index];
                            // The event with the larger read value is kept; on a tie the newly
                            // queued one wins.
                            if (event1.read >= event2.read) {
                                eventToAdd = event1;
                            } else {
                                eventToAdd = event2;
                            }
                            if (eventToAdd == event2) {
                                eventToDispose = event1;
                                eventToAdd = null;
                            } else {
                                eventToDispose = event2;
                                // The winner goes to the end of the array, so its key now points
                                // at eventCount, the slot that addEvent fills next, and the old
                                // slot is set to null.
                                source.coalescingKeys.put(coalescingKey, source.eventCount);
                                source.eventArray[index] = null;
                            }
                        }
                        if (eventToAdd != null) {
                            source.addEvent(eventToAdd);
                        }
                        // The discarded event has its flag cleared and is released, as a
                        // dispatched one would be.
                        if (eventToDispose != null) {
                            eventToDispose.RemoteActionCompatParcelizer = false;
                            eventToDispose.MediaBrowserCompat$CustomActionResultReceiver();
                        }
                    }
                }
            }
            // The queue is emptied only after every event has been moved or discarded, still under
            // dispatchLock, so dispatchEvent cannot add to it during the pass.
            source.eventQueue.clear();
        }

    }

    /**
     * Sets the used slots to null so released events are not held, and resets the count; the array
     * keeps its grown size.
     */
    private static void clearEventArray(MediaEventDispatcher source) {
        Arrays.fill(source.eventArray, 0, source.eventCount, null);
        source.eventCount = 0;
    }
}
