/*
 * Holds a process-wide wake lock while services started through startWakefulService handle their
 * intents, and lets completeWakefulIntent give it back. Both methods synchronize on LOCK and use a
 * boolean intent extra so each intent is counted once. They keep ManagedWakeLock's per-tag counts
 * and heldCount in step under its own lock. The lock is created lazily on the first start and is
 * reference counted, so each acquire needs a matching release.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public final class WakefulServiceHelper {
    private static final Object LOCK = new Object();
    private static ManagedWakeLock wakeLock;
    /**
     * One minute, or 60,000 ms; each acquisition schedules a WakeLockTimeout after this delay.
     */
    private static final long TIMEOUT = TimeUnit.MINUTES.toMillis(1);

    public static void completeWakefulIntent(Intent intent) {
        synchronized (LOCK) {
            // Does nothing unless a lock exists and the intent still carries the wakeful extra;
            // clearing the extra on the next line makes a second call with the same intent a
            // no-op.
            if (wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                ManagedWakeLock managedWakeLock = wakeLock;
                managedWakeLock.pendingCount.decrementAndGet();
                boolean referenceCounted = managedWakeLock.referenceCounted;
                String tag = null;
                // TextUtils.isEmpty(null) is true, so tag always ends up as managedWakeLock.tag.
                if (!referenceCounted || TextUtils.isEmpty(null)) {
                    tag = managedWakeLock.tag;
                }
                synchronized (managedWakeLock.lock) {
                    if (managedWakeLock.referenceCounted) {
                        // Example: after two starts the tag count is 2; the first completion drops
                        // it to 1, and the second removes the entry and lowers heldCount from 1 to
                        // 0.
                        Integer[] counts = managedWakeLock.tagCounts.get(tag);
                        boolean lastForTag = false;
                        if (counts != null) {
                            if (counts[0] == 1) {
                                managedWakeLock.tagCounts.remove(tag);
                                lastForTag = true;
                            } else {
                                counts[0] = counts[0] - 1;
                            }
                        }
                        if (lastForTag) {
                            WakeLockLog.record(managedWakeLock.wakeLock, tag);
                            WakeLockSourceLog.record(managedWakeLock.source);
                            managedWakeLock.heldCount--;
                        }
                    } else if (managedWakeLock.heldCount == 1) {
                        WakeLockLog.record(managedWakeLock.wakeLock, tag);
                        WakeLockSourceLog.record(managedWakeLock.source);
                        managedWakeLock.heldCount--;
                    }
                }
                // Release runs on every completion that passes the check above, balancing the
                // acquire made in startWakefulService.
                managedWakeLock.release();
            }
        }
    }

    static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (LOCK) {
            if (wakeLock == null) {
                ManagedWakeLock managedWakeLock = new ManagedWakeLock(context, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock = managedWakeLock;
                managedWakeLock.wakeLock.setReferenceCounted(true);
                managedWakeLock.referenceCounted = true;
            }
            // Intents already marked as wakeful keep their existing wake lock
            boolean hasExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            // The extra is set before startService so that the same marked intent, when later
            // passed to completeWakefulIntent, triggers a release.
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName startService = context.startService(intent);
            // If startService returns null, nothing is acquired and null is returned.
            if (startService == null) {
                return null;
            }
            // Only intents that were not already marked acquire, so sending an intent that is
            // already wakeful adds no second hold.
            if (!hasExtra) {
                ManagedWakeLock managedWakeLock = wakeLock;
                long timeout = TIMEOUT;
                managedWakeLock.pendingCount.incrementAndGet();
                String tag = null;
                if (!managedWakeLock.referenceCounted || TextUtils.isEmpty(null)) {
                    tag = managedWakeLock.tag;
                }
                synchronized (managedWakeLock.lock) {
                    // Reset stale bookkeeping when the underlying lock is no longer held
                    if ((!managedWakeLock.tagCounts.isEmpty() || managedWakeLock.heldCount > 0) && !managedWakeLock.wakeLock.isHeld()) {
                        managedWakeLock.tagCounts.clear();
                        managedWakeLock.heldCount = 0;
                    }
                    if (managedWakeLock.referenceCounted) {
                        Integer[] counts = managedWakeLock.tagCounts.get(tag);
                        boolean firstForTag = false;
                        if (counts == null) {
                            // The first start for a tag stores a one-element count array, logs,
                            // and raises heldCount; later starts only increment counts[0].
                            managedWakeLock.tagCounts.put(tag, new Integer[]{1});
                            firstForTag = true;
                        } else {
                            counts[0] = counts[0] + 1;
                        }
                        if (firstForTag) {
                            WakeLockLog.record(managedWakeLock.wakeLock, tag);
                            WakeLockSourceLog.record(managedWakeLock.source);
                            managedWakeLock.heldCount++;
                        }
                    } else if (managedWakeLock.heldCount == 0) {
                        WakeLockLog.record(managedWakeLock.wakeLock, tag);
                        WakeLockSourceLog.record(managedWakeLock.source);
                        managedWakeLock.heldCount++;
                    }
                }
                managedWakeLock.wakeLock.acquire();
                if (timeout > 0) {
                    // Schedules a WakeLockTimeout for this lock after TIMEOUT; timeout is positive
                    // here, so the check always passes.
                    ManagedWakeLock.timeoutExecutor.schedule(new WakeLockTimeout(managedWakeLock), timeout, TimeUnit.MILLISECONDS);
                }
            }
            return startService;
        }
    }
}
