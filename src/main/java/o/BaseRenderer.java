/*
 * Abstract base with no members; only subclasses and same-package code can construct it.
 */
package o;

public abstract class BaseRenderer {
    protected BaseRenderer() {
    }
}
