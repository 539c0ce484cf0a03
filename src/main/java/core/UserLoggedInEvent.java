package core;

/** Posted on o.EventBus when a user has signed in; restored: the session came back from storage. */
public final class UserLoggedInEvent {
    public final boolean restored;

    public UserLoggedInEvent(boolean restored) {
        this.restored = restored;
    }
}
