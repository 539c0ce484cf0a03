/*
 * Declares an empty subclass of PushMessage that adds no members of its own.
 */
package o;

public class FcmPushProvider extends PushMessage {
}
