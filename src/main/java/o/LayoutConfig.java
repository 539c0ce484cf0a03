/*
 * Base for configs holding a fixed start and end, which subclasses apply to a ConfigTarget.
 */
package o;

public abstract class LayoutConfig {
    public final int start;
    public final int end;

    public LayoutConfig(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void apply(ConfigTarget target);
}
