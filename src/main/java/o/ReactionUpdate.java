package o;

/**
 * The data of the payment socket's "ReactionReceived" (an emoji reaction to a payment) message; nothing in the app subscribes to
 * this topic, so no field is read.
 */
public final class ReactionUpdate {
}
