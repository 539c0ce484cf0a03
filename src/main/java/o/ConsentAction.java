/*
 * Marker interface with three parameter types that only passes result type R on to ResultProvider.
 */
package o;

public abstract interface ConsentAction<P1, P2, P3, R>
  extends ResultProvider<R>
{}
