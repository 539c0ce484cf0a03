/*
 * AutoValue value type holding a single list of ResultItem entries.
 */
package app;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemListResult {
    public abstract List<ResultItem> items();
}
