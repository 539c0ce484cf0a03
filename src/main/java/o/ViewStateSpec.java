/*
 * Immutable value type whose implementation AutoValue generates from the three accessors.
 */
package o;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ViewStateSpec {

    public abstract long timestampMillis();

    public abstract NativeAppStateSpec spec();

    public abstract ViewState view();
}
