/*
 * A task that applies a stored long value to an update and then notifies that update's receiver.
 */
package o;

import java.util.concurrent.atomic.AtomicReference;

public final class UpdateRunnable implements Runnable {
    private final ShadowDocument$Update update;
    private final long value;
    
    public UpdateRunnable(final ShadowDocument$Update update, final long value) {
        this.update = update;
        this.value = value;
    }
    
    /**
     * The receiver is told only after apply has finished, and it gets a new empty reference.
     */
    public final void run() {
        this.update.apply(this.value, true);
        this.update.getReceiver().receive(new AtomicReference<String>());
    }
}
