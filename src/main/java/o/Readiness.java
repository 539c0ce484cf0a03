/*
 * Single-method interface reporting whether something is ready.
 */
package o;

public interface Readiness {
    boolean isReady();
}
