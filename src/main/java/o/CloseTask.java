/*
 * Captures a channel context and an error when built, then hands both to ChannelCloser.access$2200
 * each time the Runnable runs.
 */
package o;

final class CloseTask implements Runnable {
    private final ChannelContext secured;
    private final ChannelError error;

    public CloseTask(ChannelContext secured, ChannelError error) {
        this.secured = secured;
        this.error = error;
    }

    @Override
    public final void run() {
        ChannelCloser.access$2200(this.secured, this.error);
    }
}
