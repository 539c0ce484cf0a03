package o;

/**
 * Posted on o.EventBus when the signed-in user's profile (core.UserSession.profile) has changed.
 */
public final class ProfileUpdatedEvent {
}
