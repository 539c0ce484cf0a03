package internal;

/**
 * Posted on the event bus when PinInputPage's header slides out (false) of view.
 */
public final class HeaderVisibilityEvent {
    public final boolean visible;

    public HeaderVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
