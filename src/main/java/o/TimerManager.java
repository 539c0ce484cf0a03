/*
 * Runs JavaScript timers and idle callbacks from Choreographer frame callbacks. createTimer and
 * deleteTimer update a priority queue ordered by target time together with an id map, both under
 * timerLock. While active, each timer frame pops the timers that are due, reschedules the
 * repeating ones, sends their ids to jsTimers.callTimers, then posts itself again. Idle frames
 * queue an IdleRunnable on the JS queue thread, which calls callIdles when idle events are enabled
 * and enough of the frame remains. Both callbacks do work only when the manager is not paused or
 * is active.
 */
package o;

import android.os.SystemClock;
import android.util.SparseArray;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimerManager {
  public final com.facebook.react.bridge.ReactApplicationContext reactContext;
  public final JsTimersModule jsTimers;
  public final ChoreographerDriver choreographer;
  private final Object timerLock = new Object();
  private final Object idleLock = new Object();
  /**
   * Starts paused and inactive, so the frame callbacks do nothing until one of these flags
   * changes.
   */
  public final AtomicBoolean isPaused = new AtomicBoolean(true);
  public final AtomicBoolean isActive = new AtomicBoolean(false);
  private final PriorityQueue<Timer> timerQueue;
  private final SparseArray<Timer> timerMap;
  public final TimerFrameCallback timerFrameCallback = new TimerFrameCallback();
  public final IdleFrameCallback idleFrameCallback = new IdleFrameCallback();
  /**
   * Record whether each callback is currently registered with the choreographer, so it is not
   * posted twice or removed when absent.
   */
  public boolean timersPosted = false;
  public boolean idlePosted = false;
  private boolean sendIdleEvents = false;
  /**
   * The newest idle runnable; IdleFrameCallback cancels the previous one before replacing it.
   */
  private IdleRunnable pendingIdleRunnable;
  public final EventDispatcher eventDispatcher;

  public TimerManager(com.facebook.react.bridge.ReactApplicationContext actxt, JsTimersModule timers,
               ChoreographerDriver cd, EventDispatcher ed)
  {
    reactContext = actxt;
    jsTimers = timers;
    choreographer = cd;
    eventDispatcher = ed;
    // Orders timers by their target time, earliest first.
    timerQueue = new PriorityQueue<>(
        11,
        new Comparator<Timer>() {
          @Override
          public int compare(Timer first, Timer second)
          {
            // Maps the sign of the long difference rather than casting it to int, which could
            // overflow. Targets 1000 and 1500 give -500, which maps to -1, so the earlier timer is
            // polled first.
            long l = first.targetTime - second.targetTime;
            if (l == 0L) {
              return 0;
            }
            else if (l < 0L) {
              return -1;
            }
            return 1;
          }
        }
    );
    timerMap = new SparseArray<>();
  }

  public final void postIdleCallback() {
    synchronized (idleLock) {
      // Holding idleLock makes the check and the set atomic with setSendIdleEvents.
      if (sendIdleEvents && !idlePosted) {
        choreographer.postFrameCallback(ChoreographerDriver.FrameCallbackType.IDLE_EVENT, idleFrameCallback);
        idlePosted = true;
      }
    }
  }

  public final void removeTimersCallbackIfIdle() {
    ReactContextHolder contextHolder = ReactContextHolder.getInstance(reactContext);
    // Removes the timer callback only when it is posted, the manager is paused, and
    // ReactContextHolder has no pending callbacks.
    if (timersPosted && isPaused.get() && !(contextHolder.pendingCallbacks.size() > 0)) {
      choreographer.removeFrameCallback(ChoreographerDriver.FrameCallbackType.TIMERS_EVENTS, timerFrameCallback);
      timersPosted = false;
    }
  }

  @ExposedMethod
  public void createTimer(final int id, long delay, boolean repeat){
    // Target time in milliseconds; a nanoTime of 5,000,000,000 with a delay of 200 gives 5200,
    // which doFrame compares against frame time in milliseconds.
    long expirationTime = ((System.nanoTime()) / 1000000L + delay);
    Timer timer = new Timer(id, expirationTime, (int)delay, repeat);

    synchronized (timerLock) {
      // The queue and the map change together under the lock, so deleteTimer and doFrame always
      // see them consistent.
      timerQueue.add(timer);
      timerMap.put(id, timer);
    }
  }

  @ExposedMethod
  public void deleteTimer(int id){
    synchronized (timerLock) {
      Timer timer = timerMap.get(id);
      // Unknown ids, and ids of one-shot timers that have already fired, are ignored.
      if (timer == null) {
        return;
      }
      timerMap.remove(id);
      timerQueue.remove(timer);
    }
  }

  public final class TimerFrameCallback extends ChoreographerHelper.FrameCallbackBase {
    private com.facebook.react.bridge.WritableArray idsToCall = null;

    private TimerFrameCallback() {}

    @Override
    public final void doFrame(long frameTimeNanos) {
      // If this check fails, the method returns without posting itself again, so the timer loop
      // stops until something posts it anew.
      if (!isPaused.get() || isActive.get()) {
        long frameTimeMillis = frameTimeNanos / 1000000;
        synchronized (timerLock) {
          // The strict comparison means a timer due at exactly the frame time waits: target 5200
          // is skipped at frame 5200 and fires at 5216.
          while (!timerQueue.isEmpty() && timerQueue.peek().targetTime < frameTimeMillis) {
            Timer timer = timerQueue.poll();
            // The array is created only when a timer is due, so frames with nothing due skip the
            // JS call.
            if (idsToCall == null) {
              idsToCall = com.facebook.react.bridge.Arguments.createArray();
            }
            idsToCall.pushInt(timer.id);
            // Repeating timers are rescheduled relative to this frame.
            if (timer.repeat) {
              // The next run counts from this frame, not from the old target: interval 100 at
              // frame 5216 gives 5316.
              timer.targetTime = timer.interval + frameTimeMillis;
              timerQueue.add(timer);
            } else {
              // Dropping fired one-shot timers from the map makes a later deleteTimer on them a
              // no-op.
              timerMap.remove(timer.id);
            }
          }
        }
        com.facebook.react.bridge.WritableArray callableIds = idsToCall;
        // The ids are sent outside timerLock, and the field is cleared so the next frame starts a
        // fresh array.
        if (idsToCall != null) {
          jsTimers.callTimers(callableIds);
          idsToCall = null;
        }
        choreographer.postFrameCallback(ChoreographerDriver.FrameCallbackType.TIMERS_EVENTS, this);
      }
    }

  }

  @ExposedMethod
  public void setSendIdleEvents(final boolean sendIdleEvents) {
    synchronized (idleLock) {
      this.sendIdleEvents = sendIdleEvents;
    }

    com.facebook.react.bridge.UiThreadUtil.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
          synchronized (idleLock) {
            if (sendIdleEvents) {
              if (!idlePosted) {
                choreographer.postFrameCallback(ChoreographerDriver.FrameCallbackType.IDLE_EVENT, idleFrameCallback);
                idlePosted = true;
              }
            } else {
              if (idlePosted) {
                choreographer.removeFrameCallback(ChoreographerDriver.FrameCallbackType.IDLE_EVENT, idleFrameCallback);
                idlePosted = false;
              }
            }
          }
          }
        }
    );
  }

  final class IdleRunnable implements Runnable {
    private final long frameTimeNanos;
    volatile boolean isCancelled = false;

    public IdleRunnable(long frameTimeNanos) {
      this.frameTimeNanos = frameTimeNanos;
    }

    @Override
    public final void run() {
      // Set when a newer frame has queued a replacement runnable.
      if (isCancelled) {
        return;
      }
      long frameTimeMillis = frameTimeNanos / 1000000;

      // Treated as the milliseconds elapsed since the frame began.
      long uptimeMillis = SystemClock.uptimeMillis() - frameTimeMillis;
      // The current wall-clock time in milliseconds minus that elapsed time; this value is what
      // callIdles receives.
      long remainingTimeNanos = System.currentTimeMillis() - uptimeMillis;

      // Skip idle callbacks when less than a millisecond of the 60 fps frame budget is left.
      float remainingFrameTimeNanos = 16666666f / 1000000 - uptimeMillis;
      // The budget is about 16.67 ms: 16 ms elapsed leaves 0.67 ms and returns early, while 10 ms
      // elapsed leaves 6.67 ms and proceeds.
      if (remainingFrameTimeNanos < 1) {
        return;
      }
      boolean sendIdleEvents;
      synchronized (idleLock) {
        // Reading the flag under the lock lets a concurrent setSendIdleEvents(false) take effect.
        sendIdleEvents = TimerManager.this.sendIdleEvents;
      }
      if (sendIdleEvents) {
        jsTimers.callIdles(remainingTimeNanos);
      }
      pendingIdleRunnable = null;
    }
  }

  public final class IdleFrameCallback extends ChoreographerHelper.FrameCallbackBase {
    private IdleFrameCallback() {}

    @Override
    public final void doFrame(long frameTimeNanos) {
      if (!isPaused.get() || isActive.get()) {
        // Cancels the earlier runnable if it has not run yet, so a backed-up JS queue makes at
        // most the latest frame's idle call.
        if (pendingIdleRunnable != null) {
          pendingIdleRunnable.isCancelled = true;
        }
        pendingIdleRunnable = new IdleRunnable(frameTimeNanos);
        reactContext.runOnJSQueueThread(pendingIdleRunnable);
        choreographer.postFrameCallback(ChoreographerDriver.FrameCallbackType.IDLE_EVENT, this);
      }
    }
  }

  /**
   * targetTime is changed in place when a repeating timer is rescheduled; interval is the delay in
   * milliseconds.
   */
  static final class Timer {
    final int id;
    long targetTime;
    final int interval;
    final boolean repeat;

    private Timer(int id, long targetTime, int interval, boolean repeat) {
      this.id = id;
      this.targetTime = targetTime;
      this.interval = interval;
      this.repeat = repeat;
    }
  }

  /**
   * True if any non-repeating timer's target is before currentTimeMillis; repeating timers never
   * count, and an empty queue gives false. The head is checked first as a quick exit, then the
   * full scan visits every timer.
   */
  public final boolean hasPendingTimers(long currentTimeMillis) {
    synchronized (timerLock) {
      Timer timer = timerQueue.peek();
      if (timer == null) {
        return false;
      }
      if (!timer.repeat && timer.targetTime < currentTimeMillis) {
        return true;
      }
      for (Timer t: timerQueue) {
        if (!t.repeat && t.targetTime < currentTimeMillis) {
          return true;
        }
      }
    }

    return false;
  }
}
