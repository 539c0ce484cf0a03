package core;

/**
 * Posted on o.EventBus when the remote configuration values (common.RemoteConfig) have changed.
 */
public final class FirebaseRemoteConfigUpdatedEvent {
}
