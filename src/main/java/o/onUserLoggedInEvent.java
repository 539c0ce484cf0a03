/*
 * Declares no members; only adds twelve type parameters alongside AdIdModuleFactory's result type
 * R.
 */
package o;

public interface onUserLoggedInEvent<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends AdIdModuleFactory<R> {
}
