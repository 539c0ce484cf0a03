/*
 * Runs Runnables by posting them to an Android Handler, and pairs each non-immediate dispatcher
 * with an immediate twin on the same handler. The twin lets callers skip posting when they already
 * run on the handler's looper: isDispatchNeeded encodes that choice, while dispatch posts in every
 * case.
 */
package o;

import android.os.Handler;
import android.os.Looper;

public final class HandlerDispatcher extends BaseHandlerDispatcher {
    private final Handler handler;
    private final String name;
    private final boolean isImmediate;
    private volatile HandlerDispatcher _immediate;
    private final HandlerDispatcher immediate;

    @Override
    public final MainDispatcher getImmediate() {
        return (MainDispatcher) this.immediate;
    }

    /**
     * An immediate instance refers to itself; a non-immediate one builds a second instance with z
     * true, whose constructor stops at once because _immediate is already set, so the recursion is
     * one level deep.
     */
    private HandlerDispatcher(Handler handler, String str, boolean z) {
        super((byte) 0);
        this.handler = handler;
        this.name = str;
        this.isImmediate = z;
        this._immediate = z ? this : null;
        HandlerDispatcher handlerDispatcher = this._immediate;
        if (handlerDispatcher == null) {
            handlerDispatcher = new HandlerDispatcher(handler, str, true);
            this._immediate = handlerDispatcher;
            LocationModuleFactory locationModuleFactory = LocationModuleFactory.MediaBrowserCompat$CustomActionResultReceiver;
        }
        this.immediate = handlerDispatcher;
    }

    public HandlerDispatcher(Handler handler) {
        this(handler, null);
    }

    private HandlerDispatcher(Handler handler, String str) {
        this(handler, null, false);
    }

    @Override
    public final boolean isDispatchNeeded() {
        // A non-immediate dispatcher always reports dispatch as needed; an immediate one reports
        // it only when AirshipMessagePage.write on the current and handler loopers returns false.
        return !this.isImmediate || !AirshipMessagePage.write(Looper.myLooper(), this.handler.getLooper());
    }

    @Override
    public final void dispatch(TransactionItem_ViewBinding transactionItem_ViewBinding, Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override // java.lang.Object
    public final String toString() {
        String internal = toStringInternal();
        if (internal != null) {
            return internal;
        }
        String str = this.name;
        if (str == null) {
            str = this.handler.toString();
        }
        if (!this.isImmediate) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(".immediate");
        return sb.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equality and hashing use the handler's identity only, so a dispatcher and its immediate
        // twin compare equal.
        return (obj instanceof HandlerDispatcher) && ((HandlerDispatcher) obj).handler == this.handler;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return System.identityHashCode(this.handler);
    }
}
