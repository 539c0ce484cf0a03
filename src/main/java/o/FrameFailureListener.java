/*
 * Forwards each exception passed to onException to the frame processor's reportError.
 */
package o;

final class FrameFailureListener implements IntegerFormatterAdapter {
    private final FrameProcessor processor;

    public FrameFailureListener(FrameProcessor frameProcessor) {
        this.processor = frameProcessor;
    }

    @Override
    public final void onException(Exception exc) {
        this.processor.reportError(exc);
    }
}
