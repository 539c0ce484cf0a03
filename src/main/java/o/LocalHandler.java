/*
 * Subclasses Android's Handler with three constructors that pass straight through to Handler's:
 * the current thread's looper, a given looper, or a looper plus a callback.
 */
package o;

import android.os.Handler;
import android.os.Looper;

public class LocalHandler extends Handler {
    public LocalHandler() {
        super();
    }

    public LocalHandler(Looper loop) {
        super(loop);
    }

    public LocalHandler(Looper loop, Callback callback) {
        super(loop, callback);
    }

}
