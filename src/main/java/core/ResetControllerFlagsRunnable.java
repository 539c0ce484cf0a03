/*
 * Runnable that clears the loading, processing and waiting flags of the ActionController held in
 * its builder field, all in one run.
 */
package core;

final class ResetControllerFlagsRunnable implements Runnable {
    private final ActionController builder;

    public ResetControllerFlagsRunnable(ActionController builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        this.builder.loading = false;
        this.builder.processing = false;
        this.builder.waiting = false;
    }
}
