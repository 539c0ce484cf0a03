/*
 * Supplies a Session to any code holding an implementation.
 */
package o;

public interface SessionProvider {

  public Session getSession();
}
