/*
 * Abstract listener whose subclasses supply a Padding through setPadding.
 */
package o;

public abstract class AbstractPaddingHolder extends BaseListener {
    public abstract Padding setPadding();
}
