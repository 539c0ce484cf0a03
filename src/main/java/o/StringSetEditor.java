/*
 * Collects string additions and removals in two public sets. apply hands the clear flag and both
 * sets, as the same set objects, to the subclass's onApply.
 */
package o;

import java.util.HashSet;
import java.util.Set;

public abstract class StringSetEditor {
    public final Set<String> additions = new HashSet();
    private boolean clearFirst = false;
    public final Set<String> removals = new HashSet();

    protected StringSetEditor() {
    }

    protected abstract void onApply(boolean clear, Set<String> added, Set<String> removed);

    public final void apply() {
        boolean clear = this.clearFirst;
        Set<String> added = this.additions;
        Set<String> removed = this.removals;
        onApply(clear, added, removed);
    }
}
