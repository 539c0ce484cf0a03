/*
 * Declares four boolean status queries that an implementer answers about itself.
 */
package o;

public interface FlagProvider {
    public boolean isEnabled();

    public boolean isAvailable();

    public boolean isActive();

    public boolean isReady();
}
