/*
 * Runnable that holds a map entry and an EntryValue and hands both to
 * LocalSocketServer$WorkerThread.access$2200 when run.
 */
package o;

import java.util.Map;

final class EntryLengthTask implements Runnable {

    private final Map.Entry entry;

    private final EntryValue length;

    public EntryLengthTask(Map.Entry entry, EntryValue length) {
        this.entry = entry;
        this.length = length;
    }

    @Override
    public final void run() {
        LocalSocketServer$WorkerThread.access$2200(entry, length);
    }
}
