package o;

/**
 * Posted on the event bus when the user has granted at least one permission.
 */
public final class PermissionsGrantedEvent {
}
