/*
 * Holds a name with either an integer start and end range plus flags, or a ScaleMode used without
 * a range. The mode constructor sets usesRange to false. The other constructors keep it true with
 * mode NONE, and -1 marks an unset bound.
 */
package o;

public final class ScaleSpec {
    String name = "";
    int start = -1;
    int end = -1;
    boolean usesRange = true;
    ScaleMode scaleMode = ScaleMode.NONE;
    int flags = 0;

    public enum ScaleMode {NONE, FILL, FIT, FILL_THUMB}

    public ScaleSpec(String name) {
        this.name = name;
    }

    public ScaleSpec(String name, int start, int end, int flags) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    public ScaleSpec(String name, ScaleMode scaleMode) {
        this.name = name;
        this.start = -1;
        this.end = -1;
        this.usesRange = false;
        this.scaleMode = scaleMode;
    }
}
