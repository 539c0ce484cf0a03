/*
 * Subclass of MethodDispatcher$MethodDispatchHelper built from a DocumentProviderFactory. Its
 * read() forwards the captured ActivityTracker$AutomaticTracker$AutomaticTrackerICSAndBeyond$1
 * owner to that class's static MediaBrowserCompat$CustomActionResultReceiver method.
 */
package o;

final class newInstanceIfPossible extends MethodDispatcher$MethodDispatchHelper {
    private final ActivityTracker$AutomaticTracker$AutomaticTrackerICSAndBeyond$1 owner;

    newInstanceIfPossible(ActivityTracker$AutomaticTracker$AutomaticTrackerICSAndBeyond$1 owner, DocumentProviderFactory documentProviderFactory) {
        super(documentProviderFactory);
        this.owner = owner;
    }

    @Override
    public final void read() {
        ActivityTracker$AutomaticTracker$AutomaticTrackerICSAndBeyond$1.MediaBrowserCompat$CustomActionResultReceiver(this.owner);
    }
}
