/*
 * Runnable carrying one map, which run hands to SessionManager.access$2200.
 */
package o;

import java.util.Map;

final class SessionDirRunnable implements Runnable {
    private final Map map;

    public SessionDirRunnable(Map map) {
        this.map = map;
    }

    @Override
    public final void run() {
        SessionManager.access$2200(this.map);
    }
}
