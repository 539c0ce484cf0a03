package o;

/**
 * Posted on o.EventBus by OnboardingFlow when the bank identification web page has been left
 * behind (inProgress false).
 */
public final class WebAuthEvent {
    public final boolean inProgress;

    public WebAuthEvent(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
