/*
 * Consumes one value of type O, with lint's unknown-nullness warning suppressed.
 */
package o;

import android.annotation.SuppressLint;

public interface ResultCallback<O> {
    void accept(@SuppressLint({"UnknownNullness"}) O o);
}
