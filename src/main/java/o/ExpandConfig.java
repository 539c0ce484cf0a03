/*
 * Holds either an enabled flag or an expand target, depending on which constructor was used.
 */
package o;

public class ExpandConfig {
    public ExpandTarget service;
    public boolean enabled;

    public ExpandConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public ExpandConfig(ExpandTarget service) {
        this.service = service;
    }
}
