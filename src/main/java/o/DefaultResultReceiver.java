/*
 * Receiver that declares no members beyond a public constructor and a shared INSTANCE.
 */
package o;

public final class DefaultResultReceiver implements ResultCallbacks.CustomActionResultReceiver {
  public static final DefaultResultReceiver INSTANCE = new DefaultResultReceiver();
  public DefaultResultReceiver() {}
}
