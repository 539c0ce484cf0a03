/*
 * Synchronized map from string keys to progress fractions. get reports 0.0 for unknown keys, and
 * reset stores 0.0.
 */
package o;

import java.util.HashMap;
import java.util.Map;

public final class Console {
    private final Map<String, Double> values;

    synchronized void reset(String string) {
        this.values.put(string, 0.0);
    }

    public final synchronized double get(String string) {
        Number number = this.values.get(string);
        if (number != null) return number.doubleValue();
        return 0.0;
    }

    synchronized double update(String string, DOM$ProgressEvent progressEvent) {
        // Counts the current item as done: completed 1 of total 4 gives 2/4 = 0.5. A total of 0
        // gives Infinity or NaN instead of an exception, and any argument that is not a
        // CSS$SelectorList throws ClassCastException.
        double d = (((CSS$SelectorList)progressEvent).completed + 1.0) / ((CSS$SelectorList)progressEvent).total;
        this.values.put(string, d);
        return d;
    }

    Console() {
        this.values = new HashMap<String, Double>();
    }
}
