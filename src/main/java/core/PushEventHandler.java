package core;

/**
 * Pivo registers one instance with Airship as the push listener, the notification listener, the
 * notification provider and the channel listener. No pushes reach this machine, so it is called
 * for nothing.
 */
public final class PushEventHandler {
}
