/*
 * When loading reports, writes the image origin and producer name into the shared ImagePerfState
 * and notifies the monitor with status 1.
 */
package o;

public final class ImagePerfImageOriginListener implements ConcurrentModificationException {
    private final ImagePerfState perfState;
    private final ImagePerfMonitor statusNotifier;

    public ImagePerfImageOriginListener(ImagePerfState perfState, ImagePerfMonitor statusNotifier) {
        this.perfState = perfState;
        this.statusNotifier = statusNotifier;
    }

    @Override // o.ConcurrentModificationException
    public final void onLoaded(String id, int origin, boolean successful, String producerName) {
        this.perfState.origin = origin;
        this.perfState.producerName = producerName;
        // The monitor gets the same state object, so it sees both fields just written.
        this.statusNotifier.notifyStatusUpdated(this.perfState, 1);
    }
}
