/*
 * Runnable that, when run, passes its stored handler and Boolean to UpdateHandler.applyUpdate with
 * true as the last argument.
 */
package o;

final class ApplyUpdateTask implements Runnable {
    private final UpdateHandler update;
    private final Boolean value;

    ApplyUpdateTask(UpdateHandler update, Boolean value) {
        this.update = update;
        this.value = value;
    }

    @Override
    public final void run() {
        UpdateHandler.applyUpdate(this.update, this.value, true);
    }
}
